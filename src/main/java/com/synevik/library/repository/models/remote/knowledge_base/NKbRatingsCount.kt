/*
 * Counts of poor, average and great ratings, parsed by Gson; each missing key stays 0.
 */
package com.synevik.library.repository.models.remote.knowledge_base

import com.google.gson.annotations.SerializedName

data class NKbRatingsCount(
    @SerializedName("poor")
    val poor: Int = 0,

    @SerializedName("average")
    val average: Int = 0,

    @SerializedName("great")
    val great: Int = 0
)
