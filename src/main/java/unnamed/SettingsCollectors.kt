/*
 * Builds the settings screen's collectors: each reads the activity's view model, picks one flow by
 * kind, and feeds every value to SettingsHandler. The subclasses only fix the kind. The helpers
 * wrap lifecycle-bound collection and the view model's scope.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.welnora.claw.android.ui.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Runs block each time owner reaches STARTED and cancels it when owner drops below that state. The
 * call suspends until owner is destroyed.
 */
suspend fun executeFor(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)

/**
 * This scope is cancelled when the view model is cleared.
 */
fun lifecycleScopeOf(vm: ViewModel) = vm.viewModelScope

/** Collects the settings flow of its kind into SettingsHandler(activity, kind). */
open class SettingsCollector(private val activity: SettingsActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.getViewModel()
        val flow: Flow<Any?> = when (kind) {
            // Null plans are filtered out, so the handler never sees the initial null value.
            0 -> vm.plan.filterNotNull()
            1 -> vm.bindings
            2 -> vm.creditsPackState
            3 -> vm.userInfo
            4 -> vm.resumed
            else -> vm.accountState
        }
        // A new handler is made on each invoke. Collecting these flows suspends until the calling
        // coroutine is cancelled.
        flow.collect(SettingsHandler(activity, kind))
    }
}

/**
 * Each subclass fixes one kind: kinds 0-2 here, then 3 userInfo, 4 resumed and 5 accountState.
 */
class SettingsFirstFlowCollector(activity: SettingsActivity) : SettingsCollector(activity, 0)
class SettingsSecondFlowCollector(activity: SettingsActivity) : SettingsCollector(activity, 1)
class SettingsThirdFlowCollector(activity: SettingsActivity) : SettingsCollector(activity, 2)
class SettingsActivityStartCoroutine(activity: SettingsActivity) : SettingsCollector(activity, 3)
class SettingsActivityResetCoroutine(activity: SettingsActivity) : SettingsCollector(activity, 4)
class SettingsFlowCollector(activity: SettingsActivity) : SettingsCollector(activity, 5)
