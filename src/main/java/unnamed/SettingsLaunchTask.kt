/*
 * Runs the settings coroutine setup inside executeFor, whose block supplies the CoroutineScope
 * that SettingsInitCoroutine launches into.
 */
package unnamed

import com.welnora.claw.android.ui.settings.SettingsActivity

suspend fun SettingsLaunchTask(activity: SettingsActivity) {
    executeFor(activity) {
        SettingsInitCoroutine(activity)
    }
}
