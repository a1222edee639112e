/*
 * Sends the entered code by the activity's loginType through safeApiCall and acts on the three
 * NetworkResult cases. A success stores the credentials before LoginResultHandler navigates.
 * Either failure shows a toast and resets the inputs, and all of this runs on the calling
 * coroutine.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.network.model.LoginResult
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * 处理登录请求结果：保存 token 并启动后续协程，或显示错误。
 */
suspend fun VerifyCodeActivity.LoginWithCode(code: String) {
    try {
        // Only EMAIL uses email-code login; every other loginType goes through the mobile-code
        // request.
        val result = if (loginType == LoginType.EMAIL) {
            // Both requests run through safeApiCall, so HTTP errors and request exceptions arrive
            // as results, not as throws.
            safeApiCall { LoginByEmailCodeCoroutine(this@LoginWithCode, code) }
        } else {
            safeApiCall { VerifyCodeLoginRequest(this@LoginWithCode, code) }
        }
        when (result) {
            is SuccessResult<*> -> {
                val data = result.data as LoginResult
                // A null token or userId leaves any previously stored value in place.
                data.token?.let {
                    // KEY_TOKEN is the key that MmkvHolder.isLoggedIn checks, so a stored
                    // non-empty token counts as logged in.
                    MmkvHolder.mmkv.encode("KEY_TOKEN", it)
                }
                data.userId?.let {
                    MmkvHolder.mmkv.encode("KEY_USERID", it)
                }
                // Launched only after both writes above have run.
                lifecycleScope.launch(block = LoginResultHandler(this@LoginWithCode))
            }

            is ErrorResult -> {
                // Every failure path clears the code inputs so the user can re-enter the code.
                Toast.makeText(this@LoginWithCode, result.message, Toast.LENGTH_SHORT).show()
                com.welnora.claw.android.ui.login.VerifyCodeActivity.resetCodeInputs(this@LoginWithCode)
            }

            is ApiNetworkFailure<*> -> {
                // Shows a generic network message, not the text of the exception.
                Toast.makeText(this@LoginWithCode, R.string.common_network_error, Toast.LENGTH_SHORT).show()
                com.welnora.claw.android.ui.login.VerifyCodeActivity.resetCodeInputs(this@LoginWithCode)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled caller ends quietly instead of showing the login_failed toast.
        throw e
    } catch (e: Exception) {
        // Also catches a failed LoginResult cast; the exception message fills login_failed.
        Toast.makeText(this@LoginWithCode, getString(R.string.login_failed, e.message), Toast.LENGTH_SHORT).show()
        com.welnora.claw.android.ui.login.VerifyCodeActivity.resetCodeInputs(this@LoginWithCode)
    }
}
