/*
 * Adds the whole-document calls to JsonOutputWriter: writing null, writing a JSONObject, getting
 * the output through getBytes or toString, and close. All of them act on the same fastjson2
 * writer, which of builds from the context's fastjson2 context.
 */
package unnamed;

/** fastjson2's JSONWriter, as JSON uses it, with its root object and path. */
public class JSONWriter extends JsonOutputWriter implements AutoCloseable {
    public Object rootObject;
    public Object path;

    JSONWriter(com.alibaba.fastjson2.JSONWriter writer) {
        super(writer);
    }

    public static JSONWriter of(WriterContext context) {
        return new JSONWriter(com.alibaba.fastjson2.JSONWriter.of(context.context));
    }

    public void writeNull() { writer.writeNull(); }

    public byte[] getBytes() { return writer.getBytes(); }

    public void write(JSONObject object) { writer.write(object); }

    @Override
    public String toString() { return writer.toString(); }

    @Override
    public void close() { writer.close(); }
}
