/*
 * Wraps fastjson2's object-reader lookup and adapts each reader it finds into a ValueReader.
 */
package unnamed;

import com.alibaba.fastjson2.reader.ObjectReader;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.lang.reflect.Type;

/** fastjson2's ObjectReaderProvider. */
public final class ReaderProvider {
    final ObjectReaderProvider provider;

    ReaderProvider(ObjectReaderProvider provider) {
        this.provider = provider;
    }

    public ValueReader getReader(Type type, boolean fieldBased) {
        // Looked up once per getReader call; the returned lambda reuses this reader on every read.
        ObjectReader objectReader = provider.getObjectReader(type, fieldBased);
        // Decodes through the wrapped fastjson2 reader and hands the object to step on the same
        // reader.
        return (reader, t, fieldName, features) -> reader.step(objectReader.readObject(reader.reader, t, fieldName, features));
    }
}
