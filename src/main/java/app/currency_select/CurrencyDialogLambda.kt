package app.currency_select

import analytics.EmptyPropertiesBlock
import app.date.DateFormatProvider
import app.brisanex.TaskContinuationMapper
import app.onboarding.CompanyCountCallable
import app.onboarding.CompanyCountMapper
import app.onboarding.CompanyCountSource
import app.onboarding.OnboardingRepository
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui2.select_currency.Event
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment
import operators.CallbackSingle
import operators.MappedSource
import operators.TransformedSingle
import reactive.AsyncValue

/**
 * Unlike the other lambdas this one returns a value; only the else branch yields something other
 * than Unit.
 */
class CurrencyDialogLambda(private val fragment: Any, private val v: Int) :
    (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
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
                // The else branch expects p1 as an Int. 0 runs the company-count query on the
                // receiver as OnboardingRepository, 9999 yields false, and any other value yields
                // true.
                val step = p1 as Int
                val result = if (step != 0) {
                    if (step != 9999) AsyncValue.just(true) else AsyncValue.just(false)
                } else {
                    // Onboarding is needed only while no company exists yet
                    val repository = fragment as OnboardingRepository
                    TransformedSingle(
                        MappedSource(
                            CallbackSingle(CompanyCountCallable(repository)),
                            TaskContinuationMapper(CompanyCountSource(repository), 1)
                        ),
                        DateFormatProvider(CompanyCountMapper, 1)
                    )
                }
                return result
            }
        }
    }
}
