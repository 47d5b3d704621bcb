/*
 * Sets a chosen date range on the invoice list, run as a suspend function in a coroutine. The view
 * model's period filter is filled in first, so the filter passed to setInvoicesPeriodFilter
 * already holds the new dates. The range is then shown and the list reloaded.
 */
package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import kotlinx.coroutines.CoroutineScope

internal class ApplyPeriodFilterCoroutine(
    private val viewModel: InvoicesViewModel, private val startDate: Long, private val endDate: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            periodFilter.run {
                filterDate = 6
                this.startDate = this@ApplyPeriodFilterCoroutine.startDate
                this.endDate = this@ApplyPeriodFilterCoroutine.endDate
            }
            setInvoicePeriodFilter.setInvoicesPeriodFilter(periodFilter)
            showPeriodRange(startDate, endDate)
            // The list is paged again for the new range.
            reloadInvoices(true)
        }
    }
}
