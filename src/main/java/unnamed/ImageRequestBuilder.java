/*
 * Wraps a Glide RequestBuilder that the manager makes for one transcode class. load, apply and
 * clone run on the wrapped builder (glide) and pass the result through use. into applies the given
 * options' Glide options and then starts the load into an ImageTarget.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/** Glide's RequestBuilder: the request manager's real builder for transcodeClass (as(transcodeClass)). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImageRequestBuilder extends BaseImageOptions {
    public final Class transcodeClass;

    public ImageRequestBuilder(Glide glide, ImageRequestManager manager, Class transcodeClass, Context context) {
        // ImageTarget casts each resource by its kind, so transcodeClass has to match that kind:
        // Bitmap for kind 0, Drawable for kind 1.
        super(manager.manager.as(transcodeClass));
        this.transcodeClass = transcodeClass;
    }

    public ImageRequestBuilder load(String url) {
        return (ImageRequestBuilder) use(((RequestBuilder) glide).load(url));
    }

    public BaseImageOptions apply(BaseImageOptions options) {
        return use(glide.apply(options.glide));
    }

    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) use(glide.clone());
    }

    /** Starts the load into target with this request and options. */
    public void into(ImageTarget target, BaseImageOptions options) {
        ((RequestBuilder) glide).apply(options.glide).into(target);
    }
}
