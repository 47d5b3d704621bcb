/*
 * Gson model of a device's attributes. Each field maps to the snake_case JSON key in its
 * SerializedName and is marked Expose, so a Gson configured to require Expose still includes it.
 * Every field except sessions is nullable and starts null, and Gson leaves null fields out of its
 * output unless configured to serialize nulls.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attributes {
    @SerializedName("device_id")
    @Expose
    var id: String? = null

    @SerializedName("device_manufacturer")
    @Expose
    var deviceManufacturer: String? = null

    @SerializedName("device_model")
    @Expose
    var deviceModel: String? = null

    @SerializedName("os_version")
    @Expose
    var osVersion: String? = null

    @SerializedName("app_version")
    @Expose
    var appVersion: String? = null

    @SerializedName("sdk_version")
    @Expose
    var sdkVersion: String? = null

    @SerializedName("locale")
    @Expose
    var locale: String? = null

    @SerializedName("timezone")
    @Expose
    var timezone: String? = null

    @SerializedName("device_free_memory")
    @Expose
    var deviceFreeMemory: Long? = null

    @SerializedName("device_free_space")
    @Expose
    var deviceFreeSpace: Long? = null

    @SerializedName("device_total_space")
    @Expose
    var deviceTotalSpace: Long? = null

    @SerializedName("network")
    @Expose
    var network: String? = null

    @SerializedName("jailbroken")
    @Expose
    var jailbroken: Boolean? = null

    /**
     * Non-null Int defaulting to 0, so it is always written, and a parsed JSON object without this
     * key leaves it at 0.
     */
    @SerializedName("sessions")
    @Expose
    var sessions = 0

    @SerializedName("last_seen")
    @Expose
    var lastSeen: String? = null

    @SerializedName("first_launch")
    @Expose
    var firstLaunch: String? = null
}
