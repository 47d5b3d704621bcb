/*
 * Attaches click handlers to the report screen's currency chip, its period chip and its first two
 * tabs.
 */
package app.report.sales

import clicks.IntClickListener
import app.databinding.ReportBinding
import app.ext.setOnSafeClick
import app.ext.setOnSafeClickWithDelay
import com.mivotor.invoices.ui.main.report.ReportFragment

class ReportBindingAction(
    private val reportFragment: ReportFragment,
) : (ReportBinding) -> Unit {
    override fun invoke(it: ReportBinding) {
        with(it) {
            chipCurrency.setOnSafeClick(IntClickListener(reportFragment, 1))
            chipPeriod.setOnSafeClick(ReportChipClickAction(reportFragment, 0))
            with(tabs) {
                // Tab 0 switches to payments and tab 1 to sales, both with a delay of 500. If
                // getTabAt or its view returns null, that tab simply gets no handler.
                getTabAt(0)?.view?.setOnSafeClickWithDelay(500, ReportPageClickAction(reportFragment, 0)::invoke)
                getTabAt(1)?.view?.setOnSafeClickWithDelay(500, ReportSalesClickAction(reportFragment, 0))
            }
        }
    }
}
