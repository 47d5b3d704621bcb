/*
 * Shows a non-cancelable alert for an ErrorDialogEvent. The alert has the fixed onboarding-error
 * message, the error's localized text as secondary text, and try-again and later buttons whose
 * actions receive the fragment.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import app.databinding.PayPalIntegrationBinding
import app.dialog.PrimaryButtonAction
import app.dialog.SecondaryButtonAction
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent.ErrorDialogEvent

class ErrorDialogRenderer(
    private val fragment: PayPalIntegrationFragment,
    private val event: PayPalIntegrationEvent
) : (PayPalIntegrationBinding) -> Unit {
    override fun invoke(p1: PayPalIntegrationBinding)
    {
        AlertBuilder(fragment.requireNonNullContext()).apply {
            messageResId = R.string.message_paypal_onboard_error
            linkifyText = false
            cancelable = false
            // The cast throws ClassCastException for any other event type, and a null error or a
            // null localizedMessage leaves the secondary text null.
            secondaryText = (event as ErrorDialogEvent).error?.localizedMessage
            setPrimaryButtonRes(PrimaryButtonAction(fragment), R.string.positive_try_again)
            setSecondaryButtonRes(SecondaryButtonAction(fragment), R.string.negative_later)
        }.build().show(fragment.childFragmentManager, "system_dialog")
    }
}
