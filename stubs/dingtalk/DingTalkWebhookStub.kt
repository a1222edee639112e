// Stand-in for DingTalk's robot session webhook (https://oapi.dingtalk.com/robot/sendBySession?session=...).
package dingtalk

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Hands out session webhooks and records, per session, the messages posted to them. */
class DingTalkWebhookStub : Dispatcher() {
    private val gson = Gson()
    private val server = MockWebServer().also { it.dispatcher = this; it.start() }
    private val sessions = mutableSetOf<String>()
    /** Session to posted message body, in arrival order. */
    val received = CopyOnWriteArrayList<Pair<String, JsonObject>>()

    /** A new conversation's session webhook, as DingTalk puts it in each bot message. */
    fun newSession(): String {
        val session = UUID.randomUUID().toString()
        synchronized(sessions) { sessions += session }
        return server.url("/robot/sendBySession?session=$session").toString()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val session = request.requestUrl?.queryParameter("session")
        // Sessions here never expire, unlike DingTalk's session webhooks, which stop working after
        // the expiry time sent with each message.
        val known = request.requestUrl?.encodedPath == "/robot/sendBySession" && synchronized(sessions) { session in sessions }
        val answer = if (!known) mapOf("errcode" to 300001, "errmsg" to "session 不存在") else {
            received += session!! to gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
            mapOf("errcode" to 0, "errmsg" to "ok")
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
    }

    fun stop() = server.shutdown()
}
