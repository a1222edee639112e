/*
 * Converts chat replies to Telegram MarkdownV2 by putting a backslash before reserved characters
 * outside entities. toV2 walks the matches of a standard-Markdown pattern from left to right. It
 * escapes the text between matches and rewrites each match as the V2 entity.
 */
package unnamed

/** Telegram MarkdownV2 for TelegramReplySender. */
object MarkdownUtils {
    /** Text already written with MarkdownV2 entities: *bold*, _italic_, ~strike~, `code`, [text](url). */
    val rules = listOf(
        Regex("(?s).*(?<![*\\\\])\\*[^*\\s][^*\\n]*\\*(?!\\*).*"),
        Regex("(?s).*(?<![_\\\\\\w])_[^_\\s][^_\\n]*_(?![_\\w]).*"),
        Regex("(?s).*(?<![~\\\\])~[^~\\s][^~\\n]*~(?!~).*"),
        Regex("(?s).*`[^`\\n]+`.*"),
        Regex("(?s).*\\[[^\\]\\n]+]\\([^)\\s]+\\).*"),
    )
    private val reserved = Regex("[_*\\[\\]()~`>#+\\-=|{}.!\\\\]")
    /**
     * Alternatives are tried from left to right, so ** and __ win over a single *. For example,
     * "**hi** there." becomes "*hi* there\.".
     */
    private val markdown = Regex(
        "```(?:\\w*\\n)?([\\s\\S]+?)```|`([^`\\n]+)`|\\*\\*(.+?)\\*\\*|__(.+?)__|~~(.+?)~~|\\*(.+?)\\*|" +
            "\\[([^\\]\\n]+)]\\(([^)\\s]+)\\)|^#{1,6} +(.+)$", RegexOption.MULTILINE)

    /**
     * $0 is the whole match, so each reserved character gets a backslash in front: "a.b" becomes
     * "a\.b".
     */
    private fun esc(s: String, r: Regex = reserved) = s.replace(r, "\\\\$0")

    /** Escapes the reserved characters that mark no entity, keeping the entities of [rules]. */
    fun escapeV2(text: String) = esc(text, Regex("[>#+\\-=|{}.!]"))

    /** Standard Markdown to MarkdownV2: code, bold, strike, italic, links and headings become entities, the rest is escaped. */
    fun toV2(text: String): String {
        val out = StringBuilder()
        var last = 0
        for (m in markdown.findAll(text)) {
            val g = m.groupValues
            val code = Regex("[`\\\\]")
            out.append(esc(text.substring(last, m.range.first))).append(when {
                // Inside code only ` and \ are escaped; every other character stays literal.
                g[1].isNotEmpty() -> "```\n" + esc(g[1], code) + "```"
                g[2].isNotEmpty() -> "`" + esc(g[2], code) + "`"
                g[5].isNotEmpty() -> "~" + esc(g[5]) + "~"
                g[6].isNotEmpty() -> "_" + esc(g[6]) + "_"
                g[7].isNotEmpty() -> "[" + esc(g[7]) + "](" + esc(g[8], Regex("[)\\\\]")) + ")"
                else -> "*" + esc(g[3] + g[4] + g[9]) + "*"
            })
            last = m.range.last + 1
        }
        return out.append(esc(text.substring(last))).toString()
    }
}
