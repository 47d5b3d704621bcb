/*
 * Gson model for the pre-chat block, made of an enabled flag and its list of entries.
 */
package com.synevik.library.repository.models.remote.application.prechat

import com.google.gson.annotations.SerializedName

/**
 * If the keys are missing, the block stays disabled with no entries.
 */
data class NPreChatSettings(
    @SerializedName("is_enabled")
    val isEnabled: Boolean = false,

    @SerializedName("settings")
    val settings: List<NPreChatSettingItem> = emptyList(),
)
