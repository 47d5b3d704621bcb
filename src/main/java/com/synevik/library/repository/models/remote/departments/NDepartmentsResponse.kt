/*
 * Top-level response holding the departments under "data", which defaults to two empty lists.
 */
package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

internal data class NDepartmentsResponse(
    @SerializedName("data")
    val data: NDepartmentsData = NDepartmentsData()
)
