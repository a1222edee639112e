/*
 * Polls an order's status until it is completed. It then closes the payment dialog, returns
 * RESULT_OK with a purchase_success extra and shows a success toast.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.OrderModel
import com.welnora.claw.android.network.model.OrderStatus
import com.welnora.claw.android.ui.settings.CreditsPackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pollPaymentOrder(
    dialog: PayDialog,
    activity: CreditsPackActivity,
    orderNo: String
) {
    // Each round first waits in awaitNextPoll; failed calls and other statuses just loop again.
    while (isActive) {
        awaitNextPoll()
        val resp = NetworkCall.execute(orderCall(orderNo))
        if (resp is NetworkResult.Success) {
            val order = resp.data as OrderModel?
            when (order?.orderStatus) {
                OrderStatus.COMPLETED -> {
                    // Cancelling the scope ends polling, yet the non-suspending steps below still
                    // run before break leaves the loop.
                    cancel()
                    dialog.dismiss()
                    activity.setResult(Activity.RESULT_OK, android.content.Intent().apply {
                        putExtra("purchase_success", true)
                    })
                    Toast.makeText(activity, activity.getString(R.string.package_payment_success), Toast.LENGTH_SHORT).show()
                    break
                }
                else -> Unit
            }
        }
    }
}
