/*
 * Runs the DingTalk, FeiShu and QQ channels end to end against local platform stubs and a ChatStub
 * LLM. The LLM's answers echo the model id, set to model-x in setUp, so answer can predict every
 * reply. FeiShu and QQ read saved app id and secret and are started by AppGlobals.startChannels,
 * while DingTalk's handler is built and fed directly. Image replies go through
 * ThirdPartyBridge.replyParts for the channel, keyed by a target string that channel parses.
 * tearDown releases app resources first, then runs the stop actions newest first, then shuts the
 * chat server.
 */
package unnamed

import com.dingtalk.open.app.api.models.bot.ChatbotMessage
import com.dingtalk.open.app.api.models.bot.MessageContent
import com.welnora.claw.android.channel.dingtalk.DingTalkBotListener
import dingtalk.DingTalkWebhookStub
import feishu.FeiShuStub
import kotlinx.coroutines.runBlocking
import llm.ChatStub
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.LinkedBlockingQueue
import com.welnora.claw.android.channel.Channel
import org.robolectric.RobolectricTestRunner
import qq.QqBotStub

/** DingTalk, FeiShu and QQ: bot messages from the platforms' stand-ins through the bridge, answers back to them. */
@RunWith(RobolectricTestRunner::class)
class BotChannelsTest {
    /**
     * Stop actions registered during a test, run in reverse so a handler closes before the stub it
     * talks to.
     */
    private val closers = mutableListOf<() -> Unit>()

    private val chat = ChatStub()

    @Before fun setUp() {
        System.setProperty("claw.llm.url", chat.start())
        appViewModel().userInfo = appViewModel().userInfo.copyWith(modelId = "model-x")
    }

