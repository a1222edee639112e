package unnamed;

import java.io.Writer;

/** Gson's JsonWriter. */
public class ei0 extends com.google.gson.stream.JsonWriter {
    public ei0(Writer out) {
        super(out);
    }
}
