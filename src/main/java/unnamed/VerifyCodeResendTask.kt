/*
 * Resends the login verification code by email or SMS, depending on the activity's login type. It
 * reports the result with a toast, and restarts the countdown only on success.
 */
package unnamed

import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun resendVerifyCode(activity: VerifyCodeActivity) {
    try {
        val success = if (activity.loginType == LoginType.EMAIL) {
            NetworkCall.execute { SendEmailCodeJob(activity).run() }
        } else {
            NetworkCall.execute { SendSmsCodeJob(activity).run() }
        }
        when (success) {
            is SuccessResult -> {
                Toast.makeText(
                    activity,
                    R.string.login_code_resent,
                    Toast.LENGTH_SHORT
                ).show()
                activity.startCountdown()
            }
            is ErrorResult -> {
                // An empty server message shows no toast, so the user gets no feedback for that
                // error.
                if (success.message.isNotEmpty()) {
                    Toast.makeText(activity, success.message, Toast.LENGTH_SHORT).show()
                }
            }
            is ApiNetworkFailure -> {
                Toast.makeText(activity, R.string.common_network_error, Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates, rather than being reported as a
        // send failure by the catch below.
        throw e
    } catch (e: Exception) {
        Toast.makeText(activity, R.string.login_send_failed_simple, Toast.LENGTH_SHORT).show()
    }
}
