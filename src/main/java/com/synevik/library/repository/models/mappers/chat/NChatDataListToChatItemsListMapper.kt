/*
 * Converts a list of remote chat records into ChatInfo objects, reusing one
 * NChatDataToChatInfoMapper built from the injected repository for every element.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import data.RepositoryApi
import chats.ChatInfo

internal open class NChatDataListToChatItemsListMapper(
    private val repository: RepositoryApi
) {

    open suspend fun map(list: List<NChatData>): List<ChatInfo> {
        val mapper = NChatDataToChatInfoMapper(repository)
        return list.map {
            mapper.map(it)
        }
    }
}
