package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.MessagePreview

sealed class EstimateUiEvent {
    object ReloadEvent : EstimateUiEvent()
    object BackEvent : EstimateUiEvent()
    object CloseEvent : EstimateUiEvent()
    object RefreshEvent : EstimateUiEvent()
    object ShowEmptyEvent : EstimateUiEvent()
    object DeleteRequested : EstimateUiEvent()
    object ShowPremiumReloadScreen : EstimateUiEvent()
    object ShowPremiumPromotionalScreen : EstimateUiEvent()
    class ShareHtmlEvent(val html: String) : EstimateUiEvent()
    class PreviewReadyEvent(val messagePreview: MessagePreview) : EstimateUiEvent()
    class ShowPreviewEvent(val messagePreview: MessagePreview) : EstimateUiEvent()
    open class OpenEstimateEvent(val estimateId: String) : EstimateUiEvent()
    /** The details screen's edit button: opens this estimate in the editor, as OpenEstimateEvent does. */
    class Edit(estimateId: String) : OpenEstimateEvent(estimateId)
    class OpenInvoiceEvent(val invoiceId: String) : EstimateUiEvent()
    class EditInvoiceEvent(val invoiceId: String) : EstimateUiEvent()
    /** Make invoice: the estimate was converted and the new invoice is stored; its screen opens. */
    class OpenInvoiceAfterConversion(val invoiceId: String) : EstimateUiEvent()
    class ShowEstimatePreview(val estimateId: String) : EstimateUiEvent()
    class EditItems(val estimateId: String) : EstimateUiEvent()
    /**
     * Error message events always use the error icon and the same style attribute as the snackbar
     * event below.
     */
    class ShowMessageEvent(val text: String, val buttonText: String) : EstimateUiEvent() {
        val iconRes = R.drawable.ic_error
        // theme attribute resource id
        val styleRes = 2130968644
    }

    /**
     * The event holds the action lambda, so anything it captures stays reachable for as long as
     * the event does.
     */
    class ShowSnackbarWithActionEvent(val iconRes: Int, val text: String, val actionButtonText: String, val buttonText: String, val action: () -> Unit): EstimateUiEvent() {
        // theme attribute resource id
        val styleRes = 2130968644
    }
}
