/*
 * Shows a non-cancelable generic error dialog for an ErrorState, with the error's localized
 * message as secondary text. Retry runs the fragment's refresh action, and cancel runs a
 * ProgressBarLambda on the fragment.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import app.databinding.LegalEntityPaypalBinding
import paypal.manage.callbacks.PayPalRefreshAction as ErrorDialogPrimaryAction
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import fragmentviews.ProgressBarLambda

class ShowErrorDialogAction(
    private val state: ManageState,
    private val fragment: PayPalIntegrationManageFragment,
) : (LegalEntityPaypalBinding) -> Unit {

    override fun invoke(binding: LegalEntityPaypalBinding) {

        val dialog = AlertBuilder(fragment.requireNonNullContext()).apply {
            messageResId = R.string.common_message_generic_error
            linkifyText = false
            cancelable = false
            // The safe call leaves the secondary text null when the error or its message is null.
            secondaryText = (state as ManageState.ErrorState).error?.localizedMessage
            setPrimaryButtonRes(ErrorDialogPrimaryAction(fragment), R.string.common_action_retry)
            setSecondaryButtonRes({ ProgressBarLambda(fragment, 1)() }, R.string.button_cancel)
        }.build()

        dialog.show(fragment.childFragmentManager, "system_dialog")
    }
}
