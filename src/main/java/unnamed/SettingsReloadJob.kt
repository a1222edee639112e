/*
 * Reloads the app's config repository, then refreshes the settings page through its settings
 * helper, in that order.
 */
package unnamed

import com.welnora.claw.android.ClawApplication
import com.welnora.claw.android.ui.settings.SettingsActivity

/** 重新加载配置后刷新设置页 */
class SettingsReloadJob(private val activity: SettingsActivity) {
    suspend fun run() {
        ClawApplication.instance.configRepository().reload()
        activity.settingsHelper().refresh()
    }
}
