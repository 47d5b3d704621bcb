/*
 * Gson model for a change to one user's online, blocked or unsubscribed state; id defaults to 0
 * when the key is absent.
 */
package com.synevik.library.repository.models.socket.new_api.onliner

import com.google.gson.annotations.SerializedName

data class SUserChanged(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("online")
    val online: Boolean? = null,
    @SerializedName("blocked")
    val isBlocked: Boolean? = null,
    @SerializedName("unsubscribed")
    val isUnsubscribed: Boolean? = null
) {
    /**
     * A null online flag counts as offline.
     */
    fun isOnline() = online == true
}
