/*
 * The success value arrives untyped as Object, and a failure always arrives as an UploadException.
 */
package unnamed;

/** Result of a QBotApiClient request: the answer's body, or the failure. */
public interface ApiCallback {
    void onSuccess(Object result);

    void onError(UploadException exception);
}
