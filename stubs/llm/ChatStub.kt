// Stand-in for the model provider's OpenAI-compatible chat endpoint (POST {claw.llm.url}/chat/completions)
// that AgentService asks for the agent's answer.
package llm

import com.google.gson.JsonParser
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ChatStub : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }

    /** Starts on a free port; returns the base URL for claw.llm.url. */
    fun start(): String = server.run { start(); url("/v1/").toString() }

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.path != "/v1/chat/completions") return MockResponse().setResponseCode(404)
        val body = JsonParser.parseString(request.body.peek().readUtf8()).asJsonObject
        val model = body["model"]?.asString ?: return MockResponse().setResponseCode(400)
        val question = body["messages"].asJsonArray.last().asJsonObject["content"].asString
        // the answer is made from what it got: the model named and the last user message
        val answer = "$model: $question"
        val choice = mapOf("index" to 0, "finish_reason" to "stop", "message" to mapOf("role" to "assistant", "content" to answer))
        // No usage counts are returned, unlike OpenAI's endpoint, and a request with stream set
        // still gets one plain JSON body rather than server-sent events.
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(Gson().toJson(mapOf("id" to "chatcmpl-${request.sequenceNumber}", "object" to "chat.completion", "model" to model, "choices" to listOf(choice))))
    }
}
