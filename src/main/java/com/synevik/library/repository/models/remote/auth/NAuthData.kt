/*
 * Gson model of the token payload inside an auth reply, read from snake_case JSON keys.
 */
package com.synevik.library.repository.models.remote.auth

import com.google.gson.annotations.SerializedName

/**
 * If the keys are absent, the strings are empty and expiresIn is zero.
 */
data class NAuthData(
    @SerializedName("token_type")
    val tokenType: String = "",

    @SerializedName("access_token")
    val accessToken: String = "",

    @SerializedName("refresh_token")
    val refreshToken: String = "",

    @SerializedName("expires_in")
    val expiresIn: Int = 0
)
