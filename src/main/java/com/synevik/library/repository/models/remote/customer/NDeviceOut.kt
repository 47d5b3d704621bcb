/*
 * Wraps one device resource under the "data" key.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

internal data class NDeviceOut(
    @SerializedName("data") val data: NDeviceData? = null
) {
    /**
     * Returns null when any link from data down to userId is null.
     */
    fun getUserId(): String? {
        return data?.relationships?.customer?.data?.attributes?.userId
    }
}
