package unnamed;

import java.io.Reader;

/** Gson's JsonReader. */
public class vh0 extends com.google.gson.stream.JsonReader {
    public vh0(Reader in) {
        super(in);
    }
}
