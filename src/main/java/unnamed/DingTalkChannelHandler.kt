/*
 * Runs the DingTalk side of the bot. start reads the saved credentials, builds a stream client,
 * registers this channel's reply function with ThirdPartyBridge and connects on a new thread.
 * Incoming bot messages go to DingTalkBotListener, which is given this handler. The volatile reply
 * fields are therefore written on the listener's side and read by reply on another thread. stop
 * unregisters the reply function and stops the client. Answers are plain text posted with OkHttp.
 */
package unnamed

import com.dingtalk.open.app.api.OpenDingTalkClient
import com.dingtalk.open.app.api.OpenDingTalkStreamClientBuilder
import com.dingtalk.open.app.api.callback.DingTalkStreamTopics
import com.dingtalk.open.app.api.security.AuthClientCredential
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welnora.claw.android.channel.Channel
import com.welnora.claw.android.channel.dingtalk.DingTalkBotListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.concurrent.thread

/**
 * DingTalk bot over the stream client, with the saved DEFAULT_DINGTALK_APP_KEY / SECRET. Bot messages
 * arrive at DingTalkBotListener, which stores the reply context; answers go to the stored
 * session webhook.
 */
class DingTalkChannelHandler {
    @JvmField val channel = Channel.DINGTALK
    /**
     * Volatile because it is written when a message arrives and read from other threads. It is
     * null until the first message.
     */
    @JvmField @Volatile var sessionWebhook: String? = null
    @JvmField @Volatile var senderStaffId: String? = null
    @JvmField @Volatile var conversationType: String? = null
    @JvmField @Volatile var conversationId: String? = null
    /**
     * A single OkHttp client is reused for every reply, so replies share its connection pool.
     */
    private val http = OkHttpClient()
    private var client: OpenDingTalkClient? = null

    /** Builds the stream client with the bot-message listener and puts the reply part on the bridge. */
    fun init(): OpenDingTalkClient {
        // The credentials are read at each init, so values saved on the config screen take effect
        // on the next start.
        val credential = AuthClientCredential(MmkvHolder.mmkv.decodeString("DEFAULT_DINGTALK_APP_KEY", ""), MmkvHolder.mmkv.decodeString("DEFAULT_DINGTALK_APP_SECRET", ""))
        val builder = OpenDingTalkStreamClientBuilder.custom().credential(credential)
        // the SDK keeps its open-API host setter private: the claw.dingtalk.url setting points it elsewhere
        OpenDingTalkStreamClientBuilder::class.java.getDeclaredMethod("openApiHost", String::class.java)
            .apply { isAccessible = true }.invoke(builder, System.getProperty("claw.dingtalk.url", "https://api.dingtalk.com"))
        val client = builder
            .registerCallbackListener(DingTalkStreamTopics.BOT_MESSAGE_TOPIC, DingTalkBotListener(this)).build()
        // Kept so that stop can shut this client down; each init replaces it.
        this.client = client
        // The bridge calls this with a message id, text and image. The id and image are ignored
        // because answers go to the stored webhook, and a part without text is only logged.
        ThirdPartyBridge.replyParts[channel] = { _, text, _ -> if (text != null) reply(text) else AppLog.log(TAG, "会话 webhook 不收图片，已略过") }
        return client
    }

    /** Connects to DingTalk (host from claw.dingtalk.url) off the caller's thread; failures are logged. */
    fun start() {
        val client = init()
        // Running start on a new thread lets this method return at once. runCatching turns a
        // failed start into a log line instead of an uncaught exception on that thread.
        thread { runCatching { client.start() }.onFailure { AppLog.log(TAG, "钉钉 Stream 客户端启动失败: $it") } }
    }

    fun stop() {
        // Once the reply part is removed, the bridge has nothing to call for this channel while
        // the client shuts down.
        ThirdPartyBridge.replyParts.remove(channel)
        // Errors while stopping are swallowed so that client is always cleared. A second stop does
        // nothing more because client is then null.
        runCatching { client?.stop() }
        client = null
    }

    /** Posts a text answer to the last message's session webhook; whether DingTalk took it. */
    fun reply(text: String): Boolean {
        // Until a message has supplied a session webhook, nothing is sent and the result is false.
        val webhook = sessionWebhook ?: return false
        // The body is the webhook text-message JSON; for example, hi becomes
        // {"msgtype":"text","text":{"content":"hi"}}.
        val body = Gson().toJson(mapOf("msgtype" to "text", "text" to mapOf("content" to text))).toRequestBody("application/json".toMediaType())
        return try {
            // execute blocks the calling thread, so this must not run on the main thread. use
            // closes the response afterwards.
            http.newCall(Request.Builder().url(webhook).post(body).build()).execute().use {
                val answer = it.body!!.string()
                AppLog.log(TAG, "钉钉回复: $answer")
                // Success means an errcode of 0; a missing errcode gives false.
                Gson().fromJson(answer, JsonObject::class.java).get("errcode")?.asInt == 0
            }
        } catch (e: Exception) {
            // Network errors, unparsable answers and a missing body all end here as false after a
            // log line.
            AppLog.log(TAG, "钉钉回复失败: $e")
            false
        }
    }

    private companion object {
        const val TAG = "DingTalkHandler"
    }
}
