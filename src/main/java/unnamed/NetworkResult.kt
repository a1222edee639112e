/*
 * Turns a Retrofit response into one of three results. Error answers have no body(), so the error
 * body is parsed as BaseResponse to get its message; when that parse fails, the Error message is
 * empty. A 2xx body whose isSuccess is false is an Error too.
 */
package unnamed

import com.google.gson.Gson
import com.welnora.claw.android.network.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException

typealias ApiResult<T> = retrofit2.Response<BaseResponse<T>>

/** The outcome of one backend call. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T?) : NetworkResult<T>()
    data class Error(val message: String) : NetworkResult<Nothing>()
    data class NetworkFailure<out T>(val exception: Throwable) : NetworkResult<T>()
}

typealias SuccessResult<T> = NetworkResult.Success<T>
typealias ErrorResult = NetworkResult.Error
typealias ApiNetworkFailure<T> = NetworkResult.NetworkFailure<T>

/**
 * Runs one backend call: an HTTP success whose body says success gives Success(data), any other answer Error(its
 * errMessage, or ""), an exception other than cancellation NetworkFailure.
 */
suspend fun <T> safeApiCall(block: suspend CoroutineScope.() -> ApiResult<T>): NetworkResult<T> = try {
    // coroutineScope runs the block in a child scope, so the block's failures are thrown here and
    // caught below.
    val response = coroutineScope(block)
    val body = response.body() ?: response.errorBody()?.let {
        runCatching { Gson().fromJson(it.charStream(), BaseResponse::class.java) as BaseResponse<T>? }.getOrNull()
    }
    if (response.isSuccessful && body != null && body.isSuccess()) NetworkResult.Success(body.data)
    else NetworkResult.Error(body?.errMessage ?: "")
} catch (e: CancellationException) {
    // Rethrown so that cancellation still cancels the caller instead of becoming a NetworkFailure.
    throw e
} catch (e: Exception) {
    NetworkResult.NetworkFailure(e)
}
