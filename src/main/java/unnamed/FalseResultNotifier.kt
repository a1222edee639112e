/*
 * Reports failure at once by passing false and a null response to the callback.
 */
package unnamed

suspend fun FalseResultNotifier(
        onResult: (Boolean, com.welnora.claw.android.network.model.SubmitPostmortemResp?) -> Unit
    ) {
        onResult(false, null)
    }
