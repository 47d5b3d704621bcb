/*
 * Runs as a suspend function over a coroutine scope: if document creation is permitted and the
 * view model holds a tracker, a job converts that tracker into an invoice, and the outcome decides
 * which action the view model posts.
 */
package com.mivotor.invoices.ui.main.time_tracker

import analytics.EmptyPropertiesBlock
import app.invoice.flow.TimeTrackerToInvoiceJob
import app.ui.support.SyncController2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CreateInvoiceFromTimeTracker(private val viewModel: TimeTrackerViewModel) : suspend (CoroutineScope) -> Unit {

    /** The save click's form (ScreenBindingLambda), with the continuation it passes. */
    constructor(viewModel: TimeTrackerViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        // Null when creation is refused, when no tracker is set, or when the job itself returns
        // null.
        val invoice = when {
            viewModel.canCreateInvoiceUseCase.canCreateDocument() -> {
                viewModel.timeTracker?.let { timeTracker ->
                    TimeTrackerToInvoiceJob(viewModel.saveInvoiceByTrackerUseCase, timeTracker).run()
                }
            }

            else -> null
        }

        when (invoice) {
            // Without an invoice, this falls back to posting a plain save action.
            null -> viewModel.actions.postValue(TimeTrackerAction.Save)
            else -> {
                viewModel.analyticsCore.logEvent("timeTracker_invoice_created", EmptyPropertiesBlock)
                SyncController2.enqueueSync(viewModel.contextProvider.value)
                viewModel.actions.postValue(TimeTrackerAction.OpenInvoice(invoice.id))
            }
        }
    }
}
