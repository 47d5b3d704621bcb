/*
 * Wraps a single non-null link string, with no defaults.
 */
package com.mivotor.invoices.data.network.entities

data class StripeLink(
    val link: String
)
