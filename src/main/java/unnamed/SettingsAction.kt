/*
 * A callable that reopens a channel's config screen, chosen by the id it was built with.
 */
package unnamed

import com.welnora.claw.android.channel.Channel
import com.welnora.claw.android.ui.settings.SettingsActivity

/** The configured-channel dialog's action: ids 14-18 reopen that channel's config screen. */
class SettingsAction(private val activity: SettingsActivity, private val id: Int) : () -> Unit {
    override fun invoke() {
        // Any id other than 14-17 falls to TELEGRAM, including 18 and any unexpected value.
        activity.channelConfigLauncher.launch(when (id) {
            14 -> Channel.DINGTALK
            15 -> Channel.FEISHU
            16 -> Channel.QQ
            17 -> Channel.DISCORD
            else -> Channel.TELEGRAM
        })
    }
}
