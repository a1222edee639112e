/*
 * Sends the bytes through DiscordGateway.instance using the bridge's client, and logs any
 * exception instead of rethrowing it to the caller.
 */
package unnamed

import android.util.Log

/**
 * 发送图片到 Discord 频道
 */
suspend fun sendDiscordImage(channelId: String, imageBytes: ByteArray, bridge: DiscordBridge) {
    try {
        DiscordGateway.sendImage(DiscordGateway.instance, channelId, imageBytes, bridge.client)
    } catch (e: Exception) {
        Log.e("DiscordHandler", "Discord 发送图片失败", e)
    }
}
