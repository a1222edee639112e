/*
 * Glide calls setResource with each loaded resource. Kind 0 casts it to Bitmap and every other
 * kind casts it to Drawable, so a resource of the other type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/** Glide's ImageView targets: kind 0 shows a Bitmap (BitmapImageViewTarget), kind 1 a Drawable (DrawableImageViewTarget). */
public final class ImageTarget extends ImageViewTarget<Object> {
    private final int kind;

    public ImageTarget(ImageView view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    protected void setResource(Object resource) {
        if (kind == 0) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
