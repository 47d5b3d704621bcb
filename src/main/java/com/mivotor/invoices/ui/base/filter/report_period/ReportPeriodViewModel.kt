/*
 * Keeps the selection state of the report period dialog: one LiveData per period row, each holding
 * a state with a selected flag, plus one event channel. The dialog observes every row through
 * liveDataList, seeds the rows from its arguments and watches eventFlow for the chosen period.
 */
package com.mivotor.invoices.ui.base.filter.report_period

import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodFilterEvent as ViewState
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

@HiltViewModel
class ReportPeriodViewModel @Inject constructor(
) : SyncController2() {

    val currentMonthLiveData by lazy {
        MutableLiveData<ViewState.CurrentMonth>()
    }

    val currentQuarterLiveData by lazy {
        MutableLiveData<ViewState.CurrentQuarter>()
    }

    val currentYearLiveData by lazy {
        MutableLiveData<ViewState.CurrentYear>()
    }

    val pastMonthLiveData by lazy {
        MutableLiveData<ViewState.PastMonth>()
    }

    val pastQuarterLiveData by lazy {
        MutableLiveData<ViewState.PastQuarter>()
    }

    val pastYearLiveData by lazy {
        MutableLiveData<ViewState.PastYear>()
    }
    val customLiveData by lazy {
        MutableLiveData<ViewState.Custom>()
    }

    /**
     * Building this list reads every lazy holder, so all seven are created along with the view
     * model. Observers tell states apart by type, so the order here does not matter.
     */
    val liveDataList = listOf(
        currentMonthLiveData,
        currentQuarterLiveData,
        currentYearLiveData,
        pastMonthLiveData,
        pastQuarterLiveData,
        pastYearLiveData,
        customLiveData,
    )

    val eventFlow by lazy {
        SingleLiveEvent<Event>()
    }

    fun getEvents() = eventFlow
}
