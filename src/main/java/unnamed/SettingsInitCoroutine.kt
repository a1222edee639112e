/*
 * Starts the settings screen's background work as six concurrent coroutines, each block built from
 * the same activity.
 */
package unnamed

import com.welnora.claw.android.ui.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because this extends CoroutineScope, each launch creates a child of the caller's scope, so
 * cancelling that scope stops all six jobs.
 */
fun CoroutineScope.SettingsInitCoroutine(activity: SettingsActivity) {
    launch(block = SettingsFirstFlowCollector(activity))
    launch(block = SettingsSecondFlowCollector(activity))
    launch(block = SettingsThirdFlowCollector(activity))
    launch(block = SettingsActivityStartCoroutine(activity))
    launch(block = SettingsActivityResetCoroutine(activity))
    launch(block = SettingsFlowCollector(activity))
}
