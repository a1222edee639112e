/*
 * Forwards object writing to a fastjson2 writer. writeName writes the name and then its colon, so
 * each writeName must be followed by exactly one value: startObject, writeName("a"),
 * writeString("b"), endObject writes {"a":"b"}.
 */
package unnamed;

/** fastjson2's JSONWriter, as a value writer uses it. */
public class JsonOutputWriter {
    final com.alibaba.fastjson2.JSONWriter writer;

    JsonOutputWriter(com.alibaba.fastjson2.JSONWriter writer) {
        this.writer = writer;
    }

    public void startObject() { writer.startObject(); }

    public void writeName(String name) {
        writer.writeName(name);
        writer.writeColon();
    }

    public void writeString(String value) { writer.writeString(value); }

    public void endObject() { writer.endObject(); }
}
