/*
 * writerProvider is built once, at class initialization, around fastjson2's default writer
 * provider. createReaderContext and getReaderProvider build a new wrapper on every call, and the
 * reader context is freshly created each time.
 */
package unnamed;

import com.alibaba.fastjson2.JSONFactory;

import java.util.function.Function;

/** fastjson2's JSONFactory defaults. This version has no vector writer, so writerCreator is null. */
public final class JsonDefaults {
    public static final WriterProvider writerProvider = new WriterProvider(JSONFactory.getDefaultObjectWriterProvider());
    public static final Function writerCreator = null;

    public static ReaderContext createReaderContext() {
        return new ReaderContext(JSONFactory.createReadContext());
    }

    public static ReaderProvider getReaderProvider() {
        return new ReaderProvider(JSONFactory.getDefaultObjectReaderProvider());
    }
}
