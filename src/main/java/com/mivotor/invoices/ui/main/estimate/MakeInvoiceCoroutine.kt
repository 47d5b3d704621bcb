/*
 * Turns the loaded estimate into an invoice after a chain of checks: a click analytics event, the
 * document quota, then a business, a client and valid items. A failed business or client check
 * shows a dialog and stops the chain by setting the local estimate to null. A failed quota check
 * posts a promotional screen instead. When every check passes, the conversion runs in a newly
 * launched coroutine.
 */
package com.mivotor.invoices.ui.main.estimate

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Estimate
import app.invoice.view.NoOpAction

suspend fun EstimateViewModel.makeInvoice() {
    estimate?.let { currentEstimate ->
        analyticsCore.sendEvent("documentDetails_makeInvoice_clicked", EmptyPropertiesBlock)
        // A false result skips every dialog and posts only the premium promotional screen.
        val shouldNext = canCreateInvoiceUseCase.canCreateDocument()
        if (shouldNext) {
            var estimate: Estimate? = currentEstimate
            if (estimate?.documentLegalEntity == null) {
                // ErrorDismissAction posts BackEvent when it is invoked.
                showConfirmDialog(
                    title = ctx.getString(2132017942),
                    message = ctx.getString(R.string.text_all_add_business),
                    onConfirm = ErrorDismissAction(this)
                )
                estimate = null
            }
            estimate?.let { estimate2 ->
                if (estimate2.documentClient == null) {
                    showConfirmDialog(
                        title = ctx.getString(R.string.text_client_must_be_added),
                        message = ctx.getString(R.string.text_all_add_client),
                        onConfirm = NoOpAction
                    )
                    estimate = null
                }
                estimate?.let { estimate3 ->
                    if (validateItems(estimate3) != null) {
                        // This converts currentEstimate rather than estimate3, but both are the
                        // same object at this point.
                        launch { estimateToInvoice(currentEstimate) }
                    }
                }
            }
        } else {
            events.postValue(EstimateUiEvent.ShowPremiumPromotionalScreen)
        }
    }
}
