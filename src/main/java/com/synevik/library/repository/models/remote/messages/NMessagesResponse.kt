/*
 * Wraps the NMessage list found under the JSON "data" key, empty by default.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NMessagesResponse(
        @SerializedName("data") val data: List<NMessage> = emptyList()
)
