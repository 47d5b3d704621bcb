/*
 * Gson model for a device record: a type string, its attribute values and relationships, each
 * nullable and null until set.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceData {
    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("attributes")
    @Expose
    var attributes: Attributes? = null

    @SerializedName("relationships")
    @Expose
    var relationships: Relationships? = null
}
