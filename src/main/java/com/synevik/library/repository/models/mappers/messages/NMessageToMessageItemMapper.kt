/*
 * Builds one MessageItem from a remote message by copying its metadata, turning its content into
 * parts, deriving a state, attaching files and classifying its origin. Structured content goes
 * through the passed content mapper; otherwise the first available text form is handed to the
 * inherited parseText. Later steps read the state built from the parts gathered so far, so the
 * order matters. The origin depends on isPrivate and isAgentOnly, and an article state replaces
 * every part built before it.
 */
package com.synevik.library.repository.models.mappers.messages

import chatmodels.MessageItem
import chatmodels.MessagePart.ArticleMessagePart
import com.synevik.library.repository.models.remote.messages.NMessage
import dates.DateFormatter
import messagestate.MessageStateFactory
import messagetext.MessageTextUtils

internal class NMessageToMessageItemMapper : AbstractMessageMapper() {
    internal suspend fun mapMessage(
        mapper: NContentItemToMessageContentMapper,
        message: NMessage
    ): MessageItem {
        val target = MessageItem()
        target.cid = message.cid.orEmpty()
        target.createdAt = message.createdAt.time
        target.agent = message.agent
        target.isPrivate = !message.accessibleByCustomers
        target.id = message.id
        target.subject = message.subject

        // Tech messages are labelled "tech" whatever their sender. This label feeds parsing and
        // the state, while setSender below still reads the raw from field.
        val from: String? = if (message.isTechMessage) {
            "tech"
        } else {
            message.from
        }

        when (val content = message.content) {
            null -> {
                // Sources are tried in the order markdown, plain, HTML, email text; when all are
                // null, an empty string is parsed.
                val markdown = message.markdownText ?: message.text ?: message.htmlText ?: message.emailText.orEmpty()
                target.parts.addAll(parseText(target, markdown, from))
            }
            else -> {
                target.parts.addAll(mapper.mapItems(content))
            }
        }


        val state = MessageStateFactory.Builder(rawText = message.text?.trimIndent())
            .apply {
                isTech = from == "tech"
                from?.let { source = it }
                // Parts are counted before file parts are added, so attachments alone never make a
                // message multi-part.
                isMultiPart = target.parts.size > 1
            }

        target.state = state.build()

        // Files that buildFileItem returns null for are dropped. A null file list leaves files
        // null and adds no file parts.
        val files = message.files?.mapNotNull { fileInfo ->
            buildFileItem(
                type = target.type,
                originalName = fileInfo.originalFilename,
                cdnName = fileInfo.cdnName,
                resourceType = fileInfo.resourceType,
                ext = fileInfo.extension,
                size = fileInfo.size
            )
        }

        target.files = files

        if (files != null) {
            target.parts.addAll(
                mapFiles(files)
            )
        }
        target.setSender(MessageItem.Sender.parse(message.from))
        target.techInfo = message.techDataInfo?.let { MessageItem.TechInfo(it) }
        // Preview and state both use message.text, even when the parts came from structured
        // content or another text form.
        target.previewText = MessageTextUtils.toPreview(message.text)
        target.dateText = DateFormatter.format(target.createdAt)
        target.edited = message.edited
        target.read = message.read


        target.isEmail = message.isEmailMessage

        val broadcastId = message.broadcast?.id
        val isBroadcastContent = message.isBroadcastMessage
        val isProactive = message.isTriggerMessage
        val isTargeted = message.isTargetedAutoMessage
        val isManualChat = message.isChatManualMessage
        val isManualEmail = message.isEmailManualMessage
        val isEmailReply = message.isEmailMessage
        val isUnseenResent = message.isResentIfUnseen
        // Branches are checked in priority order. A private message is tagged PRIVATE unless its
        // state is agent-only, and the next four kinds require the broadcast flag. isEmailReply
        // reads the same flag as isEmail, so email messages without a higher-priority kind end up
        // as SENT_BY_EMAIL_REPLY. broadcastId may be null in any branch.
        target.origin = if (target.isPrivate && !target.state.isAgentOnly) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.PRIVATE)
        } else if (isBroadcastContent && isProactive) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.PROACTIVE)
        } else if (isBroadcastContent && isTargeted) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.TARGETED)
        } else if (isBroadcastContent && isManualChat) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.MANUAL_CHAT)
        } else if (isBroadcastContent && isManualEmail) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.MANUAL_EMAIL)
        } else if (isUnseenResent) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.UNSEEN_RESENT)
        } else if (isEmailReply) {
            MessageItem.Origin(broadcastId, MessageItem.Origin.Kind.SENT_BY_EMAIL_REPLY)
        } else {
            null
        }




        // For an article, every part built above, file parts included, is replaced by one article
        // part. Without attachment data its id falls back to 0, and its title and summary stay
        // null.
        if (target.state.isArticle) {
            target.parts.clear()
            val articleData = message.attachmentsData

            target.parts.add(
                ArticleMessagePart(
                    MessageItem.ArticleData(
                        articleId = articleData?.id ?: 0,
                        title = articleData?.title,
                        summary = articleData?.preview
                    )
                )
            )
        }

        return target
    }
}
