package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.OrderModel
import com.welnora.claw.android.network.model.OrderStatus
import com.welnora.claw.android.ui.settings.PackageListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.pollPackagePayment(dialog: PayDialog, activity: PackageListActivity, orderNo: String) {
    // Poll the order until it is completed; stop once the scope's job is no longer active
    while (true) {
        // Returning here also skips the dismissal, result and toast below, so a cancelled poll
        // leaves the dialog and activity result untouched.
        if (coroutineContext[Job]?.isActive == false) {
            return
        }
        waitPollInterval()
        val result = NetworkCall.request(orderCall(orderNo))
        // Error or failure results give null, which counts as not completed, so polling continues.
        val data = (result as? SuccessResult)?.data as OrderModel?
        if (data?.orderStatus == OrderStatus.COMPLETED) {
            break
        }
    }
    cancelScope(this)
    dialog.dismiss()
    val resultIntent = Intent()
    resultIntent.putExtra("purchase_success", true)
    // -1 equals Activity.RESULT_OK.
    activity.setResult(-1, resultIntent)
    activity.lifecycleScope.launch(block = PackageListLoader(activity))
    Toast.makeText(activity, activity.getString(R.string.package_payment_success), Toast.LENGTH_SHORT).show()
}

/** Polls the order of the PayDialog shown until it is paid (PaymentQrCoroutine's entry to pollPackagePayment). */
suspend fun PackageListActivity.startPolling(dialog: PayDialog, orderNo: String) =
    coroutineScope { pollPackagePayment(dialog, this@startPolling, orderNo) }
