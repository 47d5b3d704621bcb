/*
 * Holds an application's settings read from JSON by Gson, which matches each @SerializedName key
 * to a property. Since every parameter has a default, Kotlin adds a no-argument constructor, so
 * absent keys keep those defaults.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.application.prechat.NPreChatSettings

/**
 * Some names differ from their keys, as white_label into brandingDisabled and waiting_message into
 * isWaitingMessageEnabled, so renaming a property must keep its annotation. tabsOption and
 * showDefault are integers defaulting to 1; icon, gdprPolicyLink and preChatData default to null.
 */
data class AppAttributes(
    @SerializedName("allow_file_attachment") val allowFileAttachment: Boolean = false,
    @SerializedName("api_code") val apiCode: String = "",
    @SerializedName("api_instruction") val apiInstruction: String = "",
    @SerializedName("api_instruction_subject") val apiInstructionSubject: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("gcm_api_key") val gcmApiKey: String = "",
    @SerializedName("tabs_option") val tabsOption: Int = 1,
    @SerializedName("show_default") val showDefault: Int = 1,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("name") val name: String = "",
    @SerializedName("platform") val platform: String = "",
    @SerializedName("secret") val secret: String = "",
    @SerializedName("sound_disabled") val soundDisabled: Boolean = false,
    @SerializedName("white_label") val brandingDisabled: Boolean = false,
    @SerializedName("gdpr_acceptance") val gdprAcceptance: Boolean = false,
    @SerializedName("gdpr_acceptance_offline") val gdprAcceptanceOffline: Boolean = false,
    @SerializedName("gdpr_policy_link") val gdprPolicyLink: String? = null,
    @SerializedName("disable_end_chat_option") val isEndChatDisabled: Boolean = false,
    @SerializedName("waiting_message") val isWaitingMessageEnabled: Boolean = false,
    @SerializedName("chat_customer_profile") val preChatData: Map<String, NPreChatSettings>? = null
)
