/*
 * Links a device to its customer and its application; either one may be absent and then stays
 * null.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

internal data class NDeviceRelationships(
    @SerializedName("customer") val customer: NDeviceCustomer? = null,
    @SerializedName("application") val application: NDeviceApplication? = null
)
