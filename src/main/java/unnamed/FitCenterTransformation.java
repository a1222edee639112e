package unnamed;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Glide's FitCenter. */
public final class FitCenterTransformation extends FitCenter {
}
