/*
 * Sends the chosen model id to the server, then refreshes app-wide state and reloads the settings
 * bindings.
 */
package unnamed

import com.welnora.claw.android.ClawApplication
import com.welnora.claw.android.network.UpdateUserModelIdRequest

class ModelIdUpdateFlowJob(
    private val viewModel: SettingsViewModel,
    private val result: ModelIdResult
) {
    suspend fun run() {
        (NetworkCall.execute {
            ApiClient.service.updateUserModelId(
                UpdateUserModelIdRequest(result.modelId)
            )
        })
        // The value returned by NetworkCall.execute is discarded, so these refreshes run whenever
        // that call returns.
        ClawApplication.appViewModelInstance.refresh()
        viewModel.loadBindings()
    }
}
