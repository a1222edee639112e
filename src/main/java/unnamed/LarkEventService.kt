/*
 * Runs a FeiShu bot connection. start reads the app id and secret from MmkvHolder and builds both
 * clients on one base URL. It then registers a reply function for Channel.FEISHU in
 * ThirdPartyBridge.replyParts and launches FeiShuClientStartJob on scope. stop undoes these steps
 * and clears both clients, which LarkMessageHandler and replyText treat as stopped.
 */
package unnamed

import com.google.gson.Gson
import com.lark.oapi.Client
import com.lark.oapi.event.EventDispatcher
import com.lark.oapi.service.im.v1.model.CreateImageReq
import com.lark.oapi.service.im.v1.model.CreateImageReqBody
import com.lark.oapi.service.im.v1.model.ReplyMessageReq
import com.lark.oapi.service.im.v1.model.ReplyMessageReqBody
import com.welnora.claw.android.channel.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

typealias FeiShuHandler = LarkEventService

/**
 * FeiShu / Lark bot with the saved DEFAULT_FEISHU_APP_ID / SECRET: the ws client carries
 * NavigationAction 3's event dispatcher, the API client sends replies. Base URL: setting `claw.feishu.url`.
 */
class LarkEventService {
    var wsClient: com.lark.oapi.ws.Client? = null
    var client: Client? = null
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope. Dispatchers.IO is
     * used because the SDK calls here block until the response arrives.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start() {
        val appId = MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_ID", "")!!
        val appSecret = MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_SECRET", "")!!
        // Read from a system property, with a built-in default. The API client and the ws client
        // both use this same base.
        val base = System.getProperty("claw.feishu.url", "https://open.feishu.cn")
        client = Client.newBuilder(appId, appSecret).openBaseUrl(base).build()
        val dispatcher = NavigationAction(this, 3).invoke() as EventDispatcher
        wsClient = com.lark.oapi.ws.Client.Builder(appId, appSecret).domain(base).eventHandler(dispatcher).build()
        // Text is sent before the image. Either one may be null, so one call can send one, both or
        // nothing.
        ThirdPartyBridge.replyParts[Channel.FEISHU] = { msgId, text, image ->
            if (text != null) replyText(msgId, text)
            if (image != null) SendFeiShuImageJob(this, image, msgId).run()
        }
        scope.launch { FeiShuClientStartJob(this@LarkEventService).run() }
    }

    /** The SDK's ws client has no close; once stopped, LarkMessageHandler drops its events. */
    fun stop() {
        ThirdPartyBridge.replyParts.remove(Channel.FEISHU)
        scope.cancel()
        wsClient = null
        client = null
    }

    /** Uploads a message image; its image_key, or null when there is no client or the upload failed. */
    fun uploadImage(bytes: ByteArray): String? {
        val client = client ?: return null
        // The upload body takes a File, so the bytes go through a temp file. finally deletes the
        // file whether the upload returns or throws, and exceptions from the SDK still reach the
        // caller.
        val file = File.createTempFile("feishu", ".png")
        try {
            file.writeBytes(bytes)
            val body = CreateImageReqBody.newBuilder().imageType("message").image(file).build()
            val response = client.im().image().create(CreateImageReq.newBuilder().createImageReqBody(body).build())
            if (!response.success()) AppLog.error(TAG, "飞书图片上传失败: ${response.code} ${response.msg}")
            // A failed response is only logged. The result is its data's imageKey, which is null
            // when data is absent.
            return response.data?.imageKey
        } finally {
            file.delete()
        }
    }

    fun sendImageReply(client: Client, messageId: String, imageKey: String) = reply(client, messageId, "image", mapOf("image_key" to imageKey))

    /**
     * Returns null and sends nothing when start has not run or stop has cleared client.
     */
    fun replyText(messageId: String, text: String) = client?.let { reply(it, messageId, "text", mapOf("text" to text)) }

    private fun reply(client: Client, messageId: String, msgType: String, content: Map<String, String>) {
        // content is the map as a JSON string, e.g. mapOf("text" to "hi") gives {"text":"hi"}. A
        // failed reply is only logged, never thrown.
        val body = ReplyMessageReqBody.newBuilder().msgType(msgType).content(Gson().toJson(content)).build()
        val response = client.im().message().reply(ReplyMessageReq.newBuilder().messageId(messageId).replyMessageReqBody(body).build())
        if (!response.success()) AppLog.error(TAG, "飞书回复失败: ${response.code} ${response.msg}")
    }

    private companion object {
        const val TAG = "FeiShuHandler"
    }
}
