/*
 * call casts the block's result to ApiResult inside safeApiCall. A result of another type
 * therefore ends as a NetworkFailure holding a ClassCastException. execute and request only call
 * call.
 */
package unnamed

abstract class NetworkCall {
    companion object {
        /** Runs a block that returns an ApiResult, as safeApiCall does. */
        @Suppress("UNCHECKED_CAST")
        suspend fun call(block: suspend () -> Any?): NetworkResult<Any?> = safeApiCall { block() as ApiResult<Any?> }
        suspend fun execute(block: suspend () -> Any?) = call(block)
        suspend fun request(block: suspend () -> Any?) = call(block)
    }
}
