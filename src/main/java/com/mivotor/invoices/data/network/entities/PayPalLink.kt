/*
 * Holds the single non-null link string that the onboard call returns.
 */
package com.mivotor.invoices.data.network.entities

data class PayPalLink(
    val link: String
)
