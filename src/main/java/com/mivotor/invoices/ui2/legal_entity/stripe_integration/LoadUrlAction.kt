/*
 * Binding action that hides the base view and loads the event's URL into the web view.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.view.View
import app.databinding.StripeIntegrationBinding

class LoadUrlAction(
    private val event: UiEvent
) : (StripeIntegrationBinding) -> Unit {
    override fun invoke(binding: StripeIntegrationBinding) {
        binding.baseView.visibility = View.GONE
        // The event must be a UrlLoadedEvent; any other type throws ClassCastException.
        binding.webView.loadUrl((event as UiEvent.UrlLoadedEvent).url)
    }
}
