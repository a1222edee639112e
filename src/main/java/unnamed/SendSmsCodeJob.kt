/*
 * Asks the backend to send an SMS verification code to the activity's mobile number and country
 * code.
 */
package unnamed

import com.welnora.claw.android.network.SendSmsCodeRequest
import com.welnora.claw.android.ui.login.VerifyCodeActivity

/** 发短信验证码 */
class SendSmsCodeJob(private val activity: VerifyCodeActivity) {
    suspend fun run() = ApiClient.service().sendSmsCode(SendSmsCodeRequest(activity.mobile, activity.countryCode))
}
