/*
 * Converts a time tracker into an invoice when the create check allows it, running the conversion
 * job on the IO dispatcher and then posting a result event; the class wraps the same function as a
 * suspend lambda that takes a scope.
 */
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
    val invoice = if (self.canCreateInvoiceUseCase.canCreateDocument()) {
        val invoiceFlowUseCases = self.saveInvoiceByTracker
        withContext(Dispatchers.IO) { TimeTrackerToInvoiceJob(invoiceFlowUseCases, tracker).run() }
    } else {
        null
    }
    // A null invoice, whether creation was refused up front or the job returned none, posts
    // AddInvoiceEvent; a sync is queued only on success.
    if (invoice != null) {
        SyncController2.enqueueSyncLegacy(self.appContext)
        self.events().postValue(InvoicesEvent.DeleteInvoiceEvent(invoice.id))
    } else {
        self.events().postValue(InvoicesEvent.AddInvoiceEvent())
    }
}

/** createInvoiceFromTracker as a job for InvoicesViewModel.launch. */
class CreateInvoiceFromTracker(
    private val tracker: TimeTracker,
    private val viewModel: InvoicesViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = createInvoiceFromTracker(viewModel, tracker)
}
