package unnamed

import com.welnora.claw.android.network.LoginByEmailCodeRequest
import com.welnora.claw.android.network.model.LoginResult
import com.welnora.claw.android.ui.login.VerifyCodeActivity

/** Logs in with the activity's email and the entered code. */
suspend fun LoginByEmailCodeCoroutine(activity: VerifyCodeActivity, code: String): ApiResult<LoginResult> =
    ApiClient.service().loginByEmailCode(LoginByEmailCodeRequest(activity.email, code))
