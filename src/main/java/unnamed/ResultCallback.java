package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Completion callback for a Retrofit Call: success carries the response, failure the throwable.
 */
public interface ResultCallback {
    void onSuccess(Call call, Response response);

    void onFailure(Call call, Throwable throwable);
}
