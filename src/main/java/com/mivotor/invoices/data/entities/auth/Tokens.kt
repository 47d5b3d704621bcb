/*
 * Token pair read by Gson, with the JSON keys "token" and "refreshToken" mapped onto these fields.
 */
package com.mivotor.invoices.data.entities.auth

import com.google.gson.annotations.SerializedName

data class Tokens(@SerializedName("token") val accessToken: String?, @SerializedName("refreshToken") val refreshToken: String?)
