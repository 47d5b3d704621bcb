/*
 * Shows a dialog of seven period rows, marks the preselected row with a trailing icon and returns
 * the tapped row's index as a result. On view creation it observes the view model's slots to set
 * each row's icon, and observes the event channel to forward a chosen index to setResultValue. It
 * then seeds the slots from the argument index and wires each row to post its own index. Indices 0
 * to 6 stand for today, this week, this month, last 7 days, last 30 days, all and custom.
 */
package com.mivotor.invoices.ui.base.filter.period

import com.mivotor.invoices.ui.base.filter.period.PeriodFilterEvent as ViewState
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PeriodFilterBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.di.setTrailingIcon

@AndroidEntryPoint
class SelectPeriodBottomDialog : Hilt_SelectPeriodBottomDialog<PeriodFilterBinding>() {

    /**
     * Created by the viewModels delegate and scoped to this fragment, so filterViewModel and the
     * handlers below share one instance.
     */
    private val viewModel by viewModels<PeriodFilterViewModel>()
    val filterViewModel get() = viewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PeriodFilterBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {

            observeAll(this@SelectPeriodBottomDialog, periodFilters) {
                ui {
                    // Flag numbers do not follow the index order: the seeding below gives
                    // PeriodFlagSeven to today and PeriodFlagOne to all, so each branch must name
                    // the row that was seeded with that flag.
                    when (it) {
                        is ViewState.PeriodFlagOne -> {
                            tvAll.setTrailingIcon(it.selected)
                        }

                        is ViewState.PeriodFlagFour -> {
                            tvLast7Days.setTrailingIcon(it.selected)
                        }
                        is ViewState.PeriodFlagFive -> {
                            tvThisMonth.setTrailingIcon(it.selected)
                        }
                        is ViewState.PeriodFlagThree -> {
                            tvLast30Days.setTrailingIcon(it.selected)
                        }
                        is ViewState.PeriodFlagSeven -> {
                            tvToday.setTrailingIcon(it.selected)
                        }
                        is ViewState.PeriodFlagSix -> {
                            tvThisWeek.setTrailingIcon(it.selected)
                        }

                        is ViewState.PeriodFlagTwo -> {
                            tvCustom.setTrailingIcon(it.selected)
                        }
                    }
                }
            }

            observeLiveData(this@SelectPeriodBottomDialog, getEvents()) {
                // Other event types are ignored; the index is written under the same extra key
                // that the preselection is read from below.
                if (it is Event.SelectedPeriod) {
                    setResultValue(
                        "FilterableByDate.PERIOD_FILER_EXTRA",
                        it.periodIndex,
                        "FilterableByDate.KEY"
                    )
                }
            }

            // Index of the preselected period; without arguments "all" is selected
            val period = arguments?.getInt("FilterableByDate.PERIOD_FILER_EXTRA")

            // Each index from 0 to 6 selects exactly one slot, e.g. period 3 selects only
            // last7DaysFilter. If arguments exist but lack the key, getInt returns 0 and today is
            // selected, and any other number selects no row.
            with(viewModel) {
                todayFilter.value.setValue(ViewState.PeriodFlagSeven(period == 0))
                thisWeekFilter.value.setValue(ViewState.PeriodFlagSix(period == 1))
                thisMonthFilter.value.setValue(ViewState.PeriodFlagFive(period == 2))
                last7DaysFilter.value.setValue(ViewState.PeriodFlagFour(period == 3))
                last30DaysFilter.value.setValue(ViewState.PeriodFlagThree(period == 4))
                allPeriodFilter.value.setValue(ViewState.PeriodFlagOne(period == 5 || period == null))
                customPeriodFilter.value.setValue(ViewState.PeriodFlagTwo(period == 6))
            }

            ui {
                with(viewModel) {
                    // Each tap posts its row's index, which matches the index its slot was seeded
                    // with above (tvCustom posts 6, for example); the events observer then
                    // forwards it.
                    tvAll.setOnClickListener { getEvents().value = Event.SelectedPeriod(5) }
                    tvLast7Days.setOnClickListener { getEvents().value = Event.SelectedPeriod(3) }
                    tvThisMonth.setOnClickListener { getEvents().value = Event.SelectedPeriod(2) }
                    tvLast30Days.setOnClickListener { getEvents().value = Event.SelectedPeriod(4) }
                    tvToday.setOnClickListener { getEvents().value = Event.SelectedPeriod(0) }
                    tvThisWeek.setOnClickListener { getEvents().value = Event.SelectedPeriod(1) }
                    tvCustom.setOnClickListener { getEvents().value = Event.SelectedPeriod(6) }
                }
            }
        }
    }

}
