/*
 * Holds one observable slot per period option of a period picker and an event channel for the
 * picked period; the dialog fills each slot with a selection flag and observes all of them through
 * periodFilters.
 */
package com.mivotor.invoices.ui.base.filter.period

import com.mivotor.invoices.ui.base.filter.period.PeriodFilterEvent as ViewState
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState as Event
import androidx.lifecycle.MutableLiveData
import app.viewmodel.SingleLiveEvent
import app.ui.support.SyncController2

class PeriodFilterViewModel : SyncController2() {


    val todayFilter = lazy {
        MutableLiveData<ViewState>()
    }
    val thisWeekFilter = lazy {
        MutableLiveData<ViewState>()
    }
    val thisMonthFilter = lazy {
        MutableLiveData<ViewState>()
    }
    val last7DaysFilter = lazy {
        MutableLiveData<ViewState>()
    }
    val last30DaysFilter = lazy {
        MutableLiveData<ViewState>()
    }
    val allPeriodFilter = lazy {
        MutableLiveData<ViewState>()
    }

    val customPeriodFilter = lazy {
        MutableLiveData<ViewState>()
    }

    /**
     * Reading each lazy's value here creates all seven LiveData objects during construction, and
     * the list holds the same instances the named fields return.
     */
    val periodFilters = listOf(
        todayFilter.value,
        thisWeekFilter.value,
        thisMonthFilter.value,
        last7DaysFilter.value,
        last30DaysFilter.value,
        allPeriodFilter.value,
        customPeriodFilter.value
    )

    private val events = lazy {
        SingleLiveEvent<Event>()
    }

    /**
     * Returns the one instance held by events, the same object periodState returns.
     */
    fun getEvents(): SingleLiveEvent<Event> = events.value

    /** The row handlers set the picked period here. */
    val periodState get() = events.value

}
