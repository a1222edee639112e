/*
 * Keeps the process-wide channel clients and the LAN config server. startChannels starts one
 * client per channel with saved credentials and records each client's stop, so the next restart or
 * release stops them first. ConfigServer serves a form of every credential key on the Wi-Fi
 * address. A POST writes the submitted values and restarts the channels, so edits take effect
 * without restarting the app.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.text.format.Formatter
import fi.iki.elonen.NanoHTTPD

/** App-wide resources that outlive a screen: the channel clients and the LAN config server. */
object AppGlobals {
    /** How to stop each channel started. */
    private val channels = mutableListOf<() -> Unit>()

    /**
     * Treats a missing value and an empty one alike, giving null for both.
     */
    private fun saved(key: String) = MmkvHolder.mmkv.decodeString(key, "").takeUnless { it.isNullOrEmpty() }

    /** Starts each channel that has saved credentials (at app start and after a config save), stopping the ones running. */
    @JvmStatic
    fun startChannels() {
        // Stopping first means a repeated call never leaves two clients of one channel running.
        stopChannels()
        // Discord and Telegram receive the token itself. The other three receive no argument here;
        // only the presence of their key is checked.
        saved("DEFAULT_DISCORD_BOT_TOKEN")?.let { DiscordBridge(it).apply { start(); channels += ::stop } }
        saved("DEFAULT_TELEGRAM_BOT_TOKEN")?.let { TelegramHandler(it).apply { start(); channels += ::stop } }
        if (saved("DEFAULT_DINGTALK_APP_KEY") != null) DingTalkChannelHandler().apply { start(); channels += ::stop }
        if (saved("DEFAULT_QQ_APP_ID") != null) QBotApiClient().apply { start(); channels += ::stop }
        if (saved("DEFAULT_FEISHU_APP_ID") != null) FeiShuHandler().apply { start(); channels += ::stop }
    }

    private fun stopChannels() {
        // Runs each recorded stop in start order, then forgets them all.
        channels.forEach { it() }
        channels.clear()
    }

    /** Stops what the channels and the LAN config server started (called when the service ends). */
    @JvmStatic
    fun releaseResources() {
        stopChannels()
        stopConfigServer()
    }

    /** The LAN config server while it runs. */
    private var configServer: ConfigServer? = null

    @JvmStatic
    fun isConfigServerRunning() = configServer != null

    @JvmStatic
    fun isServerRunning() = isConfigServerRunning()

    /** The running LAN config server's host:port, or null. */
    @JvmStatic
    fun getLocalAddress(): String? = configServer?.let { "${it.hostname}:${it.listeningPort}" }

    /** Starts the LAN config server on the device's Wi-Fi address; false when it has none. */
    @JvmStatic
    fun startConfigServer(context: Context): Boolean {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // WifiManager reports 0 when the device has no address; a null connectionInfo is treated
        // the same way.
        val ip = wifi.connectionInfo?.ipAddress ?: 0
        if (ip == 0) return false
        // formatIpAddress turns the int into dotted form, and NanoHTTPD binds to that host on port
        // 8899.
        configServer = ConfigServer(Formatter.formatIpAddress(ip)).apply { start() }
        return true
    }

    @JvmStatic
    fun stopConfigServer() {
        // Does nothing when no server runs; afterwards isConfigServerRunning is false.
        configServer?.stop()
        configServer = null
    }
}

/** The LAN config page: a form of the channel credentials; a POST saves them under the keys the config screen reads. */
private class ConfigServer(host: String) : NanoHTTPD(host, 8899) {
    /**
     * This list sets the form's field order and decides which parameters a POST may save.
     */
    private val keys = listOf("DEFAULT_DINGTALK_APP_KEY", "DEFAULT_DINGTALK_APP_SECRET", "DEFAULT_FEISHU_APP_ID",
        "DEFAULT_FEISHU_APP_SECRET", "DEFAULT_QQ_APP_ID", "DEFAULT_QQ_APP_SECRET", "DEFAULT_TELEGRAM_BOT_TOKEN",
        "DEFAULT_DISCORD_BOT_TOKEN")

    override fun serve(session: IHTTPSession): Response {
        if (session.method == Method.POST) {
            // parseBody must run before parameters are read, or the POST form fields are not
            // there.
            session.parseBody(HashMap())
            // Only submitted keys are written. A blank field saves an empty string after trim,
            // which saved() then treats as absent.
            keys.forEach { key -> session.parameters[key]?.firstOrNull()?.let { MmkvHolder.mmkv.encode(key, it.trim()) } }
            AppGlobals.startChannels()
        }
        val rows = keys.joinToString("") {
            "<p>$it<br><input name=\"$it\" value=\"${TextUtils.htmlEncode(MmkvHolder.mmkv.decodeString(it, ""))}\"></p>"
        }
        return newFixedLengthResponse("<html><body><form method=\"post\">$rows<button>Save</button></form></body></html>")
    }
}
