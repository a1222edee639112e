package unnamed

/** App-wide resources that outlive a screen: the channel clients and the LAN config server. */
object AppGlobals {
    /** How to stop each channel started. */
    private val channels = mutableListOf<() -> Unit>()

    private fun saved(key: String) = MmkvHolder.mmkv.decodeString(key, "").takeUnless { it.isNullOrEmpty() }

    /** Starts each channel that has saved credentials (at app start and after a config save), stopping the ones running. */
    @JvmStatic
    fun startChannels() {
        stopChannels()
        saved("DEFAULT_DISCORD_BOT_TOKEN")?.let { DiscordBridge(it).apply { start(); channels += ::stop } }
        saved("DEFAULT_TELEGRAM_BOT_TOKEN")?.let { TelegramHandler(it).apply { start(); channels += ::stop } }
        if (saved("DEFAULT_DINGTALK_APP_KEY") != null) DingTalkChannelHandler().apply { start(); channels += ::stop }
        if (saved("DEFAULT_QQ_APP_ID") != null) QBotApiClient().apply { start(); channels += ::stop }
    }

    private fun stopChannels() {
        channels.forEach { it() }
        channels.clear()
    }

    /** Stops what the channels and the LAN config server started (called when the service ends). */
    @JvmStatic
    fun releaseResources() {
        stopChannels()
    }
}
