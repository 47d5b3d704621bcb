/*
 * Gson model for a message attachment, with an integer id plus preview and title strings.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NMessageAttachment(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("preview") val preview: String = "",
    @SerializedName("title") val title: String = ""
)
