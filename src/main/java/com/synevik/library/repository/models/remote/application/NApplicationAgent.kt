/*
 * Describes one agent of an application as read from JSON by Gson, each property bound to the key
 * in its @SerializedName.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

/**
 * Only avatar has no default value, and it may be null.
 */
data class NApplicationAgent(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("role") val role: String = "",
    @SerializedName("full_name") val fullName: String = "",
    @SerializedName("locale") val locale: String = "",
    @SerializedName("is_online") val isOnline: Boolean = false,
    @SerializedName("is_disabled") val isDisabled: Boolean = false,
    @SerializedName("is_visible") val isVisible: Boolean = false
)
