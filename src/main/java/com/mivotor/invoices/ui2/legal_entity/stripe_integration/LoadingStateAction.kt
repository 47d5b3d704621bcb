/*
 * Applies a verified state to the binding: the loading view is visible only while verified is
 * true, and the status text follows statusCode.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.view.View
import app.databinding.StripeIntegrationBinding

class LoadingStateAction(private val state: StripeIntegrationState) : (StripeIntegrationBinding) -> Unit {
    override fun invoke(binding: StripeIntegrationBinding) {
        binding.loadingView.visibility =
            if ((state as StripeIntegrationState.StripeIntegrationVerified).verified) View.VISIBLE else View.GONE
        // A null statusCode leaves the current text unchanged.
        state.statusCode?.let { binding.statusText.setText(it) }
    }
}
