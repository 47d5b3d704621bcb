/*
 * Loads the estimates list for a saved period filter and republishes it through a single
 * MediatorLiveData, whose source is swapped on each change. The filter object is read once at
 * construction. onPeriodSelected and onDatesSelected change it, store it and call refresh(true),
 * which runs applyPeriod. applyPeriod posts the header text, turns the period into a UTC
 * millisecond range based on today's midnight, and hands a new paged source to
 * replaceEstimatesSource. A custom period goes through the screen first: a DateRangeChangedEvent
 * opens the picker, and the picked range comes back through onDatesSelected.
 */
package com.mivotor.invoices.ui.main.estimates

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.estimates.ui.UiModel
import androidx.lifecycle.LiveData as j_2
import androidx.lifecycle.viewModelScope
import com.mivotor.invoices.R
import estimate.html.AccountOrItemsHolder
import estimate.html.EstimatePagingFactory
import estimate.html.EstimatesPagerFactory
import estimate.html.GetEstimatePages
import app.ext.nowUtc
import app.ext.todayMidnightUtc
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.startup.LocalizedDateFormatter
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

class EstimatesViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    analyticsCore: AnalyticsHub,
    getEstimates: EstimatePagingFactory,
    getEstimatesByFilter: GetEstimatePages,
    findEstimates: EstimatesPagerFactory,
    getEstimatesPeriodFilter: AccountOrItemsHolder,
    getEstimatesCustomDates: data.dao.AccountRepository,
    setEstimatePeriodFilter: data.dao.AccountRepository,
    dateFormatter: LocalizedDateFormatter
) : SyncController2() {

    private val context = lazy { context }

    val analytics = analyticsCore

    private val getEstimates = getEstimates

    private val getEstimatesByFilter = getEstimatesByFilter

    private val findEstimates = findEstimates

    private val getEstimatesCustomDates = getEstimatesCustomDates

    private val setEstimatePeriodFilter = setEstimatePeriodFilter

    private val dateFormatter = dateFormatter

    /**
     * Read once here; later period changes mutate and store this same object, so refresh takes
     * filterDate from it in memory.
     */
    val periodFilter = (getEstimatesPeriodFilter.repository as data.dao.AccountRepository).getEstimatesPeriodFilter()

    val today = nowUtc()

    private val mediator = lazy { MediatorLiveData<Any?>() }

    private val headerLiveData = lazy { MutableLiveData<EstimatesHeaderState>() }

    val footerLiveData = lazy { MutableLiveData<EstimatesHeaderState>() }

    val events by lazy { SingleLiveEvent<EstimatesEvent>() }

    val headers = listOf(getHeaderLiveData(), footerLiveData.value)

    var loaded = false

    /**
     * The cached LiveData now feeding the mediator, kept so that the next swap can detach it.
     */
    private var currentSource: j_2<*>? = null

    /**
     * Kotlin runs initialisers in declaration order, so this block sees every property above
     * already set; moved higher, refresh would reach uninitialised lazies and the loaded flag.
     */
    init {
        analytics.sendEvent("documentsList_shown") {
            this["estimate"] = "document"
        }
        refresh(true)
    }

    fun replaceEstimatesSource(newSource: j_2<PagingData<UiModel>>) {
        // Detaching the previous feed first stops the old period's pages from posting into the
        // mediator alongside the new ones.
        currentSource?.let { mediator.value.removeSource(it) }
        // cachedIn keeps the paging data alive in viewModelScope, so an observer that subscribes
        // again gets the loaded pages instead of a fresh load.
        val next = newSource.cachedIn(viewModelScope)
        mediator.value.addSource(next) { v -> mediator.value.postValue(v) }
        currentSource = next
    }

    fun getContext(): Context = context.value

    /** The paged list the fragment shows: the chosen period's estimates, or the search results. */
    @Suppress("UNCHECKED_CAST")
    val estimates get() = mediator.value as j_2<PagingData<UiModel>>

    /** Where the fragment's search pages from (EstimatesPagerFactory.searchEstimates). */
    val estimatesRepository get() = findEstimates

    /**
     * A period picked in the filter dialog: 6 asks for a custom range (the date range picker opens
     * on the saved one), any other is saved as a preset without dates and loaded.
     */
    fun onPeriodSelected(position: Int) {
        // Nothing is stored here. A missing saved bound falls back to now, so with no saved range
        // both ends of the picker open on the current time.
        if (position == 6) {
            events.value = EstimatesEvent.DateRangeChangedEvent(
                periodFilter.startDate ?: nowUtc().millis,
                periodFilter.endDate ?: nowUtc().millis
            )
        } else {
            periodFilter.filterDate = position
            // Clearing the dates means a later pick of the custom period opens the picker on now,
            // not on an old range.
            periodFilter.startDate = null
            periodFilter.endDate = null
            setEstimatePeriodFilter.setEstimatesPeriodFilter(periodFilter)
            refresh(true)
        }
    }

    /** A range picked in the date range picker is saved as the custom period (6) and loaded. */
    fun onDatesSelected(startMillis: Long, endMillis: Long) {
        periodFilter.filterDate = 6
        periodFilter.startDate = startMillis
        periodFilter.endDate = endMillis
        // Stored before refresh because the custom branch of applyPeriod reads its dates back
        // through getEstimatesCustomDates rather than from periodFilter.
        setEstimatePeriodFilter.setEstimatesPeriodFilter(periodFilter)
        refresh(true)
    }

    fun getHeaderLiveData(): MutableLiveData<EstimatesHeaderState> = headerLiveData.value

    fun refresh(force: Boolean) {
        // Without force this loads only once per view model. init passes true, and every filter
        // change forces a reload.
        if (!loaded || force) {
            loaded = true
            applyPeriod(periodFilter.filterDate)
        }
    }

    // 5 loads all estimates, 0..4 are preset periods, any other value uses the saved custom range
    fun applyPeriod(filter: Int) {
        // Today's midnight in UTC; each preset range below starts or ends on it.
        val time = todayMidnightUtc()
        val range = when (filter) {
            // Unfiltered list: it skips the range query and returns early. The factory lambda
            // builds a fresh PagingSource each time Paging asks for one after an invalidation.
            5 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_all))
                )
                val empty = getEstimates.getPagingConfig()
                val factory = { getEstimates.estimatesRepository.estimatesPagingSource() }
                replaceEstimatesSource(
                    Pager(empty, pagingSourceFactory = factory).liveData.map(getEstimates.mapPagingDataEstimate::separateByIssueDate)
                )
                return
            }
            0 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_today))
                )
                // Start and end are both today's midnight, so the range has zero length.
                val start = time.getMillis()
                val end = time.getMillis()
                start to end
            }
            1 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_this_week))
                )
                val value = time
                // In Joda, day 1 of the week is Monday. For Wednesday the 10th this gives Monday
                // the 8th to Sunday the 14th, both at midnight.
                val value2 = value.withDayOfWeek(1)
                val value3 = value2.plusDays(6)
                value2.getMillis() to value3.getMillis()
            }
            2 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_this_month))
                )
                val value = time.withDayOfMonth(1)
                val property = value.dayOfMonth()
                // maximumValue is the month's length. For a 28-day February the end is the 1st
                // plus 27 days, which is the 28th.
                val value4 = value.plusDays(property.maximumValue - 1)
                value.getMillis() to value4.getMillis()
            }
            3 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_last_7_days))
                )
                // Minus 6 days spans seven midnights including today; the 30-day branch below uses
                // minus 29 the same way.
                val start = time.minusDays(6).getMillis()
                val end = time.getMillis()
                start to end
            }
            4 -> {
                getHeaderLiveData().postValue(
                    EstimatesHeaderState.TextHeaderState(getContext().getString(R.string.text_last_30_days))
                )
                val start = time.minusDays(29).getMillis()
                val end = time.getMillis()
                start to end
            }
            else -> {
                val filter2 = getEstimatesCustomDates.getEstimatesPeriodFilter()
                // A missing stored bound falls back to the current instant, not midnight. The
                // header then shows the range instead of a preset label.
                val start = filter2.startDate ?: DateTime(DateTimeZone.UTC).getMillis()
                val end = filter2.endDate ?: DateTime(DateTimeZone.UTC).getMillis()
                showDateRange(start, end)
                start to end
            }
        }

        // Every branch except 5 reaches this, passing the range's start and end millis to the
        // filtered query.
        replaceEstimatesSource(
            getEstimatesByFilter(range.component1(), range.component2())
        )
    }

    /**
     * Formats both bounds with the localized formatter and posts them as one "start - end" header
     * label.
     */
    fun showDateRange(startMillis: Long, endMillis: Long) {
        val start = dateFormatter.formatMillis(startMillis)
        val end = dateFormatter.formatMillis(endMillis)
        getHeaderLiveData().postValue(
            EstimatesHeaderState.TextHeaderState("$start - $end")
        )
    }
}
