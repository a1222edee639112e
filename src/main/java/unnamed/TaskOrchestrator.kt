/*
 * Queues each channel message onto one serial worker, which asks a lazily created agent for an
 * answer. The answer is sent back through the reply handler that the channel registered with
 * ThirdPartyBridge under the message's id.
 */
package unnamed

import android.util.Log
import com.welnora.claw.android.channel.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Base64

/** Runs the channels' messages through the agent, one at a time, and hands each answer to its channel. */
@OptIn(ExperimentalCoroutinesApi::class)
class TaskOrchestrator {
    var agentService: AgentService? = null
    /**
     * Parallelism 1 makes messages run one at a time in submission order. SupervisorJob keeps one
     * failed task from cancelling the rest.
     */
    private val worker = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /** The agent's config: the model chosen in the settings. */
    fun configProvider() = AgentConfig(appViewModel().userInfo.modelId ?: "")

    fun submit(channel: Channel, content: String, msgId: String) {
        worker.launch {
            try {
                // The service is created on the first message with the model chosen then, and is
                // reused afterwards, so a later model change does not reach it.
                val service = agentService ?: AgentService().also { agentService = it }.apply { initialize(configProvider()) }
                val answer = service.chat(content)
                // an answer that is an image data URI goes out as an image
                val image = if (answer.startsWith("data:image/")) Base64.getMimeDecoder().decode(answer.substringAfter(',')) else null
                // If the channel has stopped and removed its handler, the answer is dropped with a
                // warning.
                val reply = ThirdPartyBridge.replyParts[channel] ?: return@launch AppLog.warn("TaskOrchestrator", "${channel.displayName} is not running")
                // When the answer is an image, the text part is null, so only one of the two parts
                // is sent.
                reply(msgId, answer.takeIf { image == null }, image)
            } catch (e: Exception) {
                // A failure is only logged, and the message gets no reply.
                Log.e("TaskOrchestrator", "Task failed", e)
            }
        }
    }
}
