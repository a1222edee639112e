/*
 * Sends one user message to a chat-completions endpoint and returns the first choice's reply text,
 * blocking the calling thread for up to two minutes per read. Model and temperature come from the
 * AgentConfig set by initialize or updateConfig. chat reads that config once per call, so a change
 * made mid-call applies from the next call.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

class AgentConfig(val model: String, val temperature: Double = 0.1)

/** The agent: asks an OpenAI-compatible chat endpoint (claw.llm.url) for the answer, with the configured model. */
class AgentService {
    private val http = OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS).build()
    /**
     * Volatile, so a config set on one thread is seen by chat on another.
     */
    @Volatile private var config: AgentConfig? = null

    fun initialize(config: AgentConfig) = updateConfig(config)

    fun updateConfig(config: AgentConfig) {
        this.config = config
    }

    fun chat(text: String): String {
        // chat needs initialize or updateConfig first; otherwise this throws NullPointerException.
        val config = config!!
        val body = mapOf("model" to config.model, "temperature" to config.temperature, "messages" to listOf(mapOf("role" to "user", "content" to text)))
        // chat/completions is appended directly, so the base URL must end with a slash.
        val request = Request.Builder().url(System.getProperty("claw.llm.url", "http://127.0.0.1:8081/v1/") + "chat/completions")
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use {
            val json = it.body!!.string()
            if (!it.isSuccessful) throw IOException("chat ${it.code}: $json")
            // Throws if the reply lacks choices, a first element, or string content.
            JsonParser.parseString(json).asJsonObject["choices"].asJsonArray[0].asJsonObject["message"].asJsonObject["content"].asString
        }
    }
}
