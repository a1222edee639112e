/*
 * Starts the Discord gateway connection: it resets the shared gateway's closed flag, hands it the
 * bridge's token and opens a WebSocket whose events go to a GatewayListener.
 */
package unnamed

import android.util.Log
import okhttp3.Request

class DiscordGatewayStarter(private val bridge: DiscordBridge) {

    suspend fun start() {
        try {
            val gateway = DiscordGateway.getInstance()
            val token = bridge.token
            gateway.closed = false
            gateway.token = token
            val request = Request.Builder()
                .url(System.getProperty("claw.discord.gateway", "wss://gateway.discord.gg/?v=10&encoding=json"))
                .build()
            gateway.webSocket = gateway.client.newWebSocket(request, GatewayListener(gateway, 0))
            AppLog.info("DiscordHandler", "Discord Gateway 已启动")
        } catch (e: Exception) {
            Log.e("DiscordHandler", "Discord Gateway 启动失败", e)
        }
    }
}
