/*
 * Builds a ChatInfo summary from a single remote message, treating that message as the chat's last
 * message and its creation time as last activity.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.mappers.messages.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.messages.NMessage
import chats.ChatInfo

internal open class NMessageToChatInfoMapper(
    private val messageItemMapper: NMessageToMessageItemMapper = NMessageToMessageItemMapper()
) {

    open suspend fun map(message: NMessage): ChatInfo {
        // A chat of 0 falls back to broadcastChat, so chat=0 with broadcastChat=7 yields 7.
        val chat = if (message.chat == 0) message.broadcastChat else message.chat
        // The agent set holds the agent converted with toInt, and is empty when agent is null.
        return ChatInfo(
            chat,
            lastActivityAt = message.createdAt.time,
            lastMessage = messageItemMapper.mapMessage(
                NContentItemToMessageContentMapper(message.from),
                message
            ),
            agents = message.agent?.let { mutableSetOf(it.toInt()) } ?: mutableSetOf()
        )
    }
}
