/*
 * Reacts to a dismissal by setting CloseEvent on the fragment's view-model event stream, so the
 * fragment's close handling runs.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import app.databinding.PayPalIntegrationBinding
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.CloseEvent

class CloseOnDismissHandler(private val fragment: PayPalIntegrationFragment) : (PayPalIntegrationBinding) -> Unit {
    override fun invoke(p1: PayPalIntegrationBinding) {
        fragment.viewModel.events.value = CloseEvent
    }
}
