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
import invoicelist.PagedInvoicesLambda
import invoicelist.TimeTrackerTask
import K1.y0_2
import app.logging.AppLogger
import app.ui.period.PeriodDialogLambda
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
    private val appContext: Context,
    savedState: Z_2,
    private val analyticsCore: analytics.AnalyticsHub,
    private val getInvoices: usecases.PagedInvoicesProvider,
    private val getInvoicesByDate: usecases.PagedReportsProvider,
    private val findInvoices: usecases.InvoicePagingRepository,
    private val getInvoicesPeriodFilter: usecases.PeriodFilterRepository,
    private val getInvoicesStatusFilter: usecases.InvoiceFilterRepository,
    private val getInvoicesCustomDates: dates.InvoicesCustomDatesUseCase,
    private val setInvoicePeriodFilter: filters.PeriodFilterSink,
    private val setInvoicesStatusFilter: filters.InvoiceFilterSink,
    getCurrency: currencies.GetSystemCurrency,
    private val getInvoicesTotalAmount: totals.InvoicesTotalAmountUseCase,
    private val formatPrice: usecases.MoneyToStringFormatter,
    private val getTimeTrackerRx: timetracker.TimeTrackerRepository,
    private val getTotalTrackedTime: timetracker.TotalTrackedTimeCalculator,
    private val canCreateInvoiceUseCase: common.CanUseInvoiceUseCase,
    private val saveInvoiceByTracker: usecases.InvoicesByTimeTrackerInteractor,
    private val saveTimeTracker: timetracker.TimeTrackerInsertUseCase,
    private val isShortTrackedTime: timetracker.IsShortTrackedTimeUseCase,
    private val dateFormatter: common.DateFormatter,
) : SyncController2() {

    /**
     * Captured once at construction; later timing uses nowUtc() fresh.
     */
    private val today = nowUtc()

    private var selectedPeriod: Int = 1
    var periodFilter = PeriodFilter(5)

    /**
     * Backed by the saved state, so the currency filter survives process recreation; null means no
     * currency filter.
     */
    private var currentCurrencyFilter: Currency? by ContextValueDelegate(savedState)

    private val mediatorLive by lazy { N_2<Any>() }

    lateinit var pagedInvoices: LiveData<y0_2<InvoiceListItem>>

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
     * Groups every state LiveData; touching this list creates each lazy instance at construction.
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

    private var timeTracker: TimeTracker? = null
    private var timerTask: TimeTrackerTask? = null
    private var pagingStarted: Boolean = false

    private suspend fun loadPeriodFilter() {
        // The stored status filter goes into selectedPeriod, which reloadInvoices then passes as
        // the status.
        selectedPeriod = getInvoicesStatusFilter()
        periodFilter = getInvoicesPeriodFilter()
    }

    private fun startTimer() {
        // Without a tracker there is nothing to count, so no timer is created.
        timeTracker?.also {
            // Each call makes a new Timer; only the last task is kept in timerTask, so a second
            // call leaves the earlier task running and unreachable by onCleared.
            Timer("time_tracker").apply {
                val task = TimeTrackerTask(this@InvoicesViewModel)
                // Fires immediately and then every 1000 ms; the explicit run() right after makes
                // one extra synchronous tick on the calling thread before the timer thread's first
                // run.
                schedule(task, 0, 1000)
                task.run()
                timerTask = task
            }
        }
    }

    private fun updateTimerStatus() {
        // An absent tracker or start time gives an empty string rather than a label with no time.
        val time = timeTracker?.startTime?.let { time ->
            appContext.getString(
                R.string.title_from_start,
                DateUtils.getRelativeTimeSpanString(time, nowUtc().millis, 1000, DateUtils.FORMAT_ABBREV_RELATIVE)
                    .toString()
                    .lowercase(Locale.getDefault())
            )
        }.orEmpty()
        amountLive.setValue(
            InvoicesEvent.ShowAmount(
                amount = time,
                icon = if (timeTracker?.state == TimeTrackerState.Running) {
                    R.drawable.ic_play
                } else {
                    R.drawable.ic_pause
                }
            )
        )
    }

    private fun updateDuration() {
        this@InvoicesViewModel.timeTracker?.also { timeTracker ->
            val interval = getTotalTrackedTime(timeTracker).millis
            // For example 3,723,000 ms gives one hour, two minutes and three seconds, passed to
            // the title as three separate fields.
            val period = Period(interval)
            labelLive.setValue(
                InvoicesEvent.ShowLabel(
                    label = appContext.getString(
                        R.string.tracker_in_progress_epoch_title,
                        period.n().c(period, PeriodType.g),
                        period.n().c(period, PeriodType.setValue),
                        period.n().c(period, PeriodType.j),
                    ),
                    icon = if (timeTracker.state == TimeTrackerState.Running) {
                        R.drawable.ic_play
                    } else {
                        R.drawable.ic_clock_dark
                    }
                )
            )
        }
    }

    /**
     * Paging is started at most once unless forced; the filter setters pass true so a changed
     * status or currency always re-queries, while a plain refresh skips a second launch.
     */
    private fun reloadInvoices(force: Boolean) {
        if (pagingStarted && !force) return
        pagingStarted = true
        // The filter values are read into locals before launching so the paging lambda gets one
        // consistent snapshot even if a filter changes meanwhile.
        val status = selectedPeriod
        val filterDate = periodFilter.filterDate
        val currency = currentCurrencyFilter
        AppLogger.info("pagedInvoices $status, $filterDate, ${currency?.code}")
        launch(PagedInvoicesLambda(filterDate, this, status, currency, null))
    }

    fun selectCurrency(currency: Currency?) {
        // The analytics event is sent before the filter changes, so it fires even when the same
        // currency is picked again.
        analyticsCore.sendEvent("dashboard_filter_selected", PeriodDialogLambda(currency, 1))
        currentCurrencyFilter = currency
        reloadInvoices(true)
    }

    fun showPeriodRange(from: Long, to: Long) {
        val fromDate = dateFormatter.formatMillis(from)
        val toDate = dateFormatter.formatMillis(to)
        titleLive.setValue(InvoicesEvent.ShowMessage("$fromDate - $toDate"))
    }

    override fun onCleared() {
        // Cancelling the task stops further ticks after the view model is gone; the Timer thread
        // itself is not cancelled here.
        timerTask?.cancel()
        super.onCleared()
    }

    fun selectStatusFilter(status: Int) {
        selectedPeriod = status
        setInvoicesStatusFilter(status)
        reloadInvoices(true)
    }

    companion object {
        // 0 today, 1 this week, 2 this month, 3 last 7 days, 4 last 30 days, otherwise the stored custom range
        private fun periodRange(filter: InvoicesViewModel, type: Int): Pair<Long, Long> {
            val endDate = todayMidnightUtc()
            return when (type) {
                // Today gives a zero-length range, start and end both at UTC midnight.
                0 -> endDate.millis to endDate.millis
                1 -> {
                    val start = endDate.u(endDate.f().f().F(1, endDate.millis))
                    val end = start.n(6)
                    start.millis to end.millis
                }
                2 -> {
                    val start = endDate.t()
                    val property = DateTime.Property(start, start.f().e())
                    val end = start.n(property.b().p(property.c()) - 1)
                    start.millis to end.millis
                }
                // Last 7 days counts today, so the start is six days back; last 30 days below goes
                // back 29.
                3 -> endDate.j(6).millis to endDate.millis
                4 -> endDate.j(29).millis to endDate.millis
                else -> {
                    // Any other type falls back to the stored custom dates, so an unknown value is
                    // never rejected.
                    val dates = filter.getInvoicesCustomDates()
                    dates.first.toLong() to dates.second.toLong()
                }
            }
        }
    }

    // Keeps the value in the saved state under the property's name
    private class ContextValueDelegate(private val savedState: Z_2) :
        ReadWriteProperty<Any, Currency?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Currency? =
            savedState.b(property.name) as Currency?

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Currency?) {
            savedState.c(value, property.name)
        }
    }
}
