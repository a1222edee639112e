/*
 * Forwards each reading call to the wrapped fastjson2 reader and then calls step, so ch and jsonb
 * always describe the reader after the last call. Methods that return a value pass it through
 * step, which refreshes the fields before handing the value back. readNumber keeps its value in
 * number, and getNumber returns it later. close only closes the wrapped reader.
 */
package unnamed;

/**
 * fastjson2's JSONReader. ch is the current character and jsonb whether the input is JSONB, both
 * taken again after every step; resolveTasks (the pending reference tasks) is always set, and
 * handleResolveTasks resolves them.
 */
public class JSONReader implements AutoCloseable {
    final com.alibaba.fastjson2.JSONReader reader;
    public Object resolveTasks;
    public char ch;
    public boolean jsonb;
    Number number;

    JSONReader(com.alibaba.fastjson2.JSONReader reader) {
        this.reader = reader;
        resolveTasks = reader;
        // Runs before any read, so ch and jsonb are valid straight after construction.
        step(null);
    }

    <T> T step(T result) {
        // Returning result lets a forwarding method read, refresh and return in one expression.
        // Booleans and ints are boxed into T and unboxed by the caller.
        ch = reader.current();
        jsonb = reader.isJSONB();
        return result;
    }

    public static JSONReader of(String text, ReaderContext context) {
        return new JSONReader(com.alibaba.fastjson2.JSONReader.of(text, context.context));
    }

    public boolean nextIfNull() { return step(reader.nextIfNull()); }

    public void read(JSONArray array) { reader.read(array); step(null); }

    public void read(JSONObject object, long features) { reader.read(object, features); step(null); }

    public void handleResolveTasks(Object root) { reader.handleResolveTasks(root); step(null); }

    public String info(String message) { return reader.info(message); }

    public int startArray() { return step(reader.startArray()); }

    public Object readAny() { return step(reader.readAny()); }

    public void skipValue() { reader.skipValue(); step(null); }

    public void next() { reader.next(); step(null); }

    public Object readString() { return step(reader.readString()); }

    public void readNumber() { number = step(reader.readNumber()); }

    /**
     * Returns the value of the last readNumber, or null if readNumber has not run yet.
     */
    public Object getNumber() { return number; }

    public void readNull() { reader.readNull(); step(null); }

    public Object readObject() { return step(reader.readObject()); }

    public Object readArray() { return step(reader.readArray()); }

    public boolean readBoolValue() { return step(reader.readBoolValue()); }

    @Override
    public void close() { reader.close(); }
}
