/*
 * Runs a Telegram bot over the Bot API. start registers a reply part in
 * ThirdPartyBridge.replyParts, then launches one IO coroutine that long-polls getUpdates and
 * dispatches each text message to the bridge. That reply part builds a TelegramReplySender from
 * the answer text, this handler and the chat id taken from the message id. stop undoes all of it:
 * it removes the reply part, cancels the polling coroutine and cancels any in-flight OkHttp call,
 * including a pending long poll.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welnora.claw.android.channel.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Telegram bot over the Bot API: polls getUpdates and hands each text message to the bridge; answers go back through TelegramReplySender. */
class TelegramHandler(token: String) {
    /**
     * The system property claw.telegram.api overrides the base URL. An override must end with a
     * slash, because the token segment and the method name are appended to it directly.
     */
    private val api = System.getProperty("claw.telegram.api", "https://api.telegram.org/") + "bot$token/"
    /**
     * The 40 s read timeout is longer than the 25 s long-poll timeout sent to getUpdates, so an
     * idle poll returns before OkHttp gives up.
     */
    private val http = OkHttpClient.Builder().readTimeout(40, TimeUnit.SECONDS).build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start() {
        // the bridge's message id is "chatId:messageId"
        ThirdPartyBridge.replyParts[Channel.TELEGRAM] = { msgId, text, _ -> TelegramReplySender(text ?: "", this, msgId.substringBefore(':').toLong()) }
        scope.launch {
            // Each new offset is the last seen update_id plus one, which confirms those updates so
            // the API does not return them again.
            var offset = 0L
            while (isActive) {
                // Any failure yields null: network, a timeout, a non-JSON body or a missing
                // result. Parse errors are caught here as well, because the catch covers every
                // Exception.
                val updates = try { call("getUpdates", mapOf("offset" to offset, "timeout" to 25))["result"]?.asJsonArray } catch (e: Exception) { null }
                // A 3 s pause before retrying keeps a dead connection from spinning the loop.
                if (updates == null) { delay(3000); continue }
                for (update in updates) {
                    // The offset advances before the message checks, so updates without a text
                    // message are also confirmed and skipped.
                    offset = update.asJsonObject["update_id"].asLong + 1
                    val message = update.asJsonObject["message"]?.asJsonObject ?: continue
                    val text = message["text"]?.asString ?: continue
                    // For example, chat 123 and message 45 give the id "123:45". The reply part in
                    // start then recovers 123 with substringBefore(':').
                    ThirdPartyBridge.dispatch(Channel.TELEGRAM, text, message["chat"].asJsonObject["id"].asString + ":" + message["message_id"].asString)
                }
            }
        }
    }

    fun stop() {
        ThirdPartyBridge.replyParts.remove(Channel.TELEGRAM)
        scope.cancel()
        http.dispatcher.cancelAll()
    }

    /** Whether the API said ok. */
    fun sendMessage(chatId: Long, text: String, parseMode: String?): Boolean = try {
        // parse_mode may be null. Gson leaves null map values out by default, so the field is
        // simply omitted from the request.
        call("sendMessage", mapOf("chat_id" to chatId, "text" to text, "parse_mode" to parseMode))["ok"]?.asBoolean == true
    } catch (e: IOException) { false }

    /**
     * Every call is a blocking JSON POST to the method's URL. The whole body is parsed as one
     * object, and use closes the response afterwards.
     */
    private fun call(method: String, params: Map<String, Any?>): JsonObject =
        http.newCall(Request.Builder().url(api + method).post(Gson().toJson(params).toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}
