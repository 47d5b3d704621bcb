/*
 * Shows a bottom dialog of report periods and marks the row of the period currently applied. On
 * view creation it observes every row state in the view model and the event channel. It then reads
 * the applied ReportPeriodFilter from the arguments and writes one state per row, with only the
 * matching row selected. A PeriodSelected event passes the chosen period to setResultValue, under
 * the same extra key that the arguments were read with.
 */
package com.mivotor.invoices.ui.base.filter.report_period

import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodFilterEvent as ViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import app.currency_select.ReportPeriodViewBinder
import app.databinding.ReportPeriodBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.industry.lambdas.IndustryCloseLambda
import app.di.AppUtils.setTrailingIcon

class SelectReportPeriodBottomDialog : Hilt_SelectReportPeriodBottomDialog<ReportPeriodBinding>() {

    /**
     * The fragment viewModels delegate scopes this view model to the dialog, so the same instance
     * outlives configuration changes.
     */
    val viewModel: ReportPeriodViewModel by viewModels()

    fun getPeriodViewModel() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ReportPeriodBinding.inflate(inflater)
        .apply {
            // attach the views of the freshly inflated binding
            IndustryCloseLambda(this@SelectReportPeriodBottomDialog, 1).invoke(this)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One handler serves all seven holders, so the type of the state alone decides which row
        // it touches.
        observeAll(viewModel.liveDataList) { result ->
            ui {
                // Each state type is paired with its own row text view, and setTrailingIcon gets
                // that view along with the state's selected flag.
                when (result) {
                    is ViewState.CurrentMonth -> setTrailingIcon(
                        this.tvCurrentMonth,
                        result.selected
                    )

                    is ViewState.CurrentQuarter -> setTrailingIcon(
                        this.tvCurrentQuarter,
                        result.selected
                    )

                    is ViewState.CurrentYear -> setTrailingIcon(
                        this.tvCurrentYear,
                        result.selected
                    )
                    is ViewState.PastMonth -> setTrailingIcon(
                        this.tvPastMonth,
                        result.selected
                    )
                    is ViewState.PastQuarter -> setTrailingIcon(
                        this.tvPastQuater,
                        result.selected
                    )
                    is ViewState.PastYear -> setTrailingIcon(
                        this.tvPastYear,
                        result.selected
                    )
                    is ViewState.Custom -> setTrailingIcon(
                        this.tvCustom,
                        result.selected
                    )
                }
            }
        }
        observeLiveData(viewModel.eventFlow) { result ->
            when (result) {
                is Event.PeriodSelected -> {
                    // The extra key is the same one read from the arguments below, here paired
                    // with the chosen period and a separate result key.
                    setResultValue(
                        "FilterableByDate.PERIOD_FILER_EXTRA",
                        result.period,
                        "FilterableReportByDate.KEY"
                    )
                }
            }
        }
        // If there are no arguments, or the stored value is not a ReportPeriodFilter, no row state
        // is written and the row holders keep no value.
        arguments?.let {
            when (val filter =
                it.getSerializable("FilterableByDate.PERIOD_FILER_EXTRA")) {
                is ReportPeriodFilter -> {
                    // Each row gets a fresh state whose flag is true only when the filter is that
                    // row's subtype. For a PastQuarter filter, PastQuarter holds true and the
                    // other six hold false.
                    viewModel.currentMonthLiveData.value =
                        ViewState.CurrentMonth(filter is ReportPeriodFilter.CurrentMonth)
                    viewModel.currentQuarterLiveData.value =
                        ViewState.CurrentQuarter(filter is ReportPeriodFilter.CurrentQuarter)
                    viewModel.currentYearLiveData.value =
                        ViewState.CurrentYear(filter is ReportPeriodFilter.CurrentYear)
                    viewModel.pastMonthLiveData.value =
                        ViewState.PastMonth(filter is ReportPeriodFilter.PastMonth)
                    viewModel.pastQuarterLiveData.value =
                        ViewState.PastQuarter(filter is ReportPeriodFilter.PastQuarter)
                    viewModel.pastYearLiveData.value =
                        ViewState.PastYear(filter is ReportPeriodFilter.PastYear)
                    viewModel.customLiveData.value =
                        ViewState.Custom(filter is ReportPeriodFilter.Custom)
                }

                else -> {

                }
            }
        }
        ui(ReportPeriodViewBinder(this@SelectReportPeriodBottomDialog, 1)::invoke)
    }

}
