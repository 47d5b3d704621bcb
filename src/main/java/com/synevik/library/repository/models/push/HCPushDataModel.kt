/*
 * Holds the data of one incoming push notification, built either from a RemoteMessage's data map
 * or through the primary constructor, and parcelable so it can be passed between Android
 * components. The secondary constructor reads each key as a string, parses the numeric and boolean
 * ones, and fills missing keys with its own fallbacks. These fallbacks differ from the primary
 * defaults. The computed properties below sort the push by its type string.
 */
package com.synevik.library.repository.models.push

import android.os.Parcelable
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.annotations.SerializedName
import formatting.TextFormatter
import kotlinx.parcelize.Parcelize
import utils.decodeFromBase64

@Parcelize
data class HCPushDataModel(
    @SerializedName("app") private val app: String = "",
    @SerializedName("type") private val type: String = "",
    @SerializedName("color") val color: String = "#ffea6069",
    @SerializedName("authorName") private val authorName: String = "",
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("chatId") val chatId: Int = 0,
    @SerializedName("isNewChat") private val isNewChat: Boolean = false,
    @SerializedName("isBroadcast") val isBroadcast: Boolean = false,
    @SerializedName("sender") val from: String = "",
    @SerializedName("fileType") private val fileType: String? = null,
    @SerializedName("organization") private val organization: String? = null,
    @SerializedName("badge") val badge: Int = 0,
    @SerializedName("deeplink") private val deeplink: String? = null

) : Parcelable {

    /**
     * Absent or unparseable keys fall back rather than fail: chatId "abc" gives null from
     * toIntOrNull, so -1 is used, and a missing badge becomes 1. The text value goes through
     * TextFormatter even when the key is absent.
     */
    constructor(message: RemoteMessage) : this(
        app = message.data["app"] ?: "agent",
        type = message.data["type"] ?: "message",
        color = message.data["color"] ?: "#ffea6069",
        authorName = message.data["authorName"] ?: "Agent",
        avatar = message.data["avatar"]?.let { decodeFromBase64(0, it) },
        text = TextFormatter.messageFormatter(message.data["text"]),
        chatId = message.data["chatId"]?.toIntOrNull() ?: -1,
        isNewChat = message.data["isNewChat"]?.toBoolean() ?: false,
        isBroadcast = message.data["isBroadcast"]?.toBoolean() ?: false,
        from = message.data["sender"] ?: "agent",
        fileType = message.data["fileType"],
        organization = message.data["organization"],
        badge = message.data["badge"]?.toIntOrNull() ?: 1,
        deeplink = message.data["deeplink"]
    )

    val authorName_
        get() = authorName

    val isDeeplink
        get() = type == "deeplink"

    // The deeplink is only exposed for pushes of the deeplink type
    val deeplinkUrl
        get() = if (isDeeplink) deeplink else null

    /**
     * A message without a type key gets "message" from the secondary constructor, so it counts as
     * a message push here.
     */
    val isMessage
        get() = type == "message"

}
