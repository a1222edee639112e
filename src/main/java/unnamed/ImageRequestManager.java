/*
 * Holds a Glide RequestManager together with its Glide instance and context. ImageRequestBuilder
 * reads manager and calls as(transcodeClass) on it to make its builder.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide's RequestManager, with the Glide (imageLoader) and the context it was got for. */
public final class ImageRequestManager {
    public final RequestManager manager;
    public final Glide imageLoader;
    public final Context context;

    public ImageRequestManager(RequestManager manager, Glide imageLoader, Context context) {
        this.manager = manager;
        this.imageLoader = imageLoader;
        this.context = context;
    }
}
