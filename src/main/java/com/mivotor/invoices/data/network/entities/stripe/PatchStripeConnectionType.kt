/*
 * Three actions that PatchStripeConnectionReq can carry in its type field.
 */
package com.mivotor.invoices.data.network.entities.stripe

enum class PatchStripeConnectionType {
    DISCONNECT,
    CONNECTION_CONFIRMATION,
    LINK_EXISTING_STRIPE_TO_LEGAL_ENTITY
}
