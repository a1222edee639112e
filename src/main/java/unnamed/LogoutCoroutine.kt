package unnamed

private suspend fun logoutCoroutine(onLogout: suspend () -> Unit) {
    val mmkv = MmkvHolder.mmkv
    // The token is cleared after onLogout runs, so the callback's backend logout still carries it.
    onLogout()
    mmkv.encode("KEY_TOKEN", "")
}

/** Logout confirmed: LogoutJob ends the session (the backend's, with the token, then the saved one), then the token is cleared. */
suspend fun logoutCoroutine(clearChannelData: Boolean, activity: com.welnora.claw.android.ui.settings.SettingsActivity) =
    logoutCoroutine { LogoutJob(clearChannelData, activity).run() }
