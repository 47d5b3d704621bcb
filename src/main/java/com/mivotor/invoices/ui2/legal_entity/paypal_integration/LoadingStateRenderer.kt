/*
 * Applies a PayPalIntegrationResult to the binding: enabled toggles the loading view, and a
 * non-null limit, used as a string resource id, replaces the message text.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import androidx.core.view.isVisible
import app.databinding.PayPalIntegrationBinding
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationState.PayPalIntegrationResult

class LoadingStateRenderer(private val event: PayPalIntegrationState) : (PayPalIntegrationBinding) -> Unit {
    override fun invoke(p1: PayPalIntegrationBinding) {
        p1.loadingView.isVisible = (event as PayPalIntegrationResult).enabled
        // A null limit leaves whatever message was shown before.
        if (event.limit != null) {
            p1.messageText.setText(event.limit)
        }
    }
}
