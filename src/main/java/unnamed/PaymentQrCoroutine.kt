/*
 * Requests a payment link for a package, shows it as a QR code in a dialog, and starts polling for
 * the order while the dialog is open. The public extension launches the work in the activity's
 * lifecycle scope. The private function turns the NetworkResult into either the dialog or a toast.
 * The poll job starts only after the dialog is shown, and the dialog's dismiss callback cancels
 * it.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.GoodsDetailModel
import com.welnora.claw.android.ui.settings.PackageListActivity
import com.google.zxing.WriterException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private suspend fun generatePaymentQrCode(
    item: GoodsDetailModel,
    activity: PackageListActivity,
) {
    val result = safeApiCall { async { ApiClient.getService().createPaymentLink(item) }.await() }

    when (result) {
        is NetworkResult.Success -> {
            // Empty strings count as missing, so an empty link leads to the failure toast and an
            // empty order number skips polling.
            val paymentLink = result.data?.paymentLink?.takeIf { it.isNotEmpty() }
            val orderNo = result.data?.orderNo?.takeIf { it.isNotEmpty() }
            if (paymentLink != null) {
                try {
                    val qrBitmap = createQrBitmap(paymentLink)
                    // Polling job for the order; cancelled when the dialog is dismissed.
                    var pollJob: Job? = null
                    val dialogTitle = activity.getString(R.string.package_scan_pay)
                    val dialogSubtitle = activity.getString(R.string.package_scan_pay_subtitle)
                    val payDialog = PayDialog(activity, R.style.DialogStyle)
                    payDialog.titleText = dialogTitle
                    payDialog.subtitleText = dialogSubtitle
                    payDialog.qrBitmap = qrBitmap
                    // pollJob is read when the dialog closes rather than now, so the job assigned
                    // below is the one that gets cancelled.
                    payDialog.onDismiss = { pollJob?.cancel() }
                    payDialog.show()
                    // Without an order number the QR code is still shown, but no polling starts.
                    if (orderNo != null) {
                        pollJob = activity.lifecycleScope.launch {
                            activity.startPolling(payDialog, orderNo)
                        }
                    }
                } catch (e: WriterException) {
                    // If QR encoding fails, the generic failure toast is shown instead of a
                    // dialog.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.package_payment_failed),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.package_payment_failed),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
        is NetworkResult.Error -> {
            // An empty server message falls back to the generic failure text.
            val message = result.message.ifEmpty {
                activity.getString(R.string.package_payment_failed)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        is NetworkResult.NetworkFailure -> {
            val message = result.exception.message ?: activity.getString(
                R.string.package_payment_failed
            )
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/** ActivityCallback 5: pays for a package, in the activity's lifecycle scope. */
fun PackageListActivity.launchPaymentQrCode(item: GoodsDetailModel) =
    lifecycleScope.launch { generatePaymentQrCode(item, this@launchPaymentQrCode) }
