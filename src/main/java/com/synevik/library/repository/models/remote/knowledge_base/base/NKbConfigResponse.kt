/*
 * Wraps the JSON "data" array of configuration records; an absent array yields an empty list.
 */
package com.synevik.library.repository.models.remote.knowledge_base.base

import com.google.gson.annotations.SerializedName

data class NKbConfigResponse(
    @SerializedName("data")
    val data: List<NKbConfigData> = emptyList()
)
