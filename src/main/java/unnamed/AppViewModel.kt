/*
 * Holds the shared app state in memory, seeded from MMKV. userInfo loads the saved JSON at
 * construction or falls back to UserInfo.empty(), and its setter keeps currentModel's id in step.
 * refresh and reload call the API through safeApiCall and change state only on success, so a
 * failed call keeps the old values.
 */
package unnamed

import com.welnora.claw.android.ClawApplication
import com.welnora.claw.android.network.model.AIModel
import com.welnora.claw.android.network.model.Config
import com.welnora.claw.android.network.model.UserInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow

/** The one app-wide state: fetched config, user info and its model, the agent; also reached as
 * appViewModel(), AppContainer.getState() and ClawApplication.appViewModelInstance. */
class AppViewModel {
    @JvmField var config: Config? = null
    /**
     * One instance for the app's life; only its modelId changes, so anything holding it sees the
     * update.
     */
    @JvmField val currentModel = AIModel()
    /** Runs the channels' messages through the agent. */
    val taskOrchestrator = TaskOrchestrator()
    /** Emits after the user info is refreshed; the home screen reloads on it. */
    val userInfoEvents = MutableSharedFlow<kotlin.Unit>(extraBufferCapacity = 1)

    /**
     * The initial value skips the setter, which is why init copies the model id once itself.
     */
    var userInfo: UserInfo = MmkvHolder.mmkv.decodeString("KEY_USER_INFO", "").let {
        if (it.isNullOrEmpty()) UserInfo.empty() else Gson().fromJson(it, UserInfo::class.java)
    }
        set(value) {
            field = value
            currentModel.modelId = value.modelId ?: ""
        }

    init {
        currentModel.modelId = userInfo.modelId ?: ""
    }

    /** Fetches the user info; on success keeps it (state and store) and tells the home screen. */
    suspend fun refresh() {
        val result = safeApiCall { ApiClient.service().getUserInfo() }
        if (result is NetworkResult.Success && result.data != null) {
            userInfo = result.data
            // Written to the store only after the in-memory state, so the next start reads this
            // user.
            MmkvHolder.mmkv.encode("KEY_USER_INFO", Gson().toJson(result.data))
            userInfoEvents.emit(kotlin.Unit)
        }
    }

    /** Fetches the global config again, then the user info. */
    suspend fun reload() {
        val result = safeApiCall { ApiClient.service().getGlobalConfig() }
        // A failed config fetch keeps the old config but still refreshes the user.
        if (result is NetworkResult.Success) config = result.data
        refresh()
    }
}

fun appViewModel(): AppViewModel = ClawApplication.appViewModelInstance

object AppContainer {
    @JvmStatic
    fun getState(): AppViewModel = ClawApplication.appViewModelInstance

    @JvmStatic
    fun getContext(): ClawApplication = ClawApplication.instance
}
