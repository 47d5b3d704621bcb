/*
 * One department as Gson reads it; missing fields give id 0 and an empty name.
 */
package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

internal data class NDepartment(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
