/*
 * Wraps a Glide options object and follows Glide's rule that a changing call may return a new
 * instance. use compares the result with the wrapped options and clones the wrapper only when they
 * differ, so two wrappers never share a changed object. flags is recomputed after every call from
 * isTransformationSet, keeping isSet(flags, 2048) in step with Glide.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide's BaseRequestOptions as ModelItemViewBinder reaches it: each call hands on to the real options (glide),
 * and a call that gives other options (Glide's auto-clone) gives another of these. flags holds the one flag the
 * binder reads, TRANSFORMATION (2048).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseImageOptions implements Cloneable {
    public BaseRequestOptions glide;
    public int flags;
    public boolean isScaleOnlyOrNoTransform;

    BaseImageOptions(BaseRequestOptions glide) {
        this.glide = glide;
        flags = glide.isTransformationSet() ? 2048 : 0;
    }

    final BaseImageOptions use(BaseRequestOptions result) {
        BaseImageOptions options = this;
        if (result != glide) {
            try {
                // A shallow clone carries isScaleOnlyOrNoTransform over; glide and flags are
                // overwritten just below.
                options = (BaseImageOptions) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        options.glide = result;
        options.flags = result.isTransformationSet() ? 2048 : 0;
        return options;
    }

    // For example, isSet(2048, 2048) is true and isSet(0, 2048) is false.
    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public BaseImageOptions transform(Transformation<Bitmap> transformation, boolean required) {
        // required picks transform, which makes the transformation mandatory, over
        // optionalTransform.
        return use(required ? glide.transform(transformation) : glide.optionalTransform(transformation));
    }

    public BaseImageOptions optionalTransform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return use(glide.downsample(strategy).optionalTransform(transformation));
    }

    /** The tail of Glide's apply (selfOrThrowIfLocked): these options, which must not be locked. */
    public BaseImageOptions lock() {
        if (glide.isLocked()) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        return this;
    }

    /** Glide's self(): these options. */
    public BaseImageOptions autoClone() {
        return this;
    }
}
