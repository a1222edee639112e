/*
 * Tests the agent bridge for Discord and Telegram against local stubs and a ChatStub LLM answering
 * as model-x. AppGlobals.startChannels starts a channel only when its token is saved; with none,
 * it registers no reply functions and opens no Discord socket. Discord must identify with the
 * saved token and answer a user as a reply to that message. It must also ignore its own echoed
 * message and send images as attachments. Telegram replies in MarkdownV2 and resends as plain text
 * when the API refuses the markup.
 */
package unnamed

import com.welnora.claw.android.channel.Channel
import discord.DiscordStub
import kotlinx.coroutines.runBlocking
import llm.ChatStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telegram.TelegramStub

/** The agent bridge with Discord and Telegram: channel messages through the bridge to the agent and its answers back. */
@RunWith(RobolectricTestRunner::class)
class ChannelBridgeTest {
    private val chat = ChatStub()
    private val stubs = mutableListOf<() -> Unit>()

    @Before fun setUp() {
        System.setProperty("claw.llm.url", chat.start())
        appViewModel().userInfo = appViewModel().userInfo.copyWith(modelId = "model-x")
    }

    @After fun tearDown() {
        AppGlobals.releaseResources()
        stubs.forEach { it() }
        chat.server.shutdown()
    }

    /**
     * Up to 200 polls at 25 ms, about 5 seconds.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) { if (what()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    @Test fun noChannelConfiguredStartsNothing() {
        AppGlobals.startChannels()
        assertTrue(ThirdPartyBridge.replyParts.isEmpty())
        assertEquals(null, DiscordGateway.instance.webSocket)
    }

    @Test fun discordUserMessageIsAnsweredAsReplyAndImageAsFile() {
        val stub = DiscordStub("bot-token").apply { start() }
        System.setProperty("claw.discord.gateway", stub.gatewayUrl())
        System.setProperty("claw.discord.api", stub.apiUrl())
        stubs += stub.server::shutdown
        MmkvHolder.mmkv.encode("DEFAULT_DISCORD_BOT_TOKEN", "bot-token")
        AppGlobals.startChannels()
        // The gateway stub records each token identified with; exactly one identify, using the
        // saved token, is expected.
        waitFor { stub.identified == listOf("bot-token") }
        val asked = stub.userSays("100", "hello")
        waitFor { stub.created.isNotEmpty() }
        val answer = stub.created[0]
        assertEquals("model-x: hello", answer["content"])
        assertEquals(mapOf("message_id" to asked), answer["message_reference"])
        // The agent's request to the LLM carries temperature 0.1.
        val request = chat.server.takeRequest()
        assertTrue(request.body.readUtf8().contains("\"temperature\":0.1"))
        // the bot's own message comes back over the gateway and is not answered
        Thread.sleep(500)
        assertEquals(1, stub.created.size)
        // The Discord target is the channel id and message id joined by a colon, and the bytes go
        // out as image.png with their size.
        runBlocking { ThirdPartyBridge.replyParts[Channel.DISCORD]!!("100:$asked", null, byteArrayOf(1, 2, 3)) }
        assertEquals(listOf(mapOf("filename" to "image.png", "size" to 3)), stub.created[1]["attachments"])
    }

    @Test fun telegramUpdateIsAnsweredInMarkdownV2() {
        val stub = TelegramStub("tg-token")
        System.setProperty("claw.telegram.api", stub.start())
        stubs += stub.server::shutdown
        MmkvHolder.mmkv.encode("DEFAULT_TELEGRAM_BOT_TOKEN", "tg-token")
        AppGlobals.startChannels()
        stub.userSays(42, "**hi**")
        waitFor { stub.sent.isNotEmpty() }
        // The Markdown bold markers become a single MarkdownV2 asterisk, and the hyphen in the
        // model id is escaped with a backslash.
        assertEquals(mapOf("chat_id" to 42L, "text" to "model\\-x: *hi*", "parse_mode" to "MarkdownV2", "ok" to true), stub.sent[0])
    }

    @Test fun telegramRefusedMarkdownFallsBackToPlainText() {
        val stub = TelegramStub("tg-token")
        System.setProperty("claw.telegram.api", stub.start())
        stubs += stub.server::shutdown
        // Called directly, without startChannels. The stub answers the MarkdownV2 attempt with ok
        // false, so the sender resends the same text with no parse_mode.
        runBlocking { TelegramReplySender("*Total*: 2 * 3 = 6", TelegramHandler("tg-token"), 42) }
        assertEquals(listOf("MarkdownV2" to false, null to true), stub.sent.map { it["parse_mode"] to it["ok"] })
        assertEquals("*Total*: 2 * 3 = 6", stub.sent[1]["text"])
    }
}
