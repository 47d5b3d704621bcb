/*
 * Names the supported integration kinds; Stripe is currently the only value.
 */
package com.mivotor.invoices.data.entities

enum class IntegrationType {
    Stripe
}
