/*
 * Splits departments into online and offline lists; a missing key leaves that list empty rather
 * than null.
 */
package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

internal data class NDepartmentsData(
    @SerializedName("online") val online: List<NDepartment> = emptyList(),
    @SerializedName("offline") val offline: List<NDepartment> = emptyList(),
)
