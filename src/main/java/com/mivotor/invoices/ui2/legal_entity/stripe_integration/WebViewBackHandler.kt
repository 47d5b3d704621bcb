/*
 * Handles back on the integration screen: steps back through the web view's history while it has
 * any, otherwise asks whether to leave.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import app.databinding.StripeIntegrationBinding
import stripe.StripeConfirmClickListener
import app.stripe.StripeDismissClickListener

class WebViewBackHandler(private val fragment: StripeIntegrationFragment) : (StripeIntegrationBinding) -> Unit {

    override fun invoke(binding: StripeIntegrationBinding) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // With no page to return to, a yes/no dialog appears; No goes to
            // StripeDismissClickListener bound to the fragment, Yes to StripeConfirmClickListener.
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialog)
                .setMessage(R.string.stripe_integration_exit_message)
                .setNegativeButton(R.string.no, StripeDismissClickListener(fragment))
                .setPositiveButton(R.string.yes, StripeConfirmClickListener(0))
                .show()
        }
    }
}
