// Stand-in for the QQ bot OpenAPI v2 (bots.qq.com token, api.sgroup.qq.com gateway, message and file endpoints).
package qq

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One bot app: issues tokens for its id/secret, runs its event gateway, keeps what is sent and uploaded. */
class QqBotStub(private val appId: String, private val secret: String) : Dispatcher() {
    private val gson = Gson()
    private val server = MockWebServer().also { it.dispatcher = this; it.start() }
    private val tokens = mutableSetOf<String>()
    private val files = mutableMapOf<String, ByteArray>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private var seq = 0
    /** Messages sent to users and groups: "users/<openid>" or "groups/<openid>" to the message body. */
    val sent = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    val url: String get() = server.url("/").toString().trimEnd('/')

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path!!
        if (path == "/app/getAppAccessToken") {
            val body = parse(request)
            if (body.get("appId")?.asString != appId || body.get("clientSecret")?.asString != secret) return answer(mapOf("code" to 100016, "message" to "invalid appid or secret"))
            val token = UUID.randomUUID().toString()
            synchronized(tokens) { tokens += token }
            // Issued tokens never expire here, though expires_in is sent.
            return answer(mapOf("access_token" to token, "expires_in" to "7200"))
        }
        // the gateway socket authenticates with its IDENTIFY frame
        if (path == "/websocket") return MockResponse().withWebSocketUpgrade(Gateway())
        if (!valid(request.getHeader("Authorization"))) return answer(mapOf("code" to 11244, "message" to "token not exist or expire"), 401)
        if (path == "/gateway") return answer(mapOf("url" to url.replace("http", "ws") + "/websocket"))
        val m = Regex("/v2/(users|groups)/([^/]+)/(messages|files)").matchEntire(path) ?: return answer(mapOf("code" to 404, "message" to "not found"), 404)
        val target = m.groupValues[1] + "/" + m.groupValues[2]
        val body = parse(request)
        if (m.groupValues[3] == "files") {
            val key = UUID.randomUUID().toString()
            // Only file_data is read: an upload by url, which QQ also accepts, fails here, and
            // file_type is ignored.
            synchronized(files) { files[key] = Base64.getDecoder().decode(body.get("file_data").asString) }
            if (body.get("srv_send_msg")?.asBoolean == true) {
                sent += target to gson.toJsonTree(mapOf("msg_type" to 7, "media" to mapOf("file_info" to key))).asJsonObject
                return answer(mapOf("file_uuid" to key, "ttl" to 0))
            }
            return answer(mapOf("file_uuid" to key, "file_info" to key, "ttl" to 3600))
        }
        val fileInfo = body.getAsJsonObject("media")?.get("file_info")?.asString
        if (body.get("msg_type").asInt == 7 && synchronized(files) { fileInfo !in files }) return answer(mapOf("code" to 40034, "message" to "file_info invalid"), 400)
        // msg_id and msg_seq are not checked, so every reply is kept, whereas QQ rejects a
        // repeated msg_seq for the same msg_id.
        sent += target to body
        return answer(mapOf("id" to UUID.randomUUID().toString(), "timestamp" to System.currentTimeMillis() / 1000))
    }

    /** A user writes to the bot (in a group when groupOpenid is given); returns the message id. */
    fun userMessage(userOpenid: String, content: String, groupOpenid: String? = null): String {
        val id = "msg-" + UUID.randomUUID()
        val d = if (groupOpenid == null) mapOf("id" to id, "content" to content, "author" to mapOf("user_openid" to userOpenid))
        else mapOf("id" to id, "content" to " $content", "group_openid" to groupOpenid, "author" to mapOf("member_openid" to userOpenid))
        val event = gson.toJson(mapOf("op" to 0, "s" to ++seq, "t" to if (groupOpenid == null) "C2C_MESSAGE_CREATE" else "GROUP_AT_MESSAGE_CREATE", "d" to d))
        sockets.forEach { it.send(event) }
        return id
    }

    fun connected() = sockets.isNotEmpty()

    fun stop() {
        sockets.forEach { it.close(1001, "stand-in stopped") }
        server.shutdown()
    }

    private fun valid(auth: String?) = synchronized(tokens) { auth?.removePrefix("QQBot ") in tokens }

    private fun parse(request: RecordedRequest) = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)

    private fun answer(body: Any, code: Int = 200) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private inner class Gateway : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"op":10,"d":{"heartbeat_interval":45000}}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = gson.fromJson(text, JsonObject::class.java)
            when (frame.get("op").asInt) {
                1 -> webSocket.send("""{"op":11}""")
                // valid strips an optional QQBot prefix, so a bare token passes too, though QQ
                // expects "QQBot " before it; intents are not read.
                2 -> if (valid(frame.getAsJsonObject("d").get("token").asString)) {
                    webSocket.send(gson.toJson(mapOf("op" to 0, "s" to ++seq, "t" to "READY", "d" to mapOf("version" to 1, "session_id" to UUID.randomUUID().toString()))))
                    sockets += webSocket
                } else webSocket.close(4004, "invalid token")
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= webSocket
        }
    }
}
