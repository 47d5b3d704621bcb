/*
 * Holds one pre-chat form entry parsed from JSON by Gson: the attribute it names, whether it is
 * visible or required, and its phrase key.
 */
package com.synevik.library.repository.models.remote.application.prechat

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves an empty string or false.
 */
data class NPreChatSettingItem(
    @SerializedName("attribute")
    val attribute: String = "",

    @SerializedName("visible")
    val visible: Boolean = false,

    @SerializedName("required")
    val required: Boolean = false,

    @SerializedName("phrase_key")
    val phraseKey: String = ""
)
