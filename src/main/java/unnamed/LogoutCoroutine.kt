package unnamed

private suspend fun logoutCoroutine(onLogout: suspend () -> Unit) {
    val mmkv = MmkvHolder.mmkv
    // The token is cleared before onLogout runs, so the callback already sees it cleared.
    mmkv.encode("KEY_TOKEN", "")
    onLogout()
}

/** Logout confirmed: LogoutJob ends the session, the backend's first (the call still carries the token), then the saved one. */
suspend fun logoutCoroutine(clearChannelData: Boolean, activity: com.welnora.claw.android.ui.settings.SettingsActivity) =
    LogoutJob(clearChannelData, activity).run()
