/*
 * Holds the invoice factory, saver, tracker deletion, tracked-time total and totals recalculation
 * that TimeTrackerToInvoiceJob calls through a single object.
 */
package app.invoice.flow

import domain.calculation.DocumentTotalsCalculator
import app.tracker.TimeTrackerDeleter
import app.tracker.TotalTrackedTimeCalculator

class InvoiceFlowUseCases(
    val newInvoice: NewInvoiceFactory,
    val saveInvoice: InvoiceUpdater,
    val deleteTimeTracker: TimeTrackerDeleter,
    val getTotalTrackedTime: TotalTrackedTimeCalculator,
    val reCalculateDocumentAmounts: DocumentTotalsCalculator
)
