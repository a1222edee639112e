package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Glide's DownsampleStrategy: its constants (CENTER_OUTSIDE, CENTER_INSIDE, FIT_CENTER) under this name. */
public abstract class ScaleStrategy extends DownsampleStrategy {
    private ScaleStrategy() {}
}
