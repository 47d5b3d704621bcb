/*
 * Declares an open, empty mapper class that subclasses may extend.
 */
package com.synevik.library.repository.models.mappers.chat

internal open class SChatChangedToChatInfoMapper
