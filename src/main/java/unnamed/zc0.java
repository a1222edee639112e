package unnamed;

/** Another name of JSONException. */
public class zc0 extends JSONException {
    public zc0(String message) {
        super(message);
    }

    public zc0(String message, Throwable cause) {
        super(message, cause);
    }
}
