/*
 * Gson model of the auth reply that wraps the token data.
 */
package com.synevik.library.repository.models.remote.auth

import com.google.gson.annotations.SerializedName

/**
 * customerId stays null when the reply omits it, while data falls back to empty tokens.
 */
data class NAuthResponse(
    @SerializedName("data")
    val data: NAuthData = NAuthData(),

    @SerializedName("customer_id")
    val customerId: Int? = null
)
