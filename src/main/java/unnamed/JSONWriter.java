package unnamed;

/** fastjson2's JSONWriter, as JSON uses it: l is the root object and n its path. */
public class JSONWriter extends JsonOutputWriter implements AutoCloseable {
    public static char[] s;
    public Object l;
    public Object n;

    JSONWriter(com.alibaba.fastjson2.JSONWriter writer) {
        super(writer);
    }

    public static JSONWriter E(WriterContext context) {
        return new JSONWriter(com.alibaba.fastjson2.JSONWriter.of(context.context));
    }

    public void G0() { writer.writeNull(); }

    public byte[] i() { return writer.getBytes(); }

    public void M(JSONObject object) { writer.write(object); }

    @Override
    public String toString() { return writer.toString(); }

    @Override
    public void close() { writer.close(); }
}
