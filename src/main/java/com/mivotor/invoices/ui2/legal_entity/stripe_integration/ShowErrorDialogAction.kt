/*
 * Reveals the base view and shows an error dialog for a failed URL load, offering reconnect or
 * cancel through Stripe lambdas bound to the fragment.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import app.databinding.StripeIntegrationBinding
import app.stripe.StripeConnectLambda
import app.stripe.StripeNavigateBackLambda

class ShowErrorDialogAction(
    private val fragment: StripeIntegrationFragment,
    private val event: UiEvent
) : (StripeIntegrationBinding) -> Unit {
    override fun invoke(binding: StripeIntegrationBinding) {
        binding.baseView.visibility = View.VISIBLE
        AlertBuilder(fragment.requireContext()).apply {
            messageResId = R.string.stripe_integration_error
            linkifyText = false
            // Not cancelable, so the dialog closes only through one of its two buttons.
            cancelable = false
            // The event must be a LoadFailedEvent, or the cast throws; a null error leaves
            // secondaryText null.
            secondaryText = (event as UiEvent.LoadFailedEvent).error?.localizedMessage
            setPrimaryButtonRes(StripeConnectLambda(fragment), R.string.reconnect)
            setSecondaryButtonRes(StripeNavigateBackLambda(fragment), R.string.cancel)
        }.build().show(fragment.childFragmentManager, "system_dialog")
    }
}
