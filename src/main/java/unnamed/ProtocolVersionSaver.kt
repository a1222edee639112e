/*
 * A callable handed to the privacy dialog that records the accepted version and then continues the
 * splash flow.
 */
package unnamed

import com.welnora.claw.android.ui.splash.SplashActivity

/** Privacy dialog's agree: keeps the accepted protocol version and goes on from the splash. */
class ProtocolVersionSaver(private val newVersion: Int, private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // The version is stored first, so it is already saved when navigation starts.
        MmkvHolder.mmkv.encode("KEY_PROTOCOL_VERSION", newVersion)
        activity.navigateAfterSplash()
    }
}
