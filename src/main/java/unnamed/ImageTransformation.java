package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide's CircleCrop. */
public final class ImageTransformation extends CircleCrop {
}
