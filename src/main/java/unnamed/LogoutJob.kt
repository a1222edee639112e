/*
 * Logs the user out from SettingsActivity: it notifies the backend, optionally wipes the stored
 * channel credentials, clears the session and restarts at LoginActivity, in that order. Only an
 * IOException from the backend call is swallowed; any other exception ends run before the session
 * is cleared.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.network.CommonRequest
import com.welnora.claw.android.ui.login.LoginActivity
import com.welnora.claw.android.ui.settings.SettingsActivity

/**
 * 调服务端 logout → 清会话 → 回 LoginActivity
 * clearChannelData=true 时同时清渠道凭据
 */
class LogoutJob(private val clearChannelData: Boolean, private val activity: SettingsActivity) {

    suspend fun run() {
        // The logout response is not checked, and an unreachable backend does not stop the logout.
        try { ApiClient.service().logout(CommonRequest(System.currentTimeMillis())) } catch (e: java.io.IOException) { }

        // When false, the channel credentials stay stored and only the session is cleared.
        if (clearChannelData) {
            // 清空各渠道凭据
            KvStore.putString("DEFAULT_DINGTALK_APP_KEY", "")
            KvStore.putString("DEFAULT_DINGTALK_APP_SECRET", "")
            KvStore.putString("DEFAULT_FEISHU_APP_ID", "")
            KvStore.putString("DEFAULT_FEISHU_APP_SECRET", "")
            KvStore.putString("DEFAULT_QQ_APP_ID", "")
            KvStore.putString("DEFAULT_QQ_APP_SECRET", "")
            KvStore.putString("DEFAULT_DISCORD_BOT_TOKEN", "")
            KvStore.putString("DEFAULT_TELEGRAM_BOT_TOKEN", "")
        }

        SessionManager.getInstance().clear()
        Toast.makeText(activity, R.string.login_logged_out, Toast.LENGTH_SHORT).show()
        activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK empties the current task, so Back from the login screen
            // cannot return to the settings page.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }
}
