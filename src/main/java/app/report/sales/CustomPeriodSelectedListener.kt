/*
 * Invoked with two millisecond bounds, it sets a Custom period filter with those bounds on the
 * report fragment's view model.
 */
package app.report.sales

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.main.report.ReportFragment

class CustomPeriodSelectedListener(
    private val fragment: ReportFragment
) : Function2<Long, Long, Unit> {
    override fun invoke(
        fromMillis: Long,
        toMillis: Long
    ) {
        fragment.viewModel.setFilter(ReportPeriodFilter.Custom(fromMillis, toMillis))
    }
}
