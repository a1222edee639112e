/*
 * A coroutine body that asks the server to email a login code, then hands an intent describing the
 * email login to sendCode.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.SendEmailCodeRequest
import com.welnora.claw.android.ui.login.LoginActivity
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends a code to the email, then opens the code screen for it. */
class SendEmailCodeCoroutine(private val activity: LoginActivity, private val email: String) : suspend (CoroutineScope) -> Unit {
    constructor(activity: LoginActivity, email: String, completion: Continuation<*>?) : this(activity, email)

    /**
     * For email, displayNumber is the address itself, so the code screen shows it as given.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.sendCode(
        Intent().putExtra("loginType", LoginType.EMAIL.value).putExtra("email", email).putExtra("displayNumber", email)
    ) { ApiClient.service().sendEmailCode(SendEmailCodeRequest(email)) }
}

/** Runs the send [call]; once sent, the code screen opens with [extras], else the error shows. */
internal suspend fun LoginActivity.sendCode(extras: Intent, call: suspend () -> ApiResult<EmptyResult>) {
    // The request runs inside safeApiCall, so errors come back as results rather than being thrown
    // here. Success opens VerifyCodeActivity with the same intent, after setClass points it there;
    // an ErrorResult shows its own message; any other result shows the generic network error.
    when (val result = safeApiCall { call() }) {
        is SuccessResult<*> -> startActivity(extras.setClass(this, VerifyCodeActivity::class.java))
        is ErrorResult -> Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
        else -> Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_SHORT).show()
    }
}
