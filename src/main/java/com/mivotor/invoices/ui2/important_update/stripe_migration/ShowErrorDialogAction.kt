/*
 * Shows a non-cancelable alert for a failed migration. It uses the error's localized message as
 * secondary text, with a retry button and a cancel button, and adds it to the fragment's child
 * fragment manager under the tag "system_dialog".
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

import app.databinding.StripeMigrationBinding
import app.invoices.legalentity.StripeRetryAction
import app.invoices.legalentity.StripeStateAction
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder

class ShowErrorDialogAction(val fragment: LegalEntityStripeMigrationFragment, val event: MigrationEvent): (StripeMigrationBinding) -> Unit {
    override fun invoke(binding: StripeMigrationBinding) {
        AlertBuilder(fragment.requireNonNullContext()).apply {
            messageResId = R.string.stripe_account_id_mismatch
            linkifyText = false
            cancelable = false
            // The event must be a Failure, or this cast throws ClassCastException.
            secondaryText = (event as MigrationEvent.Failure).error.localizedMessage
            setPrimaryButtonRes(StripeRetryAction(fragment), R.string.error_retry)
            setSecondaryButtonRes(StripeStateAction(fragment), R.string.cancel)
        }.build().show(fragment.childFragmentManager, "system_dialog")

    }
}
