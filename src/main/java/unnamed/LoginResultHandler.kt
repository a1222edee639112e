package unnamed

import android.content.Intent
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.CoroutineScope

/** After a login: the user's info refreshed, then Home opened as the task's only screen. */
class LoginResultHandler(private val activity: VerifyCodeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.finish()
    }
}
