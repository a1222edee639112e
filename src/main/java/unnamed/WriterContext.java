/*
 * Builds a fastjson2 JSONWriter.Context from a WriterProvider and this package's SerializerFeature
 * values. It also hands out ValueWriter adapters looked up through that context.
 */
package unnamed;

import java.util.Arrays;

/** fastjson2's JSONWriter.Context. */
public final class WriterContext {
    final com.alibaba.fastjson2.JSONWriter.Context context;
    public final WriterProvider provider;
    public final long features;

    public WriterContext(WriterProvider provider, SerializerFeature... features) {
        this.provider = provider;
        // Each SerializerFeature maps to its fastjson2 JSONWriter.Feature, and features then holds
        // the combined bit mask read back from the context.
        context = new com.alibaba.fastjson2.JSONWriter.Context(provider.provider, Arrays.stream(features)
                .map(SerializerFeature::feature).toArray(com.alibaba.fastjson2.JSONWriter.Feature[]::new));
        this.features = context.getFeatures();
    }

    public ValueWriter getWriter(Class type, Class clazz) {
        return ValueWriter.of(context.getObjectWriter(type, clazz));
    }
}