    @After fun tearDown() {
        AppGlobals.releaseResources()
        closers.reversed().forEach { it() }
        chat.server.shutdown()
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 seconds of real time; no looper is driven here.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(400) { if (what()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /**
     * Writes each key and value to the app's store, where channel startup reads its credentials.
     */
    private fun save(vararg pairs: Pair<String, String>) = pairs.forEach { MmkvHolder.mmkv.encode(it.first, it.second) }

    private fun answer(text: String) = "model-x: $text"

    @Test fun dingTalkBotMessageIsAnsweredAtItsSessionWebhook() {
        val stub = DingTalkWebhookStub().also { closers += it::stop }
        val handler = DingTalkChannelHandler().also { it.init(); closers += it::stop }
        // the SDK's stream reaches only DingTalk: bot messages are fed at its listener
        val listener = DingTalkBotListener(handler)
        val session = stub.newSession()
        listener.execute(ChatbotMessage().apply {
            text = MessageContent().apply { content = "hello" }
            sessionWebhook = session; conversationId = "cid-1"; senderStaffId = "staff-1"
        })
        waitFor { stub.received.isNotEmpty() }
        // The handler keeps the last message's conversation and sender ids.
        assertEquals("cid-1" to "staff-1", handler.conversationId to handler.senderStaffId)
        // The stub records the session part of the webhook URL with the JSON body, so the reply is
        // shown landing at the message's own session.
        assertEquals(session.substringAfter("session=") to answer("hello"), stub.received[0].let { it.first to it.second.getAsJsonObject("text")["content"].asString })
        // a message without text is handed on as ""
        listener.execute(ChatbotMessage().apply { sessionWebhook = session })
        waitFor { stub.received.size == 2 }
        assertEquals(answer(""), stub.received[1].second.getAsJsonObject("text")["content"].asString)
    }

    @Test fun feiShuTextIsAnsweredAsReplyAndImageUploadedThenReplied() {
        val stub = FeiShuStub("cli_app", "fs-secret").also { closers += it::stop }
        System.setProperty("claw.feishu.url", stub.url)
        save("DEFAULT_FEISHU_APP_ID" to "cli_app", "DEFAULT_FEISHU_APP_SECRET" to "fs-secret")
        // Credentials are saved first because startChannels reads them to decide which channels to
        // start.
        AppGlobals.startChannels()
        waitFor { stub.connected() }
        val asked = stub.userMessage("@_user_1 hello")
        waitFor { stub.replies.isNotEmpty() }
        // The mention is stripped so the model sees only hello, and the reply goes to the asked
        // message as text JSON.
        assertEquals(Triple(asked, "text", """{"text":"${answer("hello")}"}"""), stub.replies[0])
        // The bytes are uploaded first, and the reply carries the image key the stub issued for
        // them.
        runBlocking { ThirdPartyBridge.replyParts[Channel.FEISHU]!!(asked, null, byteArrayOf(1, 2, 3)) }
        waitFor { stub.replies.size == 2 }
        val key = stub.images.keys.single()
        assertEquals(Triple(asked, "image", """{"image_key":"$key"}"""), stub.replies[1])
        // an upload the platform refuses gives no key: logged, nothing replied
        runBlocking { ThirdPartyBridge.replyParts[Channel.FEISHU]!!(asked, null, ByteArray(0)) }
        // Gives the refused upload time to finish before checking that no reply was added.
        Thread.sleep(200)
        assertEquals(2, stub.replies.size)
    }

    @Test fun qqMessagesAreAnsweredToTheirOwnTargetsAndMediaSentByFileInfo() {
        val stub = QqBotStub("qq-app", "qq-secret").also { closers += it::stop }
        System.setProperty("claw.qq.url", stub.url)
        // Both the API and the auth URL point at the stub.
        System.setProperty("claw.qq.auth", stub.url)
        save("DEFAULT_QQ_APP_ID" to "qq-app", "DEFAULT_QQ_APP_SECRET" to "qq-secret")
        AppGlobals.startChannels()
        waitFor { stub.connected() }
        // a group @ message, and a C2C one arriving while the first is still being answered
        val asked = mapOf("groups/g-1" to stub.userMessage("u-1", "hello", groupOpenid = "g-1"), "users/u-2" to stub.userMessage("u-2", "hi"))
        // Both messages are answered, each to its own group or user target, replying to its own
        // msg_id with msg_type 0.
        waitFor { stub.sent.size == 2 }
        assertEquals(mapOf("groups/g-1" to listOf(answer("hello"), asked["groups/g-1"], 0), "users/u-2" to listOf(answer("hi"), asked["users/u-2"], 0)),
            stub.sent.associate { (target, body) -> target to listOf(body["content"].asString, body["msg_id"].asString, body["msg_type"].asInt) })
        // image answers: uploaded, then their file_info sent as media messages replying to their own message
        runBlocking {
            // The target string holds the openid, whether it is a group, and the message id,
            // joined by colons.
            ThirdPartyBridge.replyParts[Channel.QQ]!!("g-1:true:${asked["groups/g-1"]}", null, byteArrayOf(1, 2, 3))
            ThirdPartyBridge.replyParts[Channel.QQ]!!("u-2:false:${asked["users/u-2"]}", null, byteArrayOf(4))
        }
        waitFor { stub.sent.size == 4 }
        for ((target, body) in stub.sent.drop(2)) {
            // Media messages use msg_type 7 and reply to the original message id.
            assertEquals(listOf(7, asked[target]), listOf(body["msg_type"].asInt, body["msg_id"].asString))
            assertTrue(body.getAsJsonObject("media").has("file_info"))
        }
        // an upload answer without file_info was sent already: success; a malformed one: UploadException
        val results = LinkedBlockingQueue<Any>()
        val callback = object : ApiCallback {
            override fun onSuccess(result: Any) { results += result }
            override fun onError(exception: UploadException) { results += exception }
        }
        // The listener is fed directly, so neither answer reaches the stub and the sent count
        // stays at 4.
        UploadListener(QBotApiClient(), "g-1", true, "a.png", 1, callback).apply { onSuccess("""{"file_uuid":"x"}"""); onSuccess("not json") }
        assertEquals("""{"file_uuid":"x"}""", results.poll())
        assertTrue(results.poll() is UploadException)
        assertEquals(4, stub.sent.size)
    }
}
