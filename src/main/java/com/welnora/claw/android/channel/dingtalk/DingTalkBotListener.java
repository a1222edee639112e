/*
 * Takes chatbot messages from the DingTalk callback. Before dispatching, it copies each message's
 * reply context onto the shared DingTalkChannelHandler, so that context is already in place when
 * ThirdPartyBridge runs. The text goes out under the handler's channel, and the listener itself
 * replies nothing.
 */
package com.welnora.claw.android.channel.dingtalk;

import com.dingtalk.open.app.api.callback.OpenDingTalkCallbackListener;
import com.dingtalk.open.app.api.models.bot.ChatbotMessage;
import com.dingtalk.open.app.api.models.bot.MessageContent;

import unnamed.AppLog;
import unnamed.DingTalkChannelHandler;
import unnamed.Strings;
import unnamed.ThirdPartyBridge;

/**
 * 钉钉消息回调处理。
 * <p>
 * 收到消息后：
 * 1. 暂存 sessionWebhook/senderStaffId/conversationType/conversationId
 * 2. 将消息内容分发到对应渠道
 */
public final class DingTalkBotListener implements OpenDingTalkCallbackListener<ChatbotMessage, Void> {
    public DingTalkBotListener(DingTalkChannelHandler handler) {
        this.handler = handler;
    }

    /**
     * Runs once per incoming chatbot message. Each message overwrites the stored reply context, so
     * the handler holds only the latest sender's webhook and conversation.
     */
    @Override
    public Void execute(ChatbotMessage message) {
        // Throws NullPointerException on a null message before any handler state changes.
        message.getClass();
        MessageContent text = message.getText();
        String content;
        // A message with no text, or with text but no content, is logged and dispatched as an
        // empty string, never as null.
        if (text == null || (content = text.getContent()) == null) {
            content = "";
        }
        // Logged before the context is stored, using the channel's display name as a prefix. The
        // text logged is the same empty-or-content value that is dispatched.
        AppLog.log("DingTalkHandler", Strings.concatToBuilder("[", this.handler.channel.getDisplayName(), "] 收到消息: ", content, ", sender: ").append(message.getSenderNick()).append(", type: ").append(message.getConversationType()).toString());

        // 初始化连接上下文
        this.handler.sessionWebhook = message.getSessionWebhook();
        this.handler.senderStaffId = message.getSenderStaffId();
        this.handler.conversationType = message.getConversationType();
        this.handler.conversationId = message.getConversationId();

        // 分发到三方渠道消息桥
        ThirdPartyBridge.dispatch(this.handler.channel, content, "uuid-todo");

        // The listener's result type is Void, so this always returns null.
        return null;
    }

    /**
     * Shared handler: this listener reads its channel and writes its reply-context fields on every
     * message.
     */
    final DingTalkChannelHandler handler;
}
