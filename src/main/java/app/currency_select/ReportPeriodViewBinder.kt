/*
 * Serves two roles chosen by v. With 0 the receiver is a SimpleSearchBinding, and each call opens
 * its search view and focuses the search text with the keyboard shown. With any other v the
 * receiver is a SelectReportPeriodBottomDialog and p1 must be a ReportPeriodBinding. That call
 * attaches a click handler, built around the dialog, to each of the seven period rows. The
 * past-month, past-quarter, past-year and custom handlers each set the matching ReportPeriodFilter
 * on the dialog's period view model.
 */
package app.currency_select

import app.databinding.ReportPeriodBinding
import app.databinding.SimpleSearchBinding
import app.ext.focusAndShowKeyboard
import app.ext.setOnSafeClick
import app.report.period.CurrentMonthClick as PeriodMonthClickLambda
import app.report.period.DispatchLambda as PeriodQuarterClickLambda
import app.report.period.CurrentYearClick as PeriodYearClickLambda
import app.jalrevik.FragmentClickLambda
import app.jalrevik.SaldoAppClickLambda
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog

class ReportPeriodViewBinder(
    private val receiver: Any,
    private val v: Int
) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (v) {
            0 -> {
                // In this branch p1 is ignored; the binding comes from the constructor.
                val binding = receiver as SimpleSearchBinding
                binding.searchView.showSearch(true)
                val searchEditText = binding.searchView.searchEditText
                searchEditText.focusAndShowKeyboard()
            }
            else -> {
                // Here the roles swap: the binding arrives as p1 and the receiver is the dialog,
                // so calling without a ReportPeriodBinding throws ClassCastException.
                val binding = p1 as ReportPeriodBinding
                (receiver as SelectReportPeriodBottomDialog).let { fragment ->
                    binding.tvCurrentMonth.setOnSafeClick(
                        PeriodMonthClickLambda(
                            fragment
                        )
                    )
                    binding.tvCurrentQuarter.setOnSafeClick(
                        PeriodQuarterClickLambda(
                            fragment, 0
                        )::invoke
                    )
                    binding.tvCurrentYear.setOnSafeClick(
                        PeriodYearClickLambda(fragment)
                    )
                    binding.tvPastMonth.setOnSafeClick(FragmentClickLambda(fragment, 2))
                    binding.tvPastQuater.setOnSafeClick(
                        SaldoAppClickLambda(
                            fragment,
                            1
                        )
                    )
                    binding.tvPastYear.setOnSafeClick(
                        CurrencySelectLambda(fragment, 1)
                    )
                    // A new CurrencyDialogLambda is built on each click; its branch 1 sets
                    // ReportPeriodFilter.Custom, and its Unit result is discarded.
                    binding.tvCustom.setOnSafeClick {
                        CurrencyDialogLambda(
                            fragment,
                            1
                        )(it)
                    }
                }
            }
        }
    }
}
