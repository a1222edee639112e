/*
 * Both constructors pass the message, and the cause when one is given, straight to fastjson2's
 * exception.
 */
package unnamed;

/** fastjson2's JSONException. */
public class JSONException extends com.alibaba.fastjson2.JSONException {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
