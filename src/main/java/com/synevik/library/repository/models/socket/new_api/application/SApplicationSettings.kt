/*
 * Gson model for application settings; every field is nullable and defaults to null, so a key
 * missing from the JSON leaves its property null.
 */
package com.synevik.library.repository.models.socket.new_api.application

import com.google.gson.annotations.SerializedName

data class SApplicationSettings(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("allowFileAttachment")
    val allowFileAttachment: Boolean? = null,
    @SerializedName("androidWaitingMessage")
    val waitingMessage: Boolean? = null,
    @SerializedName("disableEndChatOption")
    val endChatDisabled: Boolean? = null,
    @SerializedName("whiteLabel")
    val brandingDisabled: Boolean? = null
)
