/*
 * Turns a message's structured content items into display parts. Each item's type name is matched
 * against ContentType. Text, code, image and knowledge-base items become one part each, and
 * blockquotes recurse over their children into a single paragraph part. Block items instead
 * flatten their inline children into one markdown string, adding bold, italic and strikethrough
 * markers, code fences and links. That string goes to toMessageParts with the sender role given at
 * construction.
 */
package com.synevik.library.repository.models.mappers.messages

import chatmodels.ContentType
import chatmodels.InlineType
import chatmodels.MessageItem
import chatmodels.MessagePart
import chatmodels.MessagePart.ArticleMessagePart
import chatmodels.MessagePart.CodeMessagePart
import chatmodels.MessagePart.LinkMessagePart
import chatmodels.MessagePart.MarkdownMessagePart
import chatmodels.MessagePart.ParagraphMessagePart
import com.synevik.library.repository.models.remote.messages.NContentItem
import markdown.toMessageParts

internal class NContentItemToMessageContentMapper(private val role: String) {

    /**
     * Items that resolve to null are dropped and empty lists add nothing; the remaining parts are
     * concatenated in input order.
     */
    internal suspend fun mapItems(items: List<NContentItem>): List<MessagePart> {
        return items.mapNotNull { mapItem(it) }.flatten()
    }

    private fun mapItem(item: NContentItem): List<MessagePart>? {
        // An unrecognised type name falls back to NONE, so such items are silently dropped rather
        // than rendered.
        val type = ContentType.values().find {
            it.apiName == item.type
        } ?: ContentType.NONE
        return when (type) {
            ContentType.NONE -> null
            ContentType.BLOCK -> parseBlock(item, role)
            ContentType.TEXT -> item.text?.let { listOf(MarkdownMessagePart(it)) } ?: listOf()
            ContentType.CODE -> item.code?.let { listOf(CodeMessagePart(it)) } ?: listOf()
            ContentType.IMAGE -> item.src?.let { listOf(LinkMessagePart(it)) }
            ContentType.BLOCKQUOTE -> {
                // A missing children list drops the whole blockquote. Children are mapped by this
                // same method, so quotes can nest and unknown children vanish.
                val parts = item.children?.mapNotNull { mapItem(it) }?.flatten() ?: return null
                listOf(ParagraphMessagePart(parts))
            }
            ContentType.KNOWLEDGE_BASE -> {
                val articleMessage = item.id?.let {
                    ArticleMessagePart(MessageItem.ArticleData(it.toInt()))
                }
                articleMessage?.let { listOf(it) }
            }
        }
    }

    private fun parseBlock(item: NContentItem, role: String): List<MessagePart>? {
        val children = item.children ?: return null
        // The accumulator is named append. Every child's rendered text is concatenated into it in
        // order, and the whole string is parsed into parts once at the end.
        return children.fold(StringBuilder()) { append, child: NContentItem ->
            val type = InlineType.values().find {
                it.apiName == child.type
            } ?: InlineType.TEXT

            val result = when (type) {
                InlineType.TEXT -> {
                    val text = child.text.orEmpty()
                    if (child.format.isNullOrBlank()) {
                        text
                    } else {
                        // Surrounding whitespace stays outside the markdown markers
                        val preFirst = text.indexOfFirst { !it.isWhitespace() }
                        val preLast = text.indexOfLast { !it.isWhitespace() }

                        val trimmedStart = if (preFirst == -1) "" else text.substring(0, preFirst)
                        val trimmedEnd = if (preFirst == -1) "" else text.substring(preLast + 1, text.length)
                        val result = StringBuilder(text.trim())
                        // Each format letter wraps the current result, so later letters end up
                        // outermost; letters other than b, i and s are ignored.
                        child.format.forEach {
                            when (it) {
                                'b' -> {
                                    result.insert(0,"**")
                                    result.append("**")
                                }
                                'i' -> {
                                    result.insert(0,"*")
                                    result.append("*")
                                }
                                's' -> {
                                    result.insert(0,"~~")
                                    result.append("~~")
                                }
                            }
                        }
                        result.insert(0, trimmedStart).append(trimmedEnd).toString()
                    }
                }
                InlineType.CODE -> {
                    val code = child.code
                    val isInline = child.inline
                    when {
                        code == null -> null
                        // A null inline flag is treated as block code and gets triple backticks,
                        // with no line breaks added around the code.
                        isInline == true -> "`$code`"
                        else -> "```$code```"
                    }
                }
                InlineType.LINK -> {
                    val href = child.href
                    // Only the first child's text is used as the label, and without it the href
                    // itself is shown; a missing href renders nothing.
                    val text = child.children?.firstOrNull()?.text
                    if (href != null) {
                       "[${text ?: href}]($href)"
                    } else {
                        ""
                    }
                }
            }
            append.append(result)
        }.toString().toMessageParts(role)
    }
}
