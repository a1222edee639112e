/*
 * Reports failure at once by passing false and a null publish request to the callback.
 */
package unnamed

suspend fun ResultFalseNotifier(onResult: (Boolean, com.welnora.claw.android.network.model.PublishGoodsRequest?) -> Unit) {
        onResult(false, null)
    }
