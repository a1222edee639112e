package unnamed;

/**
 * Completion callback for an ApiCall: success carries the response, failure the throwable.
 */
public interface ResultCallback {
    void onSuccess(ApiCall call, ApiResponse response);

    void onFailure(ApiCall call, Throwable throwable);
}
