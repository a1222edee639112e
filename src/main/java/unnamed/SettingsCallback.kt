/*
 * Handles one callback result, chosen by id. Id 0 reads the value as a logout answer and launches
 * a coroutine for it. Id 1 applies a chosen model to the stored user info, the settings binding
 * and the agent service. Any other id reloads the bindings when a LAN config result is present.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import com.android.apk.claw.R
import com.welnora.claw.android.ui.settings.SettingsActivity
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.launch

/**
 * The id is fixed when the object is built and picks the branch. p1 is cast without checks, so a
 * value of the wrong type for that id throws ClassCastException.
 */
class SettingsCallback(private val id: Int, private val activity: SettingsActivity) : (Any?) -> Unit {
    /**
     * Takes the same arguments in swapped order.
     */
    constructor(activity: SettingsActivity, id: Int) : this(id, activity)

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> { val accepted = p1 as Boolean
                val vm = activity.viewModel()
                lifecycleScopeOf(vm).launch { logoutCoroutine(accepted, activity) }
            }
            1 -> { val info = p1 as ModelSelection?
                if (info != null) {
                val modelId = info.model
                activity.modelSelected = true
                val vm = activity.viewModel()
                val app = appViewModel()
                // The updated info goes both into the app view model and, as JSON, into storage
                // under KEY_USER_INFO.
                val userInfo = app.userInfo.copyWith(provider = info.provider, model = modelId)
                app.userInfo = userInfo
                val json = GsonUtils.toJson(userInfo)
                MmkvManager.mmkv.encode("KEY_USER_INFO", json)
                vm.updateBinding("MODEL_SELECT", modelId)
                // push the new model into the running agent, or start one with it
                val orchestrator = app.taskOrchestrator
                // Errors from the agent update are only logged, so the flow save and the toast
                // below still run.
                try {
                    val config = orchestrator.configProvider()
                    val service = orchestrator.agentService
                    if (service != null) {
                        service.updateConfig(config)
                        AppLog.info("TaskOrchestrator", "Agent config updated: model=" + config.model + ", temp=0.1")
                    } else {
                        AppLog.warn("TaskOrchestrator", "AgentService not initialized, initializing with new config")
                        // With no running service, a new one is stored on the orchestrator and
                        // then initialized with the same config.
                        AgentService().also { orchestrator.agentService = it }.initialize(config)
                    }
                } catch (e: Exception) {
                    Log.e("TaskOrchestrator", "Failed to update agent config", e)
                }
                lifecycleScopeOf(vm).launch { vm.saveModelIdFlow(info) }
                Toast.makeText(activity, activity.getString(R.string.settings_model_selected, modelId), Toast.LENGTH_SHORT).show()
            } }
            else -> { val result = p1 as LanConfigResult?
                if (result != null) activity.viewModel().loadBindings()
            }
        }
    }
}
