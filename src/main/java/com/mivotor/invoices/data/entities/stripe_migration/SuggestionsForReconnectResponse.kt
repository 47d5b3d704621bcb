/*
 * Pairs Stripe account data with suggested and other legal-entity lists.
 */
package com.mivotor.invoices.data.entities.stripe_migration

import com.mivotor.invoices.data.entities.LegalEntity

data class SuggestionsForReconnectResponse(
    val stripe: AccountStripeData,
    val suggestedLegalEntities: List<LegalEntity>,
    val otherLegalEntities: List<LegalEntity>
)
