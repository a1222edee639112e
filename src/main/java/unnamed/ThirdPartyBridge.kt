/*
 * Routes messages from the channel handlers into the app's task orchestrator. For each Channel it
 * keeps the suspend lambda that sends an answer back, keyed in a concurrent map because handlers
 * start and stop independently.
 */
package unnamed

import com.welnora.claw.android.channel.Channel
import java.util.concurrent.ConcurrentHashMap

/** 三方渠道消息桥: a channel's message goes to the agent, the answer back to that channel's reply part. */
object ThirdPartyBridge {
    /**
     * The reply part of each running channel, put by its handler on start and removed on stop: it gets the
     * message id as dispatched and the answer, as text or as image bytes.
     */
    val replyParts = ConcurrentHashMap<Channel, suspend (msgId: String, text: String?, image: ByteArray?) -> Unit>()

    @JvmStatic
    fun dispatch(channel: Channel, content: String, msgId: String) {
        appViewModel().taskOrchestrator.submit(channel, content, msgId)
    }
}
