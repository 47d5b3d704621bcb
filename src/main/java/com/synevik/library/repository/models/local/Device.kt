/*
 * Gson wrapper that nests device data under the JSON key data.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Device {
    @SerializedName("data")
    @Expose
    var data: DeviceData? = null
}
