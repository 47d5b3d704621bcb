/*
 * Gson-mapped rating record: its id, the rated article's id, a numeric type and a creation-time
 * string.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("article")
    val article: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("createdAt")
    val createdAt: String = ""
)
