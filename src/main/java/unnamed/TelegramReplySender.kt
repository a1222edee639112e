/*
 * Sends a Telegram reply as MarkdownV2, escaping text that matches a MarkdownUtils rule and
 * converting other text with toV2; exceptions are logged, not rethrown.
 */
package unnamed

/**
 * 发送 Telegram 回复。
 */
suspend fun TelegramReplySender(
    content: String,
    handler: TelegramHandler,
    chatId: Long,
) {
    try {
        val rules = MarkdownUtils.rules
        // The early return keeps the toV2 path below for text that no rule matches.
        if (rules.isNotEmpty() && rules.any { it.matches(content) }) {
            val escaped = MarkdownUtils.escapeV2(content)
            val ok = handler.sendMessage(chatId, escaped, "MarkdownV2")
            // 以 MarkdownV2 发送失败时退回纯文本
            if (!ok) handler.sendMessage(chatId, content, null)
            return
        }
        // A false send result here gets no plain-text retry.
        val v2 = MarkdownUtils.toV2(content)
        handler.sendMessage(chatId, v2, "MarkdownV2")
    } catch (e: Exception) {
        android.util.Log.e("TelegramHandler", "Telegram 回复失败", e)
    }
}
