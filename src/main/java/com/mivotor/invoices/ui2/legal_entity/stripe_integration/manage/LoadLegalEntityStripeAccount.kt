/*
 * Copies the stored Stripe account settings into the view model's form and posts an Updated state.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage

import kotlinx.coroutines.rx2.await

suspend fun StripeIntegrationManageViewModel.loadLegalEntityStripeAccount() {
    // A null account skips everything, and a failed result is thrown to the caller.
    getLegalEntityStripeAccount(legalEntityId).await().getOrThrow()?.apply {
        formPaymentLinkEnabled = paymentLinkEnabled
        formPassFeesToClients = passFeesToClients
        events.postValue(StripeManageState.Updated(paymentLinkEnabled))
    }
}
