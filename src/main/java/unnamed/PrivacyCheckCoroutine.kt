/*
 * Refreshes the global config, then either shows a privacy dialog that cannot be cancelled or
 * continues navigation from the splash screen.
 */
package unnamed

import com.welnora.claw.android.ui.splash.SplashActivity

/**
 * 1. re-fetch global config
 * 2. compare user-accepted protocol version vs latest; re-prompt dialog on bump
 * 3. otherwise navigate
 */
suspend fun checkPrivacy(activity: SplashActivity) {
    SplashActivity.fetchGlobalConfig(activity)
    // A missing config or privacy entry gives 1, so a user with no stored acceptance (0) is still
    // prompted.
    val latestPrivacyVersion = appViewModel().config?.privacy?.version ?: 1
    val acceptedVersion = MmkvManager.mmkv.decodeInt("KEY_PROTOCOL_VERSION", 0)
    // Example: accepted 2 and latest 3 give 3, so the dialog is shown; accepted 3 and latest 1
    // give 3, which equals accepted, so navigation continues.
    val newVersion = maxOf(acceptedVersion, latestPrivacyVersion)
    if (acceptedVersion < newVersion) {
        val vm = appViewModel()
        PrivacyDialog(activity).apply {
            protocolSaver = ProtocolVersionSaver(newVersion, activity)
            navigation = NavigationAction(activity, 6)
            agreeAction = DialogAction(vm, activity, 0)
            disagreeAction = DialogAction(vm, activity, 1)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    } else {
        activity.navigateAfterSplash()
    }
}
