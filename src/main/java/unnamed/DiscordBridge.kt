/*
 * Connects the Discord channel to ThirdPartyBridge. start records this bridge on the shared
 * gateway, registers reply and opens the Gateway on an IO coroutine. stop unregisters reply and
 * closes the socket.
 */
package unnamed

import com.welnora.claw.android.channel.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Discord channel: the Gateway session opened with the saved bot token; answers go back as replies, images as files. */
class DiscordBridge(val token: String?) {
    /** The id of the message being answered. */
    @Volatile var replyContext: String? = null
    val client get() = DiscordGateway.instance.client

    fun start() {
        DiscordGateway.instance.bridge = this
        ThirdPartyBridge.replyParts[Channel.DISCORD] = ::reply
        CoroutineScope(Dispatchers.IO).launch { DiscordGatewayStarter(this@DiscordBridge).start() }
    }

    fun stop() {
        ThirdPartyBridge.replyParts.remove(Channel.DISCORD)
        val gateway = DiscordGateway.instance
        // closed is set before the socket is closed so that GatewayListener's reconnect check sees
        // the shutdown and does not open a new socket.
        gateway.closed = true
        gateway.webSocket?.close(1000, null)
        gateway.webSocket = null
    }

    private suspend fun reply(msgId: String, text: String?, image: ByteArray?) {
        // msgId has the form channelId:messageId; for example, 123:456 sends to channel 123 as a
        // reply to message 456.
        val channelId = msgId.substringBefore(':')
        replyContext = msgId.substringAfter(':')
        // An image takes priority over text, and a null text is sent as empty.
        if (image != null) sendDiscordImage(channelId, image, this) else discordReply(channelId, text ?: "", this)
    }
}
