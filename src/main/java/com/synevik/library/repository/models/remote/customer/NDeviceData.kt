/*
 * Gson model for a device resource, with optional attributes and relationships and a type tag that
 * defaults to "devices".
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

internal data class NDeviceData(
    @SerializedName("attributes") val attributes: NDeviceAttributes? = null,
    @SerializedName("relationships") val relationships: NDeviceRelationships? = null,
    @SerializedName("type") val type: String = "devices"
)
