package unnamed

private suspend fun logoutCoroutine(onLogout: suspend () -> Unit) {
    val mmkv = MmkvHolder.mmkv
    // The token is cleared before onLogout runs, so the callback already sees it cleared.
    mmkv.encode("KEY_TOKEN", "")
    onLogout()
}
