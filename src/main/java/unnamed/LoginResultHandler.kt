/*
 * LoginWithCode launches this in the activity's lifecycleScope. refresh is called before Home
 * starts. NEW_TASK with CLEAR_TASK drops the login screens from the back stack, so Back from Home
 * cannot return to them.
 */
package unnamed

import android.content.Intent
import com.welnora.claw.android.ui.home.HomeActivity
import com.welnora.claw.android.ui.login.VerifyCodeActivity
import kotlinx.coroutines.CoroutineScope

/** After a login: the user's info refreshed, then Home opened as the task's only screen. */
class LoginResultHandler(private val activity: VerifyCodeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appViewModel().refresh()
        activity.startActivity(
            Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
