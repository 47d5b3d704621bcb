/*
 * Shared helpers for building MessageItem files and display parts. buildFileItem creates a
 * FileItem and resolves its url or link. mapFiles reads those fields to turn items into image link
 * parts or file parts. parseText stores raw text on a message and splits it with ResourceUtils.
 */
package com.synevik.library.repository.models.mappers.messages

import messaging.MessageItem
import messaging.MessagePart
import messaging.MessagePart.LinkMessagePart
import util.ResourceUtils
import files.FileUrls
import links.LinkData

internal abstract class AbstractMessageMapper {

    fun buildFileItem(
        text: String?,
        filename: String?,
        cdnName: String?,
        extra: String?,
        extension: String?,
        size: Long?,
        link: LinkData? = null
    ): MessageItem.FileItem? {
        // Returns null unless extra and a name are present; filename=null, cdnName="abc" still
        // builds an item named "abc".
        if ((filename != null || cdnName != null) && extra != null) {
            val item = MessageItem.FileItem(
                filename ?: cdnName,
                link?.url ?: extension,
                size,
                link,
                extra
            )
            // Other file types get a url only from the CDN branch below.
            if (item.type == MessageItem.FileItem.Type.IMAGE) {

                if (link != null) {

                    item.link = link

                } else {

                    // Without a link, an .svg text gives a named CDN url or the text itself;
                    // otherwise cdnName gives a CDN url; otherwise the text is searched.
                    item.url = if (text != null && text.endsWith(".svg")) {
                        if (filename != null) {
                            FileUrls.buildNamedUrl(4, cdnName, filename)
                        } else {
                            text
                        }
                    } else if (cdnName != null && (filename != null || cdnName != null) && extra != null) {
                        FileUrls.buildUrl(2, cdnName)
                    } else {
                        // first image URL found in the text
                        text?.let {
                            // Takes capture group 1, so a trailing parenthesis is excluded; no
                            // match leaves url null.
                            Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                                .find(it)?.groups?.get(1)?.value
                        }
                    }
                }
            } else if (cdnName != null && (filename != null || cdnName != null) && extra != null) {
                item.url = FileUrls.buildUrl(2, cdnName)
            }
            return item
        }
        return null
    }

    fun parseText(
        currentMessage: MessageItem,
        text: String,
        role: String
    ): List<MessagePart> {
        currentMessage.text = text
        // A null result from parseParts becomes an empty list.
        return ResourceUtils.parseParts(text, role) ?: emptyList()
    }

    fun mapFiles(files: MutableList<MessageItem.FileItem>): List<MessagePart> =
        files.map {
            if (it.type == MessageItem.FileItem.Type.IMAGE) {
                // Images become link parts from buildFileItem's url and link; other types wrap the
                // FileItem itself.
                LinkMessagePart(it.url, it.link)
            } else {
                MessagePart.FileMessagePart(it)
            }
        }
}
