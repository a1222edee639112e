/*
 * Asks the backend to send a verification code to the activity's email address.
 */
package unnamed

import com.welnora.claw.android.network.SendEmailCodeRequest
import com.welnora.claw.android.ui.login.VerifyCodeActivity

/** 发邮箱验证码 */
class SendEmailCodeJob(private val activity: VerifyCodeActivity) {
    suspend fun run() = ApiClient.service().sendEmailCode(SendEmailCodeRequest(activity.email))
}
