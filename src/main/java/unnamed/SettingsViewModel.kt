/*
 * Holds the settings screen's flows, which SettingsCollector reads by kind. refresh and
 * loadBindings rebuild the card and the row texts from the app state and the key-value store, and
 * updateBinding patches a single row.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.android.apk.claw.R
import com.welnora.claw.android.ClawApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The settings screen's state: the flows SettingsHandler kinds 0-5 show. */
class SettingsViewModel : ViewModel() {
    /** Kind 0: the vip card. */
    val plan = MutableStateFlow<PlanInfo?>(null)

    /** Kind 1: the rows' trailing texts by binding key. */
    val bindings = MutableStateFlow<Map<String, TextValue>>(emptyMap())

    /** Kind 2: an update is available (the UPDATE row's red dot). */
    @JvmField val creditsPackState = MutableStateFlow(false)

    /** Kind 3: the app's user info, then again after each refresh of it. */
    val userInfo get() = appViewModel().userInfoEvents.map { appViewModel().userInfo }.onStart { emit(appViewModel().userInfo) }

    /** Kind 4: the screen came back to the front. */
    val resumed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Kind 5: the clicked row, set back to null once handled. */
    @JvmField val accountState = MutableStateFlow<SettingsItem?>(null)

    /**
     * PlanInfo defines no equals, so every refresh emits a new card. Equal binding maps, built
     * from data-class values, are not emitted again.
     */
    fun refresh() {
        plan.value = PlanInfo(appViewModel().userInfo)
        loadBindings()
    }

    fun loadBindings() {
        // The whole map is replaced. Rows with no key here, such as UPDATE or LOGOUT, get no
        // trailing text.
        bindings.value = mapOf(
            "DINGTALK" to channelText("DEFAULT_DINGTALK_APP_KEY", "DEFAULT_DINGTALK_APP_SECRET"),
            "FEISHU" to channelText("DEFAULT_FEISHU_APP_ID", "DEFAULT_FEISHU_APP_SECRET"),
            "QQ" to channelText("DEFAULT_QQ_APP_ID", "DEFAULT_QQ_APP_SECRET"),
            "DISCORD" to channelText("DEFAULT_DISCORD_BOT_TOKEN"),
            "TELEGRAM" to channelText("DEFAULT_TELEGRAM_BOT_TOKEN"),
            "LAN_CONFIG" to TextValue(getLanConfigStatus()),
            "MODEL_SELECT" to TextValue(appViewModel().userInfo.modelId ?: ""),
        )
    }

    fun updateBinding(key: String, text: String) {
        // Builds a new map with the key added or replaced and every other entry kept, so the
        // StateFlow emits only if the text changed.
        bindings.value = bindings.value + (key to TextValue(text))
    }

    /**
     * Suspends until ModelIdUpdateFlowJob's run returns.
     */
    suspend fun saveModelIdFlow(selection: ModelSelection) = ModelIdUpdateFlowJob(this, selection).run()

    /**
     * A channel shows as configured only when every key has a non-empty stored value. A QQ app id
     * with an empty secret reads as not configured.
     */
    private fun channelText(vararg keys: String) = TextValue(ClawApplication.instance.getString(
        if (keys.all { !MmkvHolder.mmkv.decodeString(it, "").isNullOrEmpty() }) R.string.settings_configured
        else R.string.settings_not_configured))

    companion object {
        /** The LAN_CONFIG row's text: the server's address while it runs. */
        @JvmStatic
        fun getLanConfigStatus(): String = if (AppGlobals.isConfigServerRunning())
            // The local address is inserted into the "on" string while the server runs.
            ClawApplication.instance.getString(R.string.settings_lan_on, AppGlobals.getLocalAddress())
        else ClawApplication.instance.getString(R.string.settings_lan_off)
    }
}
