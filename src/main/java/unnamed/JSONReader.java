package unnamed;

/**
 * fastjson2's JSONReader. f is the current character and c whether the input is JSONB, both taken
 * again after every step; d (the pending reference tasks) is always set, and E resolves them.
 */
public class JSONReader implements AutoCloseable {
    final com.alibaba.fastjson2.JSONReader reader;
    public Object d;
    public char f;
    public boolean c;
    Number number;

    JSONReader(com.alibaba.fastjson2.JSONReader reader) {
        this.reader = reader;
        d = reader;
        step(null);
    }

    <T> T step(T result) {
        f = reader.current();
        c = reader.isJSONB();
        return result;
    }

    public static JSONReader n0(String text, ReaderContext context) {
        return new JSONReader(com.alibaba.fastjson2.JSONReader.of(text, context.context));
    }

    public boolean h0() { return step(reader.nextIfNull()); }

    public void q0(JSONArray array) { reader.read(array); step(null); }

    public void r0(JSONObject object, long features) { reader.read(object, features); step(null); }

    public void E(Object root) { reader.handleResolveTasks(root); step(null); }

    public String F(String message) { return reader.info(message); }

    public int L1() { return step(reader.startArray()); }

    public Object s0() { return step(reader.readAny()); }

    public void K1() { reader.skipValue(); step(null); }

    public void V() { reader.next(); step(null); }

    public Object A1() { return step(reader.readString()); }

    public void s1() { number = step(reader.readNumber()); }

    public Object y() { return number; }

    public void p1() { reader.readNull(); step(null); }

    public Object t1() { return step(reader.readObject()); }

    public Object t0() { return step(reader.readArray()); }

    public boolean z0() { return step(reader.readBoolValue()); }

    @Override
    public void close() { reader.close(); }
}
