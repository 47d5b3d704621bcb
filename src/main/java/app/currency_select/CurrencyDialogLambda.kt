/*
 * Handles a click by the selector v. With 0 the fragment must be a SelectCurrencyFragment: the
 * handler sends a currency_close_clicked analytics event and passes Event.Dismiss to k on its view
 * model's events. With 1 the fragment must be a SelectReportPeriodBottomDialog, and its period
 * view model's events are set to a Custom period selection. Any other v does nothing, and p1 is
 * never read.
 */
package app.currency_select

import app.ui.bindings.k
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui2.select_currency.Event
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment

/**
 * Typed to return a value like the other lambdas of its kind; every branch answers Unit.
 */
class CurrencyDialogLambda(private val fragment: Any, private val v: Int) :
    (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        // Each branch casts fragment only when the click runs, so a fragment of the wrong type for
        // v throws ClassCastException at click time, not when the lambda is built.
        when (v) {
            0 -> {
                (fragment as SelectCurrencyFragment).getViewModel().run {
                    analyticsCore.sendEvent("currency_close_clicked", EmptyPropertiesBlock)
                    events.k(Event.Dismiss)
                }
                return Unit
            }
            1 -> {
                (fragment as SelectReportPeriodBottomDialog).getPeriodViewModel().getEvents().setValue(
                    ReportPeriodEvent.PeriodSelected(ReportPeriodFilter.Custom()))
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
