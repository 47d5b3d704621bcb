/*
 * Routes an item click by v. With 0, p1 is the chosen Currency: a currency_selected analytics
 * event is sent, and Event.CurrencySelected with that currency is passed to k on the
 * SelectCurrencyFragment view model's events. Every other v ignores p1 and sets PastYear as the
 * selected period on a SelectReportPeriodBottomDialog.
 */
package app.currency_select

import app.ui.bindings.k
import analytics.EmptyPropertiesBlock
import androidx.fragment.app.Fragment
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui2.select_currency.Event
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment
import saldo.utils.entities.Currency

class CurrencySelectLambda(private val fragment: Fragment, private val v: Int) :
    (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (v) {
            0 -> {
                // A p1 that is not a Currency, including null, throws ClassCastException here,
                // before any analytics event is sent.
                val currency = p1 as Currency
                (fragment as SelectCurrencyFragment).getViewModel().run {
                    analyticsCore.sendEvent("currency_selected", EmptyPropertiesBlock)
                    events.k(Event.CurrencySelected(
                        currency
                    ))
                }
            }
            else -> {
                (fragment as SelectReportPeriodBottomDialog).getPeriodViewModel().getEvents()
                    .setValue(ReportPeriodEvent.PeriodSelected(
                        ReportPeriodFilter.PastYear
                    ))
            }
        }
    }
}
