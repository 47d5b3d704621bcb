/*
 * Install result: attributed, network and uuid are non-null, while the campaign, ad group,
 * creative and network type fields are nullable.
 */
package com.mivotor.invoices.data.network.entities.tlm

data class InstallApplicationResponse(
    val attributed: Boolean,
    val network: String,
    val uuid: String,
    val campaignName: String?,
    val adGroupName: String?,
    val creativeName: String?,
    val campaignType: String?,
    val networkType: String?,
    val networkSubtype: String?

)
