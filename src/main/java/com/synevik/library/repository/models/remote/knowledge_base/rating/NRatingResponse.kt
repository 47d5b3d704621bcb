/*
 * Top-level rating reply, pairing the rating under data with a nullable message object.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

internal data class NRatingResponse(

    @SerializedName("data")
    val data: NRatingData = NRatingData(),

    @SerializedName("message")
    val message: NRatingMessage? = null
)
