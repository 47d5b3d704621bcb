/*
 * Drives the reports screen: the selected page, period, currency and month are kept in the
 * SavedStateHandle, and every loader reads them back when it builds a ReportFilter. Changing the
 * period or currency stores the new value and then launches ReportRefreshCoroutine over this view
 * model. The suspend loaders fetch the payments, sales-by-client and sales-by-item reports and
 * post each result paired with the currency used. The payments report also feeds the summary texts
 * and trend for the selected month, which setMonth recomputes from the last posted report. Results
 * reach the screen through LiveData holders, and one-shot requests go through EventFlow instances.
 */
package com.mivotor.invoices.ui.main.report

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.GetExportFileNameForReport
import app.currency.GetSystemCurrency
import app.export.ExportServiceHolder
import app.export.ExportServiceTargetHolder
import app.export.ExportTargetHolder
import app.invoice.flow.ReportPagerFactory
import app.logging.AppLogger as Logger
import app.report.config.CurrencyListUseCase
import app.report.config.JournalReportCoroutine
import app.report.config.MoneyFormatter
import app.report.config.PaymentsReportCoroutine
import app.report.config.PaymentsReportUseCase
import app.report.config.ReportConfig
import app.report.config.SalesByClientCoroutine
import app.report.config.SalesByItemCoroutine
import app.report.config.CurrencyListCoroutine
import app.report.sales.ReportRefreshCoroutine
import app.viewmodel.BaseViewModel
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportFilter
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.data.entities.reports.ReportType
import com.mivotor.invoices.data.entities.reports.getDates
import com.mivotor.invoices.data.entities.reports.getMonths
import app.viewmodel.EventFlow
import java.util.Locale
import javax.inject.Provider
import org.joda.time.DateTime
import ui.util.roundTo
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The Context is held for the view model's whole life and is read only for string resources in the
 * summary and count texts.
 */
class ReportViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    val currencyListUseCase: CurrencyListUseCase,
    private val getCurrency: GetSystemCurrency,
    private val getPaymentsReport: PaymentsReportUseCase,
    private val getReportSalesByClient: ReportConfig,
    private val getReportSalesByItem: ReportConfig,
    private val getReportForExport: ReportPagerFactory,
    /** CSV to a file Uri. */
    val exportServiceHolder: Provider<ExportServiceHolder>,
    /** HTML for the PDF. */
    val exportServiceTargetHolder: Provider<ExportServiceTargetHolder>,
    /** Google Sheets with an account credential. */
    val exportTargetHolder: Provider<ExportTargetHolder>,
    val reportNamer: GetExportFileNameForReport,
    private val formatPrice: MoneyFormatter
) : BaseViewModel() {

    val analytics: AnalyticsCore get() = analyticsCore

    /**
     * The lazy wraps a Context that is already in hand, so the first read only hands back that
     * same object.
     */
    private val contextLazy = lazy { context }
    private val context by contextLazy

    /**
     * With nothing saved the page is PAYMENTS. The setter both persists the page and posts it to
     * pageEvents, so the tabs follow every assignment. getReportType depends on this value too.
     */
    var currentReportPage: ReportPage
        get() = savedStateHandle.get<ReportPage>("currentReportPage") ?: ReportPage.PAYMENTS
        set(value) {
            savedStateHandle["currentReportPage"] = value
            pageEvents.postValue(value)
        }
    /**
     * Each state property falls back to a default until a value has been saved: the current month
     * as the period, and the system currency, which calls getCurrency on every read until a
     * currency is stored.
     */
    val currentPeriod get() = savedStateHandle.get<ReportPeriodFilter>("currentPeriod") ?: ReportPeriodFilter.CurrentMonth
    private val currentCurrency get() = savedStateHandle.get<Currency>("currentCurrency") ?: getCurrency()
    /**
     * monthsCount stays 0 until a period has been applied. currentMonth is counted from 1.
     */
    private val monthsCount get() = savedStateHandle.get<Int>("months") ?: 0
    private val currentMonth get() = savedStateHandle.get<Int>("currentMonth") ?: 1

    /** Header texts (the currency code). */
    val uiEvents = MutableLiveData<ReportUiEvent>()

    /**
     * Although each holder is lazy, viewState below reads every value while the view model is
     * being constructed, so all of them exist from the start.
     */
    val reportTitle = lazy { MutableLiveData<ReportUiEvent>() }
    val periodLabel = lazy { MutableLiveData<ReportUiEvent>() }
    val loadingEvents = lazy { MutableLiveData<ReportUiEvent>() }
    val receivedText = lazy { MutableLiveData<ReportUiEvent>() }
    val pastMonthText = lazy { MutableLiveData<ReportUiEvent>() }
    val trendState = lazy { MutableLiveData<ReportUiEvent>() }
    val waitingText = lazy { MutableLiveData<ReportUiEvent>() }
    val overdueText = lazy { MutableLiveData<ReportUiEvent>() }
    val clientsCountText = lazy { MutableLiveData<ReportUiEvent>() }
    val itemsCountText = lazy { MutableLiveData<ReportUiEvent>() }
    val monthNavigation = lazy { MutableLiveData<ReportUiEvent>() }

    /**
     * The order here is the order in which the screen receives the holders, and uiEvents is
     * appended last.
     */
    val viewState: List<LiveData<out ReportUiEvent>> = listOf(
        reportTitle.value,
        periodLabel.value,
        loadingEvents.value,
        pastMonthText.value,
        trendState.value,
        receivedText.value,
        waitingText.value,
        overdueText.value,
        clientsCountText.value,
        itemsCountText.value,
        monthNavigation.value,
        uiEvents,
    )

    /**
     * Each report is posted together with the currency it was built for, so the chart can format
     * its amounts without reading currentCurrency again.
     */
    val reportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }
    val clientsReportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }
    val itemsReportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }

    /** The payments chart's selected bar. */
    val actionEvent = EventFlow<ReportAction>()

    /** What the host screen opens (the period picker, the currency picker). */
    val events = EventFlow<ReportEvent>()

    /** Results of exports and custom ranges to pick, handled by the host screen. */
    private val stateEvents = EventFlow<ReportState>()

    fun events(): EventFlow<ReportState> = stateEvents

    /** The page the tabs switch to. */
    val pageEvents = MutableLiveData<ReportPage>()

    /**
     * Month and year names use Locale.ENGLISH, so the label ignores the device language. The end
     * date is shown one day earlier: a quarter running from the first of January to the first of
     * April is labelled Jan to Mar.
     */
    private fun updatePeriodLabel() {
        val label = periodLabel.value
        
        // dates() force-unwraps both ends. setPeriod never stores a Custom period that has neither
        // date, so this call is reached only with a period that has been applied.
        val (startDate, endDate) = currentPeriod.dates()
        val formattedPeriod = when (currentPeriod) {
            is ReportPeriodFilter.CurrentMonth, is ReportPeriodFilter.PastMonth -> {
                startDate.toString("MMM yyyy", java.util.Locale.ENGLISH)
            }
            is ReportPeriodFilter.CurrentQuarter, is ReportPeriodFilter.PastQuarter -> {
                "${startDate.toString("MMM yyyy", java.util.Locale.ENGLISH)} - ${endDate.minusDays(1).toString("MMM yyyy", java.util.Locale.ENGLISH)}"
            }
            is ReportPeriodFilter.CurrentYear, is ReportPeriodFilter.PastYear -> {
                startDate.toString("yyyy", java.util.Locale.ENGLISH)
            }
            is ReportPeriodFilter.Custom -> {
                "${startDate.toString("MMM dd, yyyy", java.util.Locale.ENGLISH)} - ${endDate.minusDays(1).toString("MMM dd, yyyy", java.util.Locale.ENGLISH)}"
            }
        }
        
        label.postValue(ReportUiEvent.ShowNotice(formattedPeriod))
    }

    /**
     * ShowDialog's fields are reused here: dismissable means a previous month exists, and
     * showProgress means a next one does. With months = 3 and currentMonth = 1, only the next
     * arrow is enabled and the text is the period's first month.
     */
    fun updateMonthNavigation() {
        val (startDate, _) = currentPeriod.dates()
        val navigation = monthNavigation.value
        
        val hasPrevious = currentMonth > 1
        val currentMonthText = startDate.plusMonths(currentMonth - 1).toString("MMMM YYYY")
        val hasNext = currentMonth < monthsCount
        
        navigation.postValue(ReportUiEvent.ShowDialog(
            dismissable = hasPrevious,
            text = currentMonthText,
            showProgress = hasNext
        ))
    }

    fun setLoading(isLoading: Boolean) {
        loadingEvents.value.postValue(ReportUiEvent.SetLoading(isLoading))
    }

    /**
     * Reads line currentMonth - 1 of the report. If that line is missing, a field type is absent
     * or a value is not Money, runCatching swallows the exception. Texts posted before that point
     * stay, and the rest are skipped.
     */
    private fun updateSummary(report: DataReport) {
        runCatching {
            val currentMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.RECEIVED }.value as Money
            val nextMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.WAITING }.value as Money
            val lastMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.OVERDUE }.value as Money

            // Update received text
            receivedText.value.postValue(ReportUiEvent.ShowPrompt(formatPrice.format(currentMonthRevenue, currentCurrency.symbol)))
            waitingText.value.postValue(ReportUiEvent.ShowWarning(formatPrice.format(nextMonthRevenue, currentCurrency.symbol)))
            overdueText.value.postValue(ReportUiEvent.ShowFailure(formatPrice.format(lastMonthRevenue, currentCurrency.symbol)))

            // Calculate trend by comparing with last month
            val previousLine = report.reportLines.getOrNull(currentMonth - 2)
            val previousMonthRevenue = if (previousLine != null) {
                previousLine.reportFields.first { it.type == ReportField.Type.RECEIVED }.value as Money
            } else {
                Money.ZERO
            }
            val isUp = currentMonthRevenue.compareTo(previousMonthRevenue) > 0

            // The trend is shown only when a previous month exists and the amounts differ. When
            // the earlier value used as the base is ZERO, the text is fixed at 100%.
            trendState.value.postValue(
                ReportUiEvent.ShowProgress(
                    showProgress = previousLine != null && currentMonthRevenue != previousMonthRevenue,
                    progress = if(isUp) {
                        R.drawable.ic_trend_up
                    } else {
                        R.drawable.ic_trend_down
                    }, text = if(isUp) {
                        formatPercentage(
                            if (previousMonthRevenue != Money.ZERO) {
                                (100 - previousMonthRevenue.percentageFrom(currentMonthRevenue)).roundTo(0)
                            } else 100.0
                        )
                    } else {
                        formatPercentage(
                            if (currentMonthRevenue != Money.ZERO) {
                                (100 - currentMonthRevenue.percentageFrom(previousMonthRevenue)).roundTo(0)
                            } else 100.0
                        )
                    }
                )
            )

            // Update past month text
            pastMonthText.value.postValue(ReportUiEvent.ShowSuccess(context.getString(
                R.string.text_report_receive_past_month,
                formatPrice.format(previousMonthRevenue, currentCurrency.symbol)
            )))
        }
    }

    /**
     * Runs in the scope that BaseViewModel's launch provides, and hands this whole view model to
     * the refresh coroutine.
     */
    private fun loadReports() {
        launch {
            ReportRefreshCoroutine(this@ReportViewModel).refresh(this)
        }
    }

    suspend fun loadPaymentsReport() {
        val (startDate, endDate) = currentPeriod.dates()
        Logger.debug("buildPaymentsReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        // Every loader builds the same filter: the current currency and the period's start and end
        // in epoch milliseconds.
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)
        val paymentsReport = PaymentsReportCoroutine(getPaymentsReport, reportFilter)()
        reportData.value.postValue(paymentsReport.dataReport to currentCurrency)
        // Resets the selection to month 1 after the new report is posted and before updateSummary,
        // so the summary is always computed from the first line of a freshly loaded report.
        savedStateHandle["currentMonth"] = 1
        updateSummary(paymentsReport.dataReport)
    }

    /**
     * The two loads run one after the other within the caller's coroutine. Items are loaded first,
     * then clients.
     */
    suspend fun reloadPeriod() {
        loadSalesByItem()
        loadSalesByClient()
    }

    suspend fun loadReport():Report{
        val (startDate, endDate) = currentPeriod.dates()
        Logger.debug("getReportForExport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)
        // The journal type follows the current page, so an export taken on the sales tab asks for
        // the sales journal.
        return JournalReportCoroutine(getReportType(), getReportForExport, reportFilter)()
    }

    private suspend fun loadSalesByClient() {
        val (startDate, endDate) = currentPeriod.dates()
        Logger.debug("buildSalesByClientReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)

        val clientsReport = SalesByClientCoroutine(getReportSalesByClient, reportFilter)()
        clientsReportData.value.postValue(clientsReport.dataReport to currentCurrency)
        // The count text shows how many lines the client report has, one per client in the report.
        clientsCountText.value.postValue(
            ReportUiEvent.ShowInfo(
                context.getString(
                    R.string.text_report_x_total,
                    clientsReport.dataReport.reportLines.size
                )
            )
        )
    }

    private suspend fun loadSalesByItem() {
        val (startDate, endDate) = currentPeriod.dates()
        Logger.debug("buildSalesByClientReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)

        val itemsReport = SalesByItemCoroutine(getReportSalesByItem, reportFilter)()
        itemsReportData.value.postValue(itemsReport.dataReport to currentCurrency)
        itemsCountText.value.postValue(
            ReportUiEvent.ShowError(
                context.getString(
                    R.string.text_report_x_total,
                    itemsReport.dataReport.reportLines.size
                )
            )
        )
    }

    /**
     * Every page other than PAYMENTS maps to SALES_JOURNAL.
     */
    fun getReportType() = if (currentReportPage == ReportPage.PAYMENTS) {
        ReportType.PAYMENTS_JOURNAL
    } else {
        ReportType.SALES_JOURNAL
    }

    fun setMonth(month: Int) {
        // Selecting the month already shown does nothing at all, including no reload of the sales
        // reports.
        if (month == currentMonth) return
        Logger.debug("setMonth $month")
        savedStateHandle["currentMonth"] = month
        // This reads the LiveData's current value. Because postValue applies its update later on
        // the main thread, a report posted moments earlier may not be visible yet, and then only
        // the sales reload and navigation update run.
        val report = reportData.value.value
        report?.let {
            updateSummary(it.first)
        }
        launch {
            reloadPeriod()
        }
        // The navigation is refreshed synchronously, while the sales reload launched above may
        // still be running.
        updateMonthNavigation()
    }

    /** The selected month of the payments chart, counted from 0. */
    fun monthIndex() = currentMonth - 1

    fun monthCount() = monthsCount

    /**
     * A pager index counts from 0 and months count from 1, so index 0 selects month 1.
     */
    fun setMonthIndex(index: Int) = setMonth(index + 1)

    /**
     * There is one pager page for each month of the applied period.
     */
    fun pageCount() = monthCount()

    fun setPosition(position: Int) = setMonthIndex(position)

    /** Currency whose code the header shows. */
    fun currentExportConfig(): Currency = currentCurrency

    fun reportType() = getReportType()

    fun setFilter(period: ReportPeriodFilter) = setPeriod(period)

    /**
     * The currency is persisted before the reload starts, so every loader's filter picks up the
     * new currency.
     */
    fun setCurrency(currency: Currency) {
        savedStateHandle["currentCurrency"] = currency
        uiEvents.postValue(ReportUiEvent.ShowCode(currency.code))
        loadReports()
    }

    private suspend fun refreshCurrency() {
        ReportExportLoader(this)()
    }

    /**
     * Throws a NullPointerException if getDates returns a null start or end.
     */
    private fun ReportPeriodFilter.dates(): Pair<DateTime, DateTime> = getDates().let { it.first!! to it.second!! }

    /**
     * Rounds to a whole number and appends a percent sign, so 42.4 becomes "42%". Digits follow
     * the device locale.
     */
    private fun formatPercentage(value: Double) = String.format(Locale.getDefault(), "%.0f%%", value)

    fun setPeriod(period: ReportPeriodFilter) {
        // A Custom period is sent with an empty event name.
        analyticsCore.sendEvent("reports_dateFilter_selected") {
            put(
                when(period) {
                    is ReportPeriodFilter.CurrentMonth -> "current_month"
                    is ReportPeriodFilter.PastMonth -> "past_month"
                    is ReportPeriodFilter.CurrentQuarter -> "current_quarter"
                    is ReportPeriodFilter.PastQuarter -> "past_quarter"
                    is ReportPeriodFilter.CurrentYear -> "current_year"
                    is ReportPeriodFilter.PastYear -> "past_year"
                    else -> ""
                }, "filter"
            )
        }
        // A custom period without dates emits a range event instead of loading the reports
        if (period is ReportPeriodFilter.Custom && period.startDate == null && period.endDate == null) {
            // Use the current custom dates if they exist, otherwise the current time
            val currentRange = currentPeriod as? ReportPeriodFilter.Custom
            // Both ends default to the same instant, so the picker opens with an empty range when
            // no custom range was applied before.
            val startMillis = currentRange?.startDate ?: DateTime.now().millis
            val endMillis = currentRange?.endDate ?: DateTime.now().millis

            stateEvents.post(ReportState.DateRange(
                startMillis,
                endMillis
            ))
            return
        }

        // The month count is stored before the period itself, and updatePeriodLabel then reads the
        // period that was just saved.
        val months = period.getMonths()
        savedStateHandle["months"] = months
        savedStateHandle["currentPeriod"] = period
        updatePeriodLabel()
        loadReports()
    }

    /**
     * Runs once when the view model is created. It first applies the first currency from the
     * currency list, if the list has one.
     */
    init {
        analyticsCore.logEvent("reports_shown")
        launch {
            CurrencyListCoroutine(currencyListUseCase)().firstOrNull()?.let { currency ->
                savedStateHandle["currentCurrency"] = currency
                // When a currency is found, refreshCurrency is launched here and again in the
                // block below, so it runs twice.
                launch {
                    refreshCurrency()
                }
            }
            
            // Recomputes the month count for the restored or default period, because a restored
            // state may lack it.
            val months = currentPeriod.getMonths()
            savedStateHandle["months"] = months
            launch {
                launch {
                    refreshCurrency()
                }
                updatePeriodLabel()
                loadReports()
            }
        }
    }

    /**
     * The page is stored in the SavedStateHandle, which an enum supports because enums are
     * serializable.
     */
    enum class ReportPage {
        PAYMENTS,
        SALES
    }
}
