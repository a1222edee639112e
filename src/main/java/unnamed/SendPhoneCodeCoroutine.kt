/*
 * A coroutine body that requests an SMS login code and passes the phone details to the shared
 * sendCode, which opens the code screen or shows the failure.
 */
package unnamed

import android.content.Intent
import com.welnora.claw.android.network.SendSmsCodeRequest
import com.welnora.claw.android.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends an SMS code to the number, then opens the code screen for it. */
class SendPhoneCodeCoroutine(private val activity: LoginActivity, private val mobile: String, private val countryCode: String) :
    suspend (CoroutineScope) -> Unit {
    constructor(activity: LoginActivity, mobile: String, countryCode: String, completion: Continuation<*>?) :
        this(activity, mobile, countryCode)

    /**
     * The country code and number stay separate extras and are also joined for display:
     * countryCode "1" and mobile "12345" give "+1 12345".
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.sendCode(
        Intent().putExtra("loginType", LoginType.PHONE.value).putExtra("mobile", mobile)
            .putExtra("countryCode", countryCode).putExtra("displayNumber", "+$countryCode $mobile")
    ) { ApiClient.service().sendSmsCode(SendSmsCodeRequest(mobile, countryCode)) }
}
