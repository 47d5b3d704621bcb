/*
 * Declares a message mapper that adds nothing to AbstractMessageMapper's shared helpers.
 */
package com.synevik.library.repository.models.mappers.messages

internal class MessageOutModelToMessageItemMapper : AbstractMessageMapper() {
}
