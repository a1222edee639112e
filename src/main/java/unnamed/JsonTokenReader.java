package unnamed;

/** Another name of JSONReader. */
public class JsonTokenReader extends JSONReader {
    JsonTokenReader(com.alibaba.fastjson2.JSONReader reader) {
        super(reader);
    }

    public Object readAny() {
        return s0();
    }
}
