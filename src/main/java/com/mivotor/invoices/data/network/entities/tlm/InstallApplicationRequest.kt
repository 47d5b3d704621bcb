/*
 * Install request where only userId is required; osVersion holds the device's SDK level as a
 * string, e.g. "33".
 */
package com.mivotor.invoices.data.network.entities.tlm

import android.os.Build

data class InstallApplicationRequest(
    val userId: String,
    val sdkVersion: String = "v6",
    val osVersion: String = "${Build.VERSION.SDK_INT}",
    val appVersion: String = "4.2.1",
    val limitAdTracking: Boolean = false
)
