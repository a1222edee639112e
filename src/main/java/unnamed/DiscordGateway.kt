/*
 * Holds the single Discord session shared by the bridge, the Gateway listener and the REST
 * helpers. Its fields are volatile because socket callbacks and coroutines on other threads read
 * and write them. Text and images both go out through post. post sends to the channel's messages
 * endpoint with the bot token and throws IOException on any non-success status, so callers see
 * every failure.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import java.io.IOException

/** The Discord session (Gateway WebSocket, bot token) and its REST sender: one singleton. */
class DiscordGateway private constructor() {
    /**
     * Starts as true, meaning no session. GatewayListener does not reconnect while it is true, and
     * DiscordBridge.stop sets it back to true.
     */
    @Volatile var closed = true
    @Volatile var token: String? = null
    @Volatile var webSocket: WebSocket? = null
    @Volatile var bridge: DiscordBridge? = null
    /** The bot's own user id, from READY. */
    @Volatile var selfId: String? = null
    val client = OkHttpClient()

    fun client() = this

    /** Creates a message in [channelId], as a reply to message [replyTo] when given. */
    fun sendMessage(channelId: String, content: String, replyTo: String?) = post(client, channelId,
        Gson().toJson(mapOf("content" to content.take(2000), "message_reference" to replyTo?.let { mapOf("message_id" to it) }))
            .toRequestBody("application/json".toMediaType()))

    private fun post(http: OkHttpClient, channelId: String, body: RequestBody) {
        // The claw.discord.api system property can override the base URL, which must end in a
        // slash; for example, the default gives .../api/v10/channels/42/messages.
        val url = System.getProperty("claw.discord.api", "https://discord.com/api/v10/") + "channels/$channelId/messages"
        http.newCall(Request.Builder().url(url).header("Authorization", "Bot $token").post(body).build()).execute().use {
            if (!it.isSuccessful) throw IOException("Discord ${it.code}: ${it.body?.string()}")
        }
    }

    companion object {
        /**
         * Created together with the class; instance and getInstance return the same object.
         */
        @JvmField val instance = DiscordGateway()

        fun getInstance() = instance

        /** Sends [bytes] to [channelId] as a file, through [http]. */
        fun sendImage(gateway: DiscordGateway, channelId: String, bytes: ByteArray, http: OkHttpClient) = gateway.post(http, channelId,
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("payload_json", "{}")
                .addFormDataPart("files[0]", "image.png", bytes.toRequestBody("image/png".toMediaType())).build())
    }
}
