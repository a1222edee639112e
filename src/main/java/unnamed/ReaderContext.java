/*
 * Wraps a fastjson2 reader context built from a provider and keeps a copy of its feature mask.
 */
package unnamed;

/** fastjson2's JSONReader.Context. */
public final class ReaderContext {
    final com.alibaba.fastjson2.JSONReader.Context context;
    public final long features;

    public ReaderContext(ReaderProvider provider) {
        this(new com.alibaba.fastjson2.JSONReader.Context(provider.provider));
    }

    ReaderContext(com.alibaba.fastjson2.JSONReader.Context context) {
        this.context = context;
        // The mask is copied once as a long, so later changes to the wrapped context's features do
        // not show here.
        features = context.getFeatures();
    }
}
