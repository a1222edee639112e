/*
 * Drives one Gateway WebSocket for the shared DiscordGateway. The heartbeat coroutine reads seq,
 * which onMessage keeps updating from incoming frames. READY records selfId, and MESSAGE_CREATE is
 * handed to the bridge stored on the gateway. When the socket closes or fails, end may start a
 * replacement listener after a delay that doubles with each attempt. The replacement inherits
 * attempt + 1, or 0 if this session reached READY.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welnora.claw.android.channel.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** One Gateway connection: HELLO → IDENTIFY and heartbeat; a user's MESSAGE_CREATE → reply context and bridge; reconnects while not closed. */
class GatewayListener(private val gateway: DiscordGateway, private val attempt: Int) : WebSocketListener() {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var heartbeat: Job? = null
    /**
     * Holds the last sequence number seen. Heartbeats send it, and before the first numbered frame
     * it is null, which goes out as JSON null.
     */
    @Volatile private var seq: Long? = null
    /**
     * A listener that reached READY gives its successor attempt 0, so the backoff starts over
     * after a working session.
     */
    private var ready = false

    override fun onMessage(webSocket: WebSocket, text: String) {
        val frame = JsonParser.parseString(text).asJsonObject
        // Frames whose s is absent or null keep the previous sequence.
        frame["s"]?.takeUnless { it.isJsonNull }?.let { seq = it.asLong }
        val d = frame["d"]
        when (frame["op"].asInt) {
            10 -> {
                val interval = d.asJsonObject["heartbeat_interval"].asLong
                // The loop runs until end cancels it and always sends the latest seq; for example,
                // it sends one every 41250 ms if that is the interval.
                heartbeat = scope.launch { while (true) { delay(interval); webSocket.send("{\"op\":1,\"d\":$seq}") } }
                // GUILDS | GUILD_MESSAGES | DIRECT_MESSAGES | MESSAGE_CONTENT
                val intents = 1 or (1 shl 9) or (1 shl 12) or (1 shl 15)
                // IDENTIFY carries the bot token and intents 1 + 512 + 4096 + 32768 = 37377.
                webSocket.send(Gson().toJson(mapOf("op" to 2, "d" to mapOf("token" to gateway.token, "intents" to intents,
                    "properties" to mapOf("os" to "android", "browser" to "claw", "device" to "claw")))))
            }
            // Answers the server's heartbeat request at once, outside the regular loop.
            1 -> webSocket.send("{\"op\":1,\"d\":$seq}")
            7, 9 -> webSocket.close(4000, "reconnect")
            0 -> when (frame["t"].asString) {
                "READY" -> { ready = true; gateway.selfId = d.asJsonObject["user"].asJsonObject["id"].asString }
                "MESSAGE_CREATE" -> {
                    val message = d.asJsonObject
                    val author = message["author"].asJsonObject
                    // Messages from bots, including this bot's own, are ignored so the bot never
                    // answers itself.
                    if (author["bot"]?.asBoolean == true || author["id"].asString == gateway.selfId) return
                    // The message is dropped when no bridge is registered.
                    val bridge = gateway.bridge ?: return
                    bridge.replyContext = message["id"].asString
                    // the bridge's message id is "channelId:messageId"
                    ThirdPartyBridge.dispatch(Channel.DISCORD, message["content"].asString, message["channel_id"].asString + ":" + message["id"].asString)
                }
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the peer's close with the same code and then runs the reconnect check.
        webSocket.close(code, null)
        end(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = end(webSocket)

    private fun end(webSocket: WebSocket) {
        heartbeat?.cancel()
        // The heartbeat always stops here. No reconnect happens when closed is set, when another
        // socket has replaced this one, or once attempt has reached 5.
        if (gateway.closed || gateway.webSocket !== webSocket || attempt >= 5) return
        scope.launch {
            // The wait doubles with each attempt: 1, 2, 4, 8 and 16 seconds for attempts 0 to 4.
            delay(1000L shl attempt)
            // Checked again after the wait because stop or another reconnect may have happened in
            // the meantime.
            if (!gateway.closed && gateway.webSocket === webSocket)
                // The new socket reuses this socket's request and replaces gateway.webSocket,
                // which makes any later end call on this socket a no-op.
                gateway.webSocket = gateway.client.newWebSocket(webSocket.request(), GatewayListener(gateway, if (ready) 0 else attempt + 1))
        }
    }
}
