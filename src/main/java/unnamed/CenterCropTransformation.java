package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Glide's CenterCrop. */
public final class CenterCropTransformation extends CenterCrop {
}
