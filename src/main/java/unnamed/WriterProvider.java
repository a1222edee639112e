/*
 * Holds a fastjson2 ObjectWriterProvider and looks up ObjectWriters wrapped as ValueWriter,
 * passing fieldBased straight through. Its constructor is package-private, so instances are
 * created only within this package.
 */
package unnamed;

import com.alibaba.fastjson2.writer.ObjectWriterProvider;

/** fastjson2's ObjectWriterProvider. */
public final class WriterProvider {
    final ObjectWriterProvider provider;

    WriterProvider(ObjectWriterProvider provider) {
        this.provider = provider;
    }

    public ValueWriter getWriter(Class type, Class clazz, boolean fieldBased) {
        return ValueWriter.of(provider.getObjectWriter(type, clazz, fieldBased));
    }
}
