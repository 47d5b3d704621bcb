/*
 * Holds a Stripe account name and an email that may be null.
 */
package com.mivotor.invoices.data.entities.stripe_migration

data class AccountStripeData(
    val name: String,
    val email:String?
)
