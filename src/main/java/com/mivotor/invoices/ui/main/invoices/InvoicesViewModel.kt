/*
 * A view model for an invoice list screen. It reads the stored status and period filters and keeps
 * a currency filter in saved state. It then launches either a paged load (PagedInvoicesLambda) or
 * a search (SearchInvoicesLambda) whose results reach the screen through mediatorLive. Screen
 * sections get their own MutableLiveData streams, gathered in liveEvents, while one-off actions go
 * through a SingleLiveEvent. When a time tracker is set, startTimer schedules a TimeTrackerTask,
 * updateTimerStatus and updateDuration post its labels, and onCleared cancels the task.
 * loadInvoices reads the stored filters before it starts paging, so the first load uses them.
 */
package com.mivotor.invoices.ui.main.invoices

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData as N_2
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.ui.support.SyncController2
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.PeriodFilter
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import app.viewmodel.SingleLiveEvent
import app.invoices.list.InvoiceListItem
import androidx.paging.PagingData as y0_2
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent2 as InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent as InvoicesAction
import app.logging.AppLogger
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.ext.nowUtc
import app.ext.todayMidnightUtc
import java.util.Locale
import java.util.Timer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

class InvoicesViewModel(
    internal val appContext: Context,
    savedState: Z_2,
    internal val analyticsCore: analytics.AnalyticsHub,
    internal val getInvoices: data.dao.InvoiceDao,
    internal val getInvoicesByDate: data.dao.InvoiceDao,
    internal val findInvoices: data.dao.InvoiceDao,
    private val getInvoicesPeriodFilter: data.dao.AccountRepository,
    private val getInvoicesStatusFilter: data.dao.AccountRepository,
    private val getInvoicesCustomDates: data.dao.AccountRepository,
    internal val setInvoicePeriodFilter: data.dao.AccountRepository,
    private val setInvoicesStatusFilter: data.dao.AccountRepository,
    getCurrency: app.currency.GetSystemCurrency,
    internal val getInvoicesTotalAmount: data.dao.InvoiceDao,
    internal val formatPrice: app.invoice.flow.MoneyAmountFormatter,
    internal val getTimeTrackerRx: data.dao.TimeTrackerDao,
    private val getTotalTrackedTime: app.tracker.TotalTrackedTimeCalculator,
    internal val canCreateInvoiceUseCase: app.startup.DocumentCreationGate,
    internal val saveInvoiceByTracker: app.invoice.flow.InvoiceFlowUseCases,
    internal val saveTimeTracker: app.tracker.ClientRepository,
    private val isShortTrackedTime: app.tracker.ContactsSelectPagingMapper,
    private val dateFormatter: app.startup.LocalizedDateFormatter,
) : SyncController2() {

    private val today = nowUtc()

    /**
     * Holds the status filter, not a period. loadPeriodFilter and selectStatusFilter write it, and
     * reloadInvoices passes it on as status. It stays 1 until the stored value is read.
     */
    internal var selectedPeriod: Int = 1
    /**
     * A placeholder until loadPeriodFilter replaces it with the stored filter. Only its filterDate
     * is passed to the paged load.
     */
    var periodFilter = PeriodFilter(5)

    /**
     * Has no backing field. Every read and write goes to the SavedStateHandle under the key
     * "currentCurrencyFilter".
     */
    internal var currentCurrencyFilter: Currency? by ContextValueDelegate(savedState)

    /**
     * The list the screen observes, exposed as both pagingData and mergedEvents.
     */
    internal val mediatorLive by lazy { N_2<y0_2<InvoiceListItem>>() }

    var pagedInvoices: LiveData<y0_2<InvoiceListItem>>? = null

    var totalAmount: Money = Money.ZERO

    val headerLive by lazy { O_2<InvoicesEvent>() }
    val periodLive by lazy { O_2<InvoicesEvent>() }
    val titleLive by lazy { O_2<InvoicesEvent.ShowMessage>() }
    val timeTrackerLive by lazy { O_2<InvoicesEvent>() }
    val totalLive by lazy { O_2<InvoicesEvent>() }
    val timerLive by lazy { O_2<InvoicesEvent>() }
    val durationLive by lazy { O_2<InvoicesEvent>() }
    val labelLive by lazy { O_2<InvoicesEvent.ShowLabel>() }
    val amountLive by lazy { O_2<InvoicesEvent.ShowAmount>() }
    val filterLive by lazy { O_2<InvoicesEvent>() }
    val errorLive by lazy { O_2<InvoicesEvent>() }
    val actions by lazy { SingleLiveEvent<InvoicesAction>() }

    /**
     * Building this list reads every lazy above, so all eleven streams are created when the view
     * model is constructed. actions is not in the list.
     */
    private val liveEvents = listOf(
        headerLive,
        periodLive,
        titleLive,
        timeTrackerLive,
        totalLive,
        timerLive,
        durationLive,
        labelLive,
        amountLive,
        filterLive,
        errorLive
    )

    internal var timeTracker: TimeTracker? = null
    internal var timerTask: TimeTrackerTask? = null
    /**
     * Set by the first reloadInvoices so that later unforced calls do nothing.
     */
    private var pagingStarted: Boolean = false

    internal suspend fun loadPeriodFilter() {
        selectedPeriod = getInvoicesStatusFilter.getInvoicesStatusFilter()
        periodFilter = getInvoicesPeriodFilter.getInvoicesPeriodFilter()
    }

    /**
     * Does nothing without a tracker. The task is scheduled with no delay and a 1000 ms period,
     * and run() is also called directly, so one tick runs on the caller's thread before the timer
     * thread's ticks.
     */
    internal fun startTimer() {
        timeTracker?.also {
            Timer("time_tracker").apply {
                val task = TimeTrackerTask(this@InvoicesViewModel)
                schedule(task, 0, 1000)
                task.run()
                timerTask = task
            }
        }
    }

    /**
     * Uses the tracker's start time to build an abbreviated relative span with a 1000 ms minimum
     * resolution, then lowercases it in the default locale. With no tracker or no start time, the
     * text is empty.
     */
    internal fun updateTimerStatus() {
        val time = timeTracker?.startTime?.let { time ->
            appContext.getString(
                R.string.title_from_start,
                DateUtils.getRelativeTimeSpanString(time, nowUtc().millis, 1000, DateUtils.FORMAT_ABBREV_RELATIVE)
                    .toString()
                    .lowercase(Locale.getDefault())
            )
        }.orEmpty()
        // postValue lets this be called from the timer thread. The colour attribute goes in the
        // field named totalCount.
        amountLive.postValue(
            InvoicesEvent.ShowAmount(
                text = time,
                totalCount = if (timeTracker?.state == TimeTrackerState.Running) {
                    R.attr.appColorActive
                } else {
                    R.attr.colorOnBackgroundHint
                }
            )
        )
    }

    /**
     * Does nothing when no tracker is set. The colour attribute is chosen the same way as in
     * updateTimerStatus, but here it goes in savedIndex.
     */
    internal fun updateDuration() {
        this@InvoicesViewModel.timeTracker?.also { timeTracker ->
            val interval = getTotalTrackedTime.getTotalTrackedTime(timeTracker).millis
            // Period built from a millisecond duration fills only hours, minutes, seconds and
            // millis, so hours do not roll into days. For example, 90,061,000 ms gives 25 h 1 min
            // 1 s.
            val period = Period(interval)
            labelLive.postValue(
                InvoicesEvent.ShowLabel(
                    text = appContext.getString(
                        R.string.tracker_in_progress_epoch_title,
                        period.hours,
                        period.minutes,
                        period.seconds,
                    ),
                    savedIndex = if (timeTracker.state == TimeTrackerState.Running) {
                        R.attr.appColorActive
                    } else {
                        R.attr.colorOnBackgroundHint
                    }
                )
            )
        }
    }

    internal fun reloadInvoices(force: Boolean) {
        // The first call always runs. After that, only a forced call (a filter change, or the
        // search closing) reloads.
        if (pagingStarted && !force) return
        pagingStarted = true
        // The filters are copied into locals before launching, so the load uses the values as they
        // were at call time.
        val status = selectedPeriod
        val filterDate = periodFilter.filterDate
        val currency = currentCurrencyFilter
        AppLogger.info("pagedInvoices $status, $filterDate, ${currency?.code}")
        launch(PagedInvoicesLambda(filterDate, this, status, currency))
    }

    fun selectCurrency(currency: Currency?) {
        // The event is sent before the filter changes. A null currency sends a null code.
        analyticsCore.sendEvent("dashboard_filter_selected") { put(currency?.code, "code"); put("invoice", "type") }
        currentCurrencyFilter = currency
        // Forced, because paging has usually started by the time a currency is picked.
        reloadInvoices(true)
    }

    fun showPeriodRange(from: Long, to: Long) {
        val fromDate = dateFormatter.formatMillis(from)
        val toDate = dateFormatter.formatMillis(to)
        // The shown title is the two formatted dates joined by " - ".
        titleLive.postValue(InvoicesEvent.ShowMessage("$fromDate - $toDate"))
    }

    override fun onCleared() {
        timerTask?.cancel()
        super.onCleared()
    }

    fun selectStatusFilter(status: Int) {
        selectedPeriod = status
        // Updates the in-memory value first, then persists the status for the next
        // loadPeriodFilter, then forces a reload with it.
        setInvoicesStatusFilter.setInvoicesStatusFilter(status)
        reloadInvoices(true)
    }

    // The members the list screen and its handlers use.
    val analytics get() = analyticsCore
    val pagingData: LiveData<y0_2<InvoiceListItem>> get() = mediatorLive
    val viewState get() = liveEvents
    fun events() = actions
    /**
     * Runs loadInvoiceTotals in a coroutine launched by the view model.
     */
    fun updateInvoiceTotals() = launch { loadInvoiceTotals(this@InvoicesViewModel) }
    fun setLoading(loading: Boolean) = headerLive.postValue(InvoicesEvent.SetLoading(loading))

    // The names app.invoices.list.DateRangeLoader and ObserveInvoicesJob use: the paged sources
    // of all dates (of a currency) and of a date range, the period label, the loading, visible and
    // currency rows, and the list the screen observes.
    val invoicePagingFactory get() = app.invoices.list.InvoicePagingFactory(getInvoices)
    val invoicesSource get() = app.invoices.list.InvoicesRangeSource(getInvoicesByDate)
    /**
     * Builds the job only when called and runs it on the caller's thread.
     */
    internal fun runJob(job: () -> ObserveInvoicesJob) = job().run()
    fun rangeFor(type: Int) = periodRange(this, type)
    fun messageLiveData() = titleLive
    fun appContext(): Context = appContext
    /** The stored custom range (any type past 4). */
    val dateRangeProvider get() = app.invoices.list.CustomRangeProvider(this)
    fun setDateRange(from: Long, to: Long) = showPeriodRange(from, to)
    /** The list's load state for DateRangeLoader: 1 loaded, 2 loading, 3 shown; 0 (none) posts nothing. */
    var loadState: Int = 0
    val loadingLazy = lazy { headerLive }
    val visibleLazy = lazy { filterLive }
    val currencyLazy = lazy { periodLive }
    fun selectedCurrency() = currentCurrencyFilter
    /** The tracker save button's check (app.dravedor.ViewClickLambda): too short a tracked time is asked about first. */
    val trackerCheck get() = java.util.function.Predicate<TimeTracker> { isShortTrackedTime.isShort(it) }
    var source: LiveData<y0_2<InvoiceListItem>>?
        get() = pagedInvoices
        set(value) { pagedInvoices = value }
    val mergedEvents get() = mediatorLive

    internal suspend fun loadInvoices(force: Boolean = false) {
        // Must come before reloadInvoices so the stored status and period, not the defaults, go
        // into the load.
        loadPeriodFilter()
        reloadInvoices(force)
    }

    /** Closing the search goes back to the filtered list. */
    fun setFilterVisible(visible: Boolean) {
        // Showing the search does nothing here.
        if (!visible) reloadInvoices(true)
    }

    fun searchInvoices(query: String) {
        // The query is passed unchanged to the search lambda.
        launch(SearchInvoicesLambda(this, query))
    }

    companion object {
        // 0 today, 1 this week, 2 this month, 3 last 7 days, 4 last 30 days, otherwise the stored custom range
        internal fun periodRange(filter: InvoicesViewModel, type: Int): Pair<Long, Long> {
            // Every range is anchored at today's midnight in UTC, and both ends are midnight
            // millis of the first and last day.
            val endDate = todayMidnightUtc()
            return when (type) {
                0 -> endDate.millis to endDate.millis
                1 -> {
                    // withDayOfWeek(1) moves to Monday of the current ISO week, so the range ends
                    // at Sunday's midnight.
                    val start = endDate.withDayOfWeek(1)
                    val end = start.plusDays(6)
                    start.millis to end.millis
                }
                2 -> {
                    val start = endDate.withDayOfMonth(1)
                    val property = start.dayOfMonth()
                    // maximumValue is the length of the current month. For February in a non-leap
                    // year it is 28, so the range ends at the 1st plus 27 days, which is the 28th.
                    val end = start.plusDays(property.maximumValue - 1)
                    start.millis to end.millis
                }
                // Minus 6 days gives seven days counting today. Type 4 likewise gives thirty days.
                3 -> endDate.minusDays(6).millis to endDate.millis
                4 -> endDate.minusDays(29).millis to endDate.millis
                else -> {
                    // A missing stored start or end falls back to today's midnight. If neither is
                    // stored, the range covers just today.
                    val dates = filter.getInvoicesCustomDates.getInvoicesPeriodFilter()
                    (dates.startDate ?: endDate.millis) to (dates.endDate ?: endDate.millis)
                }
            }
        }
    }

    // Keeps the value in the saved state under the property's name
    private class ContextValueDelegate(private val savedState: Z_2) :
        ReadWriteProperty<Any, Currency?> {
        /**
         * Returns null when nothing is stored under the key.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Currency? =
            savedState.get<Currency>(property.name)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Currency?) {
            // Writing null stores null under the key rather than removing the entry.
            savedState[property.name] = value
        }
    }
}
