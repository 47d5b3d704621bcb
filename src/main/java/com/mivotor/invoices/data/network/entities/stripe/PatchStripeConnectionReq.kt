/*
 * Request body whose single field names which Stripe connection action to apply.
 */
package com.mivotor.invoices.data.network.entities.stripe

data class PatchStripeConnectionReq(
    val type: PatchStripeConnectionType
)
