/*
 * Rebuilds a MessageItem from a socket edit event: copies id, sender and chat, marks it edited,
 * then appends content parts followed by file parts.
 */
package com.synevik.library.repository.models.mappers.messages

import messaging.MessageItem
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit

internal class MessageSocketEditToMessageItemMapper : AbstractMessageMapper() {

    suspend fun parse(mapper: NContentItemToMessageContentMapper, data: MessageSocketEdit): MessageItem {
        val message = MessageItem().also {
            it.id = data.id()
            it.sender = data.sender()
            it.chatId = data.chatId()
            it.edited = true
        }
        data.contentItems()?.apply {
            message.parts.addAll(mapper.mapItems(this))
        }
        // buildFileItem returns null for files lacking a name or resource type, so mapNotNull
        // drops them; an absent file list leaves files null.
        message.files = data.files()?.mapNotNull {
            buildFileItem(message.text, it.originalFilename, it.cdnName, it.resourceType, it.extension, it.size, null)
        }?.toMutableList()
        message.files?.apply {
            message.parts.addAll(mapFiles(this))
        }
        return message
    }
}
