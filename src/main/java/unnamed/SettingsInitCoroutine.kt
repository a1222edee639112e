package unnamed

import com.welnora.claw.android.ui.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches six sibling coroutines; launch order does not fix the order they run or finish.
 */
fun CoroutineScope.SettingsInitCoroutine(activity: SettingsActivity) {
    launch(SettingsFirstFlowCollector(activity))
    launch(SettingsSecondFlowCollector(activity))
    launch(SettingsThirdFlowCollector(activity))
    launch(SettingsActivityStartCoroutine(activity))
    launch(SettingsActivityResetCoroutine(activity))
    launch(SettingsFlowCollector(activity))
}
