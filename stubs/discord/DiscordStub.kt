// Stand-in for Discord: the Gateway v10 WebSocket (HELLO, IDENTIFY -> READY or close 4004, heartbeat ACK,
// MESSAGE_CREATE) at {claw.discord.gateway}, and the REST call POST {claw.discord.api}channels/{id}/messages
// (JSON, or multipart with payload_json and files[0]).
package discord

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class DiscordStub(private val botToken: String) : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    /** Tokens given in IDENTIFY, right or wrong. */
    val identified = CopyOnWriteArrayList<String>()
    /** Messages created through REST. */
    val created = CopyOnWriteArrayList<Map<String, Any?>>()
    private val sessions = CopyOnWriteArrayList<WebSocket>()
    private val ids = AtomicLong(1000)
    private val bot = mapOf("id" to "1", "username" to "claw", "bot" to true)

    fun start() = server.start()
    fun gatewayUrl() = server.url("/gateway").toString().replaceFirst("http", "ws") + "?v=10&encoding=json"
    fun apiUrl() = server.url("/api/v10/").toString()

    /** A user writes [content] in [channelId]: every identified session gets MESSAGE_CREATE; returns the message id. */
    fun userSays(channelId: String, content: String) =
        message(channelId, content, mapOf("id" to "7", "username" to "user"), null, emptyList())["id"] as String

    private fun message(channelId: String, content: String, author: Any, ref: Any?, files: List<Any>): Map<String, Any?> {
        val msg = mapOf("id" to ids.incrementAndGet().toString(), "channel_id" to channelId, "content" to content,
            "author" to author, "message_reference" to ref, "attachments" to files)
        // The frame's s is the shared message counter, not a count of this session's events as
        // Discord keeps it, so after READY with s 1 the first message arrives with s 1001.
        sessions.forEach { it.send(Gson().toJson(mapOf("op" to 0, "t" to "MESSAGE_CREATE", "s" to ids.get(), "d" to msg))) }
        return msg
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        if (path == "/gateway") return MockResponse().withWebSocketUpgrade(Session())
        val channelId = Regex("/api/v10/channels/(\\d+)/messages").matchEntire(path)?.groupValues?.get(1)
            ?: return MockResponse().setResponseCode(404)
        if (request.getHeader("Authorization") != "Bot $botToken")
            return MockResponse().setResponseCode(401).setBody("""{"message": "401: Unauthorized", "code": 0}""")
        val type = request.getHeader("Content-Type") ?: ""
        var payload = JsonObject()
        val files = mutableListOf<Any>()
        if (type.startsWith("multipart/")) MultipartReader(request.body, type.substringAfter("boundary=")).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                if ("name=\"payload_json\"" in disposition) payload = JsonParser.parseString(part.body.readUtf8()).asJsonObject
                else files += mapOf("filename" to disposition.substringAfter("filename=\"").substringBefore('"'),
                    "size" to part.body.readByteArray().size)
            }
        } else payload = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val content = payload["content"]?.asString ?: ""
        // Only content and attachments count here, so a message carrying just embeds, which
        // Discord accepts, is refused with 50035.
        if (content.isEmpty() && files.isEmpty() || content.length > 2000)
            return MockResponse().setResponseCode(400).setBody("""{"message": "Invalid Form Body", "code": 50035}""")
        val ref = payload["message_reference"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("message_id")?.asString
        val msg = message(channelId, content, bot, ref?.let { mapOf("message_id" to it) }, files)
        created += msg
        return MockResponse().setBody(Gson().toJson(msg))
    }

    private inner class Session : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"op":10,"d":{"heartbeat_interval":41250}}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonParser.parseString(text).asJsonObject
            when (frame["op"].asInt) {
                1 -> webSocket.send("""{"op":11}""")
                2 -> {
                    val token = frame["d"].asJsonObject["token"].asString
                    // Only the token is checked: intents, which Discord requires in a v10
                    // IDENTIFY, are not read, and every identified session gets every
                    // MESSAGE_CREATE.
                    if (token == botToken) sessions += webSocket
                    identified += token
                    if (token != botToken) webSocket.close(4004, "Authentication failed.")
                    else {
                        webSocket.send(Gson().toJson(mapOf("op" to 0, "t" to "READY", "s" to 1,
                            "d" to mapOf("v" to 10, "user" to bot, "session_id" to "s${identified.size}"))))
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sessions -= webSocket
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sessions -= webSocket
        }
    }
}
