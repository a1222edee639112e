/*
 * Handles each received IM event. Text messages have the text field of their JSON content read and
 * the mention placeholders removed. The result goes, together with the message id, to
 * ThirdPartyBridge under Channel.FEISHU.
 */
package unnamed

import com.google.gson.JsonParser
import com.lark.oapi.service.im.ImService
import com.lark.oapi.service.im.v1.model.P2MessageReceiveV1
import com.welnora.claw.android.channel.Channel

/** im.message.receive_v1: the text, @mentions stripped ("" for other kinds), and message id go to the bridge. */
class LarkMessageHandler(private val service: LarkEventService) : ImService.P2MessageReceiveV1Handler() {
    override fun handle(event: P2MessageReceiveV1) {
        if (service.wsClient == null) return
        val message = event.event.message
        val text = if (message.messageType != "text") "" else
            JsonParser.parseString(message.content).asJsonObject.get("text").asString.replace(Regex("@_user_\\d+"), "").trim()
        AppLog.info("FeiShuHandler", "收到消息: $text")
        ThirdPartyBridge.dispatch(Channel.FEISHU, text, message.messageId)
    }
}
