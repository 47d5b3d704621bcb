/*
 * Declares an empty internal mapper class with no members.
 */
package com.synevik.library.repository.models.mappers.prechat

internal class PreChatDataMapper
