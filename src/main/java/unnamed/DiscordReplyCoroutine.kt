/*
 * Sends content to a Discord channel through the shared gateway client, using the bridge's reply
 * context.
 */
package unnamed

import android.util.Log

internal suspend fun discordReply(
    channelId: String,
    content: String,
    discordBridge: DiscordBridge,
) {
    try {
        DiscordGateway
            .instance.client()
            .sendMessage(
                channelId,
                content,
                discordBridge.replyContext,
            )
    } catch (e: Exception) {
        // Exceptions are logged here and not rethrown to the caller.
        Log.e("DiscordHandler", "Discord 回复失败", e)
    }
}
