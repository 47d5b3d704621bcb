/*
 * Gson model for a message's agent, department, rating, interval, status and snooze details; every
 * field except snoozedUntil is nullable.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

/**
 * snoozedUntil defaults to a new TimeData rather than to null.
 */
internal data class NTechData(
    @SerializedName("agentName") val agentName: String? = null,
    @SerializedName("by") val by: String? = null,
    @SerializedName("agentId") val agentId: Int? = null,
    @SerializedName("departmentName") val departmentName: String? = null,
    @SerializedName("departmentId") val departmentId: Int? = null,
    @SerializedName("agent") val agent: String? = null,
    @SerializedName("rating") val rating: Int? = null,
    @SerializedName("interval") val interval: Int? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("time_to_close") val timeToClose: String? = null,
    @SerializedName("snoozedUntil") val snoozedUntil: TimeData = TimeData(),
    @SerializedName("status") val status: Int? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var targetAgentName: String? = null
}
