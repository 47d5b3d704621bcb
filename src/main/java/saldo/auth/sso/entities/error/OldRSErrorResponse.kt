/*
 * Gson maps the JSON keys description and title onto these two String fields through
 * SerializedName.
 */
package saldo.auth.sso.entities.error

import com.google.gson.annotations.SerializedName

@Deprecated("")
data class OldRSErrorResponse(
    @SerializedName("description")   val description: String,
    @SerializedName("title")  val title: String
)
