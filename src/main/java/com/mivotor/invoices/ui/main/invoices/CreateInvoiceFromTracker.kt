package com.mivotor.invoices.ui.main.invoices

import com.mivotor.invoices.data.entities.TimeTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.invoice.flow.TimeTrackerToInvoiceJob
import app.ui.support.SyncController2

internal suspend fun createInvoiceFromTracker(
    self: InvoicesViewModel,
    tracker: TimeTracker
) {
    // The tracker is converted only when the gate allows a new document; otherwise no invoice is
    // created and the add-invoice event is emitted instead.
    val invoice = if (self.documentCreationGate.canCreateDocument()) {
        val invoiceFlowUseCases = self.invoiceFlowUseCases
        withContext(Dispatchers.IO, TimeTrackerToInvoiceJob(invoiceFlowUseCases, tracker))
    } else {
        null
    }
    if (invoice != null) {
        // A sync is queued only after an invoice was actually created.
        SyncController2.enqueueSyncLegacy(self.context)
        self.events.value = InvoicesEvent.DeleteInvoiceEvent(invoice.id)
    } else {
        self.events.value = InvoicesEvent.AddInvoiceEvent()
    }
}
