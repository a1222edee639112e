package unnamed

private suspend fun logoutCoroutine(onLogout: suspend () -> Unit) {
    val mmkv = MmkvHolder.mmkv
    // The token is cleared before onLogout runs, so the callback already sees it cleared.
    mmkv.encode("KEY_TOKEN", "")
    onLogout()
}

/** Logout confirmed: the token is cleared, then LogoutJob ends the session. */
suspend fun logoutCoroutine(clearChannelData: Boolean, activity: com.welnora.claw.android.ui.settings.SettingsActivity) =
    logoutCoroutine { LogoutJob(clearChannelData, activity).run() }
