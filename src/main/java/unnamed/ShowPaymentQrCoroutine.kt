/*
 * Fetches a payment link for a credit pack, shows it as a QR code in a pay dialog and polls the
 * order until payment completes. launchPaymentQr starts this work in the activity's lifecycle
 * scope. An empty link, a QR encoding error, an API error or a network failure each ends in a
 * toast instead.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.GoodsDetailModel
import com.welnora.claw.android.network.model.PaymentLinkModel
import com.welnora.claw.android.ui.settings.CreditsPackActivity
import com.google.zxing.WriterException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private suspend fun CreditsPackActivity.showPaymentQr(item: GoodsDetailModel) {
    val resp = NetworkCall.execute { fetchPaymentLink(item) }
    when (resp) {
        is NetworkResult.Success -> {
            val paymentLinkModel = resp.data as PaymentLinkModel?
            val paymentLink = paymentLinkModel?.paymentLink?.takeIf { it.isNotEmpty() }
            // Without an order number the QR code is still shown, but no polling starts.
            val orderNo = paymentLinkModel?.orderNo?.takeIf { it.isNotEmpty() }
            if (paymentLink != null) {
                try {
                    val qrBitmap = createQrBitmap(paymentLink)
                    // Declared before the dialog so the dismiss listener cancels whichever poll
                    // job is assigned later; a dismiss before the launch cancels nothing.
                    var pollJob: Job? = null

                    val dialog = PayDialog(this, R.style.DialogStyle).apply {
                        title = getString(R.string.package_scan_pay)
                        subtitle = getString(R.string.package_scan_pay_subtitle)
                        this.qrBitmap = qrBitmap
                        onDismiss = DialogDismissListener { pollJob?.cancel() }
                    }
                    // The dialog is shown before polling starts, so a completed order can dismiss
                    // it.
                    dialog.show()

                    if (orderNo != null) {
                        // Launched in lifecycleScope, so polling also stops when the activity is
                        // destroyed.
                        pollJob = lifecycleScope.launch {
                            pollPaymentOrder(dialog, this@showPaymentQr, orderNo)
                        }
                    }
                } catch (e: WriterException) {
                    Toast.makeText(
                        this, getString(R.string.package_payment_failed), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this, getString(R.string.package_payment_failed), Toast.LENGTH_SHORT
                ).show()
            }
        }

        is NetworkResult.Error -> {
            // An empty server message falls back to the generic failure text.
            val msg = resp.message.ifEmpty { getString(R.string.package_payment_failed) }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        is NetworkResult.NetworkFailure -> {
            val msg = resp.exception.message ?: getString(R.string.package_payment_failed)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }
}

/** ActivityCallback 1: pays for a credit pack, in the activity's lifecycle scope. */
fun CreditsPackActivity.launchPaymentQr(item: GoodsDetailModel) = lifecycleScope.launch { showPaymentQr(item) }
