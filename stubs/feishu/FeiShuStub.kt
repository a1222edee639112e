// Stand-in for the FeiShu / Lark open platform (https://open.feishu.cn): tenant token, the ws event
// endpoint and its event stream, image upload and message reply.
package feishu

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lark.oapi.google.protobuf.ByteString
import com.lark.oapi.ws.pb.Pbbp2
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.toByteString
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One app: tokens for its id/secret, a ws event stream of what users write, the images and replies it gets. */
class FeiShuStub(private val appId: String, private val secret: String) : Dispatcher() {
    private val gson = Gson()
    private val server = MockWebServer().also { it.dispatcher = this; it.start() }
    private val tokens = mutableSetOf<String>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    val images = mutableMapOf<String, ByteArray>()
    /** Replies: the message replied to, msg_type, content. */
    val replies = CopyOnWriteArrayList<Triple<String, String, String>>()
    val url: String get() = server.url("/").toString().trimEnd('/')

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        when (path) {
            "/open-apis/auth/v3/tenant_access_token/internal" -> {
                val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
                if (!app(body.get("app_id")?.asString, body.get("app_secret")?.asString)) return answer(10014, "app secret invalid")
                val token = "t-" + UUID.randomUUID()
                // Tokens stay valid until the stub stops, while a real tenant token lapses after
                // the expire seconds it is issued with.
                synchronized(tokens) { tokens += token }
                return answer(0, "ok", mapOf("tenant_access_token" to token, "expire" to 7200), true)
            }
            "/callback/ws/endpoint" -> {
                val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
                if (!app(body.get("AppID")?.asString, body.get("AppSecret")?.asString)) return answer(1000040351, "app id or secret invalid")
                val config = mapOf("ReconnectCount" to 0, "ReconnectInterval" to 1, "ReconnectNonce" to 0, "PingInterval" to 120)
                return answer(0, "ok", mapOf("URL" to url.replace("http", "ws") + "/ws?device_id=stub&service_id=1", "ClientConfig" to config))
            }
            "/ws" -> return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                // Frames the client sends are never read, so its pings get no pong, unlike the
                // FeiShu server, which answers them.
                override fun onOpen(webSocket: WebSocket, response: Response) { sockets += webSocket }
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket }
            })
        }
        if (synchronized(tokens) { request.getHeader("Authorization")?.removePrefix("Bearer ") !in tokens }) return answer(99991663, "Invalid access token")
        if (path == "/open-apis/im/v1/images") {
            val reader = MultipartReader(request.body, request.getHeader("Content-Type")!!.substringAfter("boundary="))
            var image = ByteArray(0)
            while (true) {
                val part = reader.nextPart() ?: break
                // Only the image part is read; the image_type field, which the FeiShu API
                // requires, is not checked.
                if (part.headers["Content-Disposition"]!!.contains("name=\"image\"")) image = part.body.readByteArray()
            }
            if (image.isEmpty()) return answer(234006, "The file is empty")
            val key = "img_" + UUID.randomUUID()
            synchronized(images) { images[key] = image }
            return answer(0, "success", mapOf("image_key" to key))
        }
        val reply = Regex("/open-apis/im/v1/messages/([^/]+)/reply").matchEntire(path) ?: return answer(404, "not found")
        val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
        // Neither the replied message id nor the content is checked, so a reply to an unknown
        // message or naming an unknown image_key is accepted, where FeiShu would refuse it.
        replies += Triple(reply.groupValues[1], body.get("msg_type").asString, body.get("content").asString)
        return answer(0, "success", mapOf("message_id" to "om_" + UUID.randomUUID(), "parent_id" to reply.groupValues[1]))
    }

    /** A user writes text to the bot: an im.message.receive_v1 event on the ws stream; returns the message id. */
    fun userMessage(text: String): String {
        val id = "om_" + UUID.randomUUID()
        val message = mapOf("message_id" to id, "chat_id" to "oc_stub", "chat_type" to "p2p", "message_type" to "text", "content" to gson.toJson(mapOf("text" to text)))
        val header = mapOf("event_id" to UUID.randomUUID().toString(), "event_type" to "im.message.receive_v1", "app_id" to appId, "create_time" to System.currentTimeMillis().toString())
        val payload = gson.toJson(mapOf("schema" to "2.0", "header" to header, "event" to mapOf("message" to message)))
        val headers = mapOf("type" to "event", "message_id" to id, "trace_id" to id, "sum" to "1", "seq" to "0")
        val frame = Pbbp2.Frame.newBuilder().setSeqID(0).setLogID(0).setService(1).setMethod(1).setPayload(ByteString.copyFromUtf8(payload))
        headers.forEach { (k, v) -> frame.addHeaders(Pbbp2.Header.newBuilder().setKey(k).setValue(v)) }
        sockets.forEach { it.send(frame.build().toByteArray().toByteString()) }
        return id
    }

    fun connected() = sockets.isNotEmpty()

    fun stop() {
        sockets.forEach { it.close(1001, "stand-in stopped") }
        server.shutdown()
    }

    private fun app(id: String?, secret: String?) = id == appId && secret == this.secret

    private fun answer(code: Int, msg: String, data: Any? = null, flat: Boolean = false): MockResponse {
        val body = mutableMapOf<String, Any>("code" to code, "msg" to msg)
        if (data != null) if (flat) body.putAll(data as Map<String, Any>) else body["data"] = data
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
    }
}
