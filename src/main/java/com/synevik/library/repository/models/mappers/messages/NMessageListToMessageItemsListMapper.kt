/*
 * Maps remote messages to MessageItems in order, giving each message a content mapper bound to its
 * own sender. It then checks the mapped item types to decide whether a rating prompt should be
 * offered.
 */
package com.synevik.library.repository.models.mappers.messages

import chatmodels.MessageItem
import chatmodels.MessageItemsResult
import com.synevik.library.repository.models.remote.messages.NMessage

internal class NMessageListToMessageItemsListMapper {
    internal suspend fun mapMessages(messages: List<NMessage>): MessageItemsResult {
        // One item mapper is shared by all messages, while a content mapper is created per message
        // because the role differs.
        val mapper = NMessageToMessageItemMapper()
        val target: List<MessageItem> = messages.map { message ->
            val itemMapper = NContentItemToMessageContentMapper(
                role = message.from
            )
            mapper.mapMessage(itemMapper, message)
        }

        val ratingActionIndex = target.indexOfFirst {
            it.type == "request_rating"
        }
        // Position is not compared, so a set_rating anywhere in the list, even before the request,
        // hides the option.
        val ratingResultIndex = target.indexOfFirst {
            it.type == "set_rating"
        }

        // Rating is offered only when it was requested and not yet set
        val showRatingOption = ratingActionIndex >= 0 && ratingResultIndex < 0

        return MessageItemsResult(
            messages = target,
            showRatingOption = showRatingOption
        )
    }
}
