/*
 * Wraps fastjson2's UTF-8 JSONWriter, built with the WriterContext's fastjson2 context.
 */
package unnamed;

/** fastjson2's UTF-8 JSONWriter. */
public class Utf8Writer extends JSONWriter {
    public Utf8Writer(WriterContext context) {
        super(com.alibaba.fastjson2.JSONWriter.ofUTF8(context.context));
    }
}
