/*
 * Wraps a fastjson2 JSONReader that decodes UTF-8 input, read either from a stream or from the
 * first length bytes of an array. Both use the ReaderContext's underlying fastjson2 context.
 */
package unnamed;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** fastjson2's reader of UTF-8 input. */
public class Utf8Reader extends JSONReader {
    public Utf8Reader(ReaderContext context, InputStream in) {
        super(com.alibaba.fastjson2.JSONReader.of(in, StandardCharsets.UTF_8, context.context));
    }

    public Utf8Reader(ReaderContext context, byte[] bytes, int length) {
        super(com.alibaba.fastjson2.JSONReader.of(bytes, 0, length, StandardCharsets.UTF_8, context.context));
    }
}
