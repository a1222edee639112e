package unnamed

import com.lark.oapi.service.im.ImService
import com.lark.oapi.service.im.v1.model.P2MessageReceiveV1

/** FeiShu message-receive handler of a LarkEventService (smallest form here; the FeiShu channel fills handle). */
class LarkMessageHandler(private val service: LarkEventService) : ImService.P2MessageReceiveV1Handler() {
    override fun handle(event: P2MessageReceiveV1) {}
}
