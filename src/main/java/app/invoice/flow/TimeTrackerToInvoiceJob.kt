/*
 * Turns a time tracker into a one-item invoice and then deletes the tracker. The job creates an
 * invoice and converts the total tracked time to hours. If the tracker has an item, it fills the
 * invoice with that item, recalculates the totals and saves the invoice. The tracker is deleted in
 * both cases, and null is returned when there is no item.
 */
package app.invoice.flow

import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.TimeTracker
import ui.util.roundToDecimals
import org.joda.time.Seconds
import saldo.utils.entities.Money

class TimeTrackerToInvoiceJob(
    private val useCases: InvoiceFlowUseCases,
    private val timeTracker: TimeTracker,
) {

    suspend fun run(): Invoice? {
        // The invoice is created before the item check. When the tracker has no item, this invoice
        // is neither saved nor returned.
        val invoice = useCases.newInvoice()
        // Whole tracked seconds converted to hours, rounded to two decimals
        val trackedTimeInHours = (Seconds.seconds(
            Math.toIntExact(useCases.getTotalTrackedTime.getTotalTrackedTime(timeTracker).millis / 1000L)
        ).seconds.toDouble() / 3600).roundToDecimals(2)

        // As an example, 5400000 tracked milliseconds gives 5400 seconds and then 1.5 hours.
        // Math.toIntExact throws ArithmeticException if the second count exceeds the Int range.
        val fromTimeTracker = timeTracker.item?.let {
            val items = listOf(
                DocumentItem(
                    taxAmount = Money.ZERO,
                    price = it.price,
                    qty = trackedTimeInHours,
                    itemName = it.name,
                    tax = it.tax,
                    taxable = it.taxable,
                    discount = Discount(amount = Money.ZERO, percentage = 0.0),
                    order = 0,
                    description = it.description
                )
            )
            invoice.apply {
                this.documentItems = items
                // A taxable item puts tax on each line, and a non-taxable one leaves tax to the
                // invoice total.
                taxType = when (it.taxable) {
                    true -> TaxType.PER_ITEM
                    false -> TaxType.ON_TOTAL
                }
                // Totals must be recalculated before saving so that the stored amounts reflect the
                // new item's quantity and price.
                useCases.reCalculateDocumentAmounts.recalculateTotals(this)
                useCases.saveInvoice.updateInvoice(this)
            }
        }

        // Runs after the save, so a tracker with an item is only removed once its invoice has been
        // written.
        useCases.deleteTimeTracker(timeTracker)
        return fromTimeTracker
    }
}
