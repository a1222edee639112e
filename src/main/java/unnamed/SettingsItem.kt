/*
 * Defines the settings rows with their titles, the values shown on the vip card, and the small
 * result types that the config and model screens hand back.
 */
package unnamed

import com.android.apk.claw.R
import com.welnora.claw.android.network.model.UserInfo

/** The settings rows in screen order; a row's binding key is its name. */
enum class SettingsItem(@JvmField val title: Int) {
    DINGTALK(R.string.channel_dingtalk), FEISHU(R.string.channel_feishu), QQ(R.string.channel_qq),
    DISCORD(R.string.channel_discord), TELEGRAM(R.string.channel_telegram), LAN_CONFIG(R.string.settings_lan_config),
    MODEL_SELECT(R.string.settings_model), UPDATE(R.string.settings_check_update),
    USER_AGREEMENT(R.string.protocol_user_agreement), PRIVACY(R.string.protocol_privacy), LOGOUT(R.string.logout_action)
}

/** The vip card's content, taken from the user info. */
class PlanInfo(info: UserInfo) {
    /**
     * Falls back to goodsTypeName, then to an empty string, when the plan name is missing.
     */
    @JvmField val planName: String = info.plan ?: info.goodsTypeName ?: ""
    @JvmField val expiry: String? = info.expiryTime
    /**
     * A missing credit count reads as 0.
     */
    @JvmField val credits: Long = (info.surplusCredits ?: 0).toLong()
    /**
     * Only an explicit true enables purchase; a null value counts as false, and the same holds for
     * canUpgrade.
     */
    @JvmField val canBuyCredits: Boolean = info.creditsPack == true
    @JvmField val canUpgrade: Boolean = info.upgrade == true
}

/** A row's trailing text. */
data class TextValue(@JvmField val text: String)

/** The config screen's result: the channel's credentials were saved. */
class LanConfigResult

/** The model picker's result. */
class ModelSelection(val model: String, val provider: String?) {
    /**
     * Another name for model, returning the same value.
     */
    val modelId get() = model
}

typealias ModelIdResult = ModelSelection

/** The picker's choice in UserInfo's own fields: the model is its modelId, the provider (the model's display name) its modelDisplayName. */
fun UserInfo.copyWith(provider: String?, model: String) = copyWith(modelId = model, modelDisplayName = provider)
