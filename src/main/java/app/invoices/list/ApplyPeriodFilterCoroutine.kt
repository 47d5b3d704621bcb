package app.invoices.list

import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import com.mivotor.invoices.ui.main.invoices.ObserveInvoicesJob

/**
 * Applies a custom date range (option 6), saves it, and restarts invoice observation for that
 * range.
 */
internal class ApplyPeriodFilterCoroutine(
    private val viewModel: InvoicesViewModel, private val startDate: Long, private val endDate: Long
) {

    suspend operator fun invoke() {
        viewModel.run {
            periodFilter.run {
                // 6 matches "custom" in DateOptionEventLambda.
                filterDate = 6
                this.startDate = this@ApplyPeriodFilterCoroutine.startDate
                this.endDate = this@ApplyPeriodFilterCoroutine.endDate
            }
            // The filter is saved before the range is applied, so the stored filter already holds
            // the new dates when observation restarts.
            accountRepository.savePeriodFilter(periodFilter)
            updateDateRange(startDate, endDate)
            // A new observation job is launched on the main thread with live data scoped to the
            // company, the range and the current currency.
            launchOnMain(
                ObserveInvoicesJob(
                    viewModel = viewModel,
                    liveData = invoiceLiveDataFactory.create(
                        companyId,
                        startDate,
                        endDate,
                        currency()
                    )
                )
            )
        }
    }
}
