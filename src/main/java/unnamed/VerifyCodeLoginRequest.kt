/*
 * Logs in with the mobile number and country code held by the verify-code activity plus the
 * entered code, returning the API result for the caller to handle.
 */
package unnamed

import com.welnora.claw.android.network.LoginByMobileCodeRequest
import com.welnora.claw.android.network.model.LoginResult
import com.welnora.claw.android.ui.login.VerifyCodeActivity

suspend fun VerifyCodeLoginRequest(activity: VerifyCodeActivity, code: String): ApiResult<LoginResult> {
        val service = ApiClient.service()
        return service.loginByMobileCode(
            LoginByMobileCodeRequest(
                activity.mobile,
                code,
                activity.countryCode
            )
        )
    }
