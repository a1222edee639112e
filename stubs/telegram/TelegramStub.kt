// Stand-in for the Telegram Bot API at {claw.telegram.api}bot<token>/<method>: getUpdates (long polling with
// offset and timeout) and sendMessage, which refuses a MarkdownV2 text it cannot parse, as the API does.
package telegram

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.CopyOnWriteArrayList

class TelegramStub(private val token: String) : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    /** Every sendMessage call: chat_id, text, parse_mode and whether it was accepted ("ok"). */
    val sent = CopyOnWriteArrayList<Map<String, Any?>>()
    private val updates = ArrayList<Map<String, Any>>()
    private var nextId = 1L
    private var closed = false

    fun start(): String = server.run { start(); url("/").toString() }

    /** A user writes [text] in chat [chatId]; returns its message_id. */
    @Synchronized
    fun userSays(chatId: Long, text: String): Long {
        val id = nextId++
        updates += mapOf("update_id" to id, "message" to mapOf("message_id" to id, "date" to System.currentTimeMillis() / 1000,
            "chat" to mapOf("id" to chatId, "type" to "private"), "from" to mapOf("id" to chatId, "is_bot" to false), "text" to text))
        (this as Object).notifyAll()
        return id
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val (botToken, method) = Regex("/bot([^/]+)/(\\w+)").matchEntire(request.requestUrl!!.encodedPath)?.destructured
            ?: return answer(404, "Not Found")
        if (botToken != token) return answer(401, "Unauthorized")
        // Parameters are read only from a JSON body; Telegram also takes them from the query
        // string or a form, which are ignored here.
        val params = JsonParser.parseString(request.body.readUtf8().ifEmpty { "{}" }).asJsonObject
        return when (method) {
            "getUpdates" -> answer(200, null, updates(params["offset"]?.asLong ?: 0, params["timeout"]?.asLong ?: 0))
            "sendMessage" -> {
                val text = params["text"]?.asString ?: ""
                val mode = params["parse_mode"]?.asString
                // Length is not checked: a text over 4096 characters, which Telegram refuses as
                // too long, is accepted here.
                val error = if (text.isEmpty()) "message text is empty" else if (mode == "MarkdownV2") v2Error(text) else null
                sent += mapOf("chat_id" to params["chat_id"].asLong, "text" to text, "parse_mode" to mode, "ok" to (error == null))
                if (error != null) answer(400, "Bad Request: $error")
                else answer(200, null, mapOf("message_id" to sent.size, "chat" to mapOf("id" to params["chat_id"].asLong), "text" to text))
            }
            else -> answer(404, "Not Found")
        }
    }

    /** The updates from [offset] on (older ones are confirmed and forgotten), waiting up to [timeout] s for one. */
    @Synchronized
    private fun updates(offset: Long, timeout: Long): List<Map<String, Any>> {
        updates.removeAll { (it["update_id"] as Long) < offset }
        val end = System.currentTimeMillis() + timeout * 1000
        while (updates.isEmpty() && !closed && System.currentTimeMillis() < end) (this as Object).wait(end - System.currentTimeMillis())
        return ArrayList(updates)
    }

    @Synchronized
    override fun shutdown() {
        closed = true
        (this as Object).notifyAll()
    }

    private fun answer(code: Int, description: String?, result: Any? = null) = MockResponse().setResponseCode(code).setBody(
        Gson().toJson(mapOf("ok" to (code == 200), "result" to result, "error_code" to code.takeIf { it != 200 }, "description" to description)))

    /** Why the API would refuse [t] as MarkdownV2 ("can't parse entities"), or null when it parses. */
    private fun v2Error(t: String): String? {
        val open = ArrayList<String>()
        var i = 0
        while (i < t.length) {
            val top = open.lastOrNull()
            val closer = if (top == "(") ")" else top
            when {
                t[i] == '\\' -> i += 2
                // inside code and a link's URL only the closing mark counts
                top == "`" || top == "```" || top == "(" -> if (t.startsWith(closer!!, i)) { open.removeAt(open.size - 1); i += closer.length } else i++
                top == "[" && t.startsWith("](", i) -> { open[open.size - 1] = "("; i += 2 }
                else -> {
                    val mark = listOf("```", "||", "__", "*", "_", "~", "`", "[").firstOrNull { t.startsWith(it, i) }
                    when {
                        mark == null && t[i] in "]()>#+-=|{}.!" ->
                            return "can't parse entities: Character '${t[i]}' is reserved and must be escaped with the preceding '\\'"
                        mark == null -> i++
                        mark != "[" && mark == top -> { open.removeAt(open.size - 1); i += mark.length }
                        else -> { open += mark; i += mark.length }
                    }
                }
            }
        }
        return open.lastOrNull()?.let { "can't parse entities: Can't find end of the entity starting with '$it'" }
    }
}
