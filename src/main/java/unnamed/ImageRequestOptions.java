/*
 * Gives the base class a fresh, default RequestOptions for each instance.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions. */
public final class ImageRequestOptions extends BaseImageOptions {
    public ImageRequestOptions() {
        super(new RequestOptions());
    }
}
