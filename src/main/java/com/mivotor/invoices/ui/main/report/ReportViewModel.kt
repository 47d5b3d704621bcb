package com.mivotor.invoices.ui.main.report

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.BaseViewModel
import com.simple.invoice.maker.R
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportFilter
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.data.entities.reports.ReportType
import com.mivotor.invoices.data.entities.reports.getDates
import com.mivotor.invoices.data.entities.reports.getMonths
import currency.GetDefaultCurrencyUseCase
import dates.now
import app.viewmodel.EventFlow
import export.ExportReportToCsvUseCase
import export.ExportReportToGoogleSheetUseCase
import export.ExportReportToPdfUseCase
import formatting.FormatPercentageUseCase
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger
import ui.util.roundTo
import reportstate.ClientSalesEvent
import reportstate.ExportEvent
import reportstate.ReportState
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import usecases.FormatPriceUseCase
import usecases.FormatReportPeriodUseCase
import usecases.GetCurrenciesUseCase
import usecases.GetExportFileNameUseCase
import usecases.GetPaymentsReportUseCase
import usecases.GetReportForExportUseCase
import usecases.GetSalesByClientUseCase
import usecases.GetSalesByItemUseCase

class ReportViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val getCurrencies: GetCurrenciesUseCase,
    private val getCurrency: GetDefaultCurrencyUseCase,
    private val getPaymentsReport: GetPaymentsReportUseCase,
    private val getReportSalesByClient: GetSalesByClientUseCase,
    private val getReportSalesByItem: GetSalesByItemUseCase,
    private val getReportForExport: GetReportForExportUseCase,
    private val exportReportToCsv: ExportReportToCsvUseCase,
    private val exportReportToPdf: ExportReportToPdfUseCase,
    private val exportReportToGoogleSheet: ExportReportToGoogleSheetUseCase,
    private val getExportFileNameForReport: GetExportFileNameUseCase,
    private val formatPrice: FormatPriceUseCase,
    private val formatPercentage: FormatPercentageUseCase,
    private val formatReportPeriod: FormatReportPeriodUseCase
) : BaseViewModel() {

    private val contextLazy = lazy { context }
    private val context by contextLazy

    /**
     * These getters read the saved state every time they are used, so values written by setPeriod,
     * setMonth or init take effect on the next read without any cached copy.
     */
    private val currentReportPage get() = savedStateHandle.get<ReportPage>("currentReportPage") ?: ReportPage.PAYMENTS
    private val currentPeriod get() = savedStateHandle.get<ReportPeriodFilter>("currentPeriod") ?: ReportPeriodFilter.CurrentMonth
    /**
     * Until a currency has been saved, every read falls back to the default currency again.
     */
    private val currentCurrency get() = savedStateHandle.get<Currency>("currentCurrency") ?: getCurrency.execute()
    private val monthsCount get() = savedStateHandle.get<Int>("months") ?: 0
    private val currentMonth get() = savedStateHandle.get<Int>("currentMonth") ?: 1

    val reportTitle = lazy { MutableLiveData<ReportState>() }
    val periodLabel = lazy { MutableLiveData<ReportState>() }
    val loadingEvents = lazy { MutableLiveData<ReportState>() }
    val receivedText = lazy { MutableLiveData<ReportState>() }
    val pastMonthText = lazy { MutableLiveData<ReportState>() }
    val trendState = lazy { MutableLiveData<ReportState>() }
    val waitingText = lazy { MutableLiveData<ReportState>() }
    val overdueText = lazy { MutableLiveData<ReportState>() }
    val clientsCountText = lazy { MutableLiveData<ReportState>() }
    val itemsCountText = lazy { MutableLiveData<ReportState>() }
    val monthNavigation = lazy { MutableLiveData<ReportState>() }

    /**
     * Reading .value here creates every lazy LiveData while the object is being built, so this
     * list holds the same instances that the update methods write to later.
     */
    val tabs = listOf(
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
    )

    val reportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }
    val clientsReportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }
    val itemsReportData = lazy { MutableLiveData<Pair<DataReport, Currency>>() }

    val clientSalesEvents = lazy { EventFlow<ClientSalesEvent>() }
    val exportEvents = lazy { EventFlow<ExportEvent>() }

    private fun updatePeriodLabel() {
        val label = periodLabel.value
        
        val (startDate, endDate) = getDates(currentPeriod)
        val formattedPeriod = when (currentPeriod) {
            is ReportPeriodFilter.CurrentMonth, is ReportPeriodFilter.PastMonth -> {
                // Single-month periods show just the month and year of the start date. Year
                // periods show only the year.
                startDate.toString("MMM yyyy", java.util.Locale.ENGLISH)
            }
            is ReportPeriodFilter.CurrentQuarter, is ReportPeriodFilter.PastQuarter -> {
                "${startDate.toString("MMM yyyy", java.util.Locale.ENGLISH)} - ${endDate.s(1).toString("MMM yyyy", java.util.Locale.ENGLISH)}"
            }
            is ReportPeriodFilter.CurrentYear, is ReportPeriodFilter.PastYear -> {
                startDate.toString("yyyy", java.util.Locale.ENGLISH)
            }
            is ReportPeriodFilter.Custom -> {
                "${startDate.toString("MMM dd, yyyy", java.util.Locale.ENGLISH)} - ${endDate.s(1).toString("MMM dd, yyyy", java.util.Locale.ENGLISH)}"
            }
        }
        
        label.j(ReportState.PeriodLabel(formattedPeriod))
    }

    private fun updateMonthNavigation() {
        val (startDate, _) = getDates(currentPeriod)
        val navigation = monthNavigation.value
        
        // The navigation range is 1 through monthsCount. With monthsCount at its default of 0,
        // hasNext is always false.
        val hasPrevious = currentMonth > 1
        // The month shown is worked out from the period start. For example, with a January start
        // and currentMonth 3, the text is the March label.
        val currentMonthText = startDate.plusMonths(currentMonth - 1).toString("MMMM YYYY")
        val hasNext = currentMonth < monthsCount
        
        navigation.j(ReportState.MonthNavigation(
            hasPrevious = hasPrevious,
            currentMonth = currentMonthText,
            hasNext = hasNext
        ))
    }

    private fun setLoading(isLoading: Boolean) {
        loadingEvents.value.j(ReportState.Loading(isLoading))
    }

    private fun updateSummary(report: DataReport) {
        runCatching {
            // Runs inside runCatching, so a missing line (currentMonth beyond reportLines), a
            // missing field type or a value that is not Money ends the whole update quietly, and
            // the texts after the failing step keep their old values.
            val currentMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.RECEIVED }.value as Money
            val nextMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.WAITING }.value as Money
            val lastMonthRevenue = report.reportLines[currentMonth - 1].reportFields.first { it.type == ReportField.Type.OVERDUE }.value as Money

            // Update received text
            receivedText.value.j(ReportState.ReceivedText(formatPrice(currentMonthRevenue, currentCurrency.symbol)))
            waitingText.value.j(ReportState.WaitingText(formatPrice(nextMonthRevenue, currentCurrency.symbol)))
            overdueText.value.j(ReportState.OverdueText(formatPrice(lastMonthRevenue, currentCurrency.symbol)))

            // Calculate trend by comparing with last month
            val previousLine = report.reportLines.getOrNull(currentMonth - 2)
            val previousMonthRevenue = if (previousLine != null) {
                previousLine.reportFields.first { it.type == ReportField.Type.RECEIVED }.value as Money
            } else {
                Money.ZERO
            }
            // An equal revenue counts as not up, but the trend is hidden in that case anyway
            // because show requires the two values to differ.
            val isUp = currentMonthRevenue.compareTo(previousMonthRevenue) > 0

            trendState.value.j(
                ReportState.Trend(
                    show = previousLine != null && currentMonthRevenue != previousMonthRevenue,
                    iconResId = if(isUp) {
                        R.drawable.ic_trend_up
                    } else {
                        R.drawable.ic_trend_down
                    }, text = if(isUp) {
                        // When the previous revenue is zero and the current one is higher, the
                        // percentage is fixed at 100 so that percentageFrom never works from a
                        // zero base.
                        formatPercentage(
                            if (previousMonthRevenue != Money.ZERO) {
                                (100 - previousMonthRevenue.percentageFrom(currentMonthRevenue)).roundTo(0)
                            } else 100.0
                        )
                    } else {
                        // The same rule applies going down. A drop to zero shows 100 instead of
                        // working from a zero base.
                        formatPercentage(
                            if (currentMonthRevenue != Money.ZERO) {
                                (100 - currentMonthRevenue.percentageFrom(previousMonthRevenue)).roundTo(0)
                            } else 100.0
                        )
                    }
                )
            )

            // Update past month text
            pastMonthText.value.j(ReportState.PastMonthText(context.getString(
                R.string.text_report_receive_past_month,
                formatPrice(previousMonthRevenue, currentCurrency.symbol)
            )))
        }
    }

    private fun loadReports() {
        launchTask {
            setLoading(true)
            val paymentsJob = async { loadPaymentsReport() }
            val reloadPeriodJob = async { reloadPeriod() }
            // Both jobs must finish before loading is turned off and the navigation is redrawn.
            // Otherwise hasNext could be worked out before the payments load has reset
            // currentMonth.
            awaitAll(paymentsJob, reloadPeriodJob)
            setLoading(false)
            updateMonthNavigation()
        }
    }

    suspend fun loadPaymentsReport() {
        val (startDate, endDate) = getDates(currentPeriod)
        Logger.d("buildPaymentsReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)
        val paymentsReport = getPaymentsReport(reportFilter)
        reportData.value.j(paymentsReport.dataReport to currentCurrency)
        // The month index is reset to 1 before the summary is built, so every newly loaded
        // payments report starts its summary and navigation at the first month of the period.
        savedStateHandle["currentMonth"] = 1
        updateSummary(paymentsReport.dataReport)
    }

    suspend fun reloadPeriod() {
        loadSalesByItem()
        // Items are loaded before clients, one after the other, inside the single reloadPeriod
        // job.
        loadSalesByClient()
    }

    suspend fun buildExportReport():Report{
        val (startDate, endDate) = getDates(currentPeriod)
        Logger.d("getReportForExport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)
        return getReportForExport(getReportType(), reportFilter)
    }

    private suspend fun loadSalesByClient() {
        val (startDate, endDate) = getDates(currentPeriod)
        Logger.d("buildSalesByClientReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)

        val clientsReport = getReportSalesByClient(reportFilter)
        clientsReportData.value.j(clientsReport.dataReport to currentCurrency)
        clientsCountText.value.j(
            ReportState.ClientsCountText(
                context.getString(
                    R.string.text_report_x_total,
                    clientsReport.dataReport.reportLines.size
                )
            )
        )
    }

    private suspend fun loadSalesByItem() {
        val (startDate, endDate) = getDates(currentPeriod)
        // Both sales loads use the same filter, built from the current period and currency, as the
        // payments load.
        Logger.d("buildSalesByClientReport: ${startDate.toString("dd.MM.yyyy")} - ${endDate.toString("dd.MM.yyyy")}")
        val reportFilter = ReportFilter(currentCurrency, startDate.millis, endDate.millis)

        val itemsReport = getReportSalesByItem(reportFilter)
        itemsReportData.value.j(itemsReport.dataReport to currentCurrency)
        itemsCountText.value.j(
            ReportState.ItemsCountText(
                context.getString(
                    R.string.text_report_x_total,
                    itemsReport.dataReport.reportLines.size
                )
            )
        )
    }

    /**
     * Every page other than PAYMENTS exports as the sales journal.
     */
    fun getReportType() = if (currentReportPage == ReportPage.PAYMENTS) {
        ReportType.PAYMENTS_JOURNAL
    } else {
        ReportType.SALES_JOURNAL
    }

    fun setMonth(month: Int) {
        // Choosing the month that is already selected does nothing, so the summary and the sales
        // reports are not rebuilt.
        if (month == currentMonth) return
        Logger.d("setMonth $month")
        savedStateHandle["currentMonth"] = month
        // The summary is rebuilt from the cached payments report rather than a fresh load. If
        // nothing has loaded yet, only the month index and the navigation change.
        val report = reportData.value.value
        report?.let {
            updateSummary(it.first)
        }
        launchTask {
            reloadPeriod()
        }
        updateMonthNavigation()
    }

    fun setPeriod(period: ReportPeriodFilter) {
        analyticsCore.sendEvent("reports_dateFilter_selected") {
            put(
                "filter", when(period) {
                    is ReportPeriodFilter.CurrentMonth -> "current_month"
                    is ReportPeriodFilter.PastMonth -> "past_month"
                    is ReportPeriodFilter.CurrentQuarter -> "current_quarter"
                    is ReportPeriodFilter.PastQuarter -> "past_quarter"
                    is ReportPeriodFilter.CurrentYear -> "current_year"
                    is ReportPeriodFilter.PastYear -> "past_year"
                    else -> ""
                }
            )
        }
        // A custom period without dates emits a range event instead of loading the reports
        if (period is ReportPeriodFilter.Custom && period.startDate == null && period.endDate == null) {
            // Use the current custom dates if they exist, otherwise the current time
            val currentRange = currentPeriod as? ReportPeriodFilter.Custom
            // The picker opens on the current custom range if there is one. Otherwise both ends
            // default to the current time.
            val startMillis = currentRange?.startDate ?: now().millis
            val endMillis = currentRange?.endDate ?: now().millis

            clientSalesEvents.value.emit(ClientSalesEvent.CustomRange(
                startMillis,
                endMillis
            ))
            return
        }

        // The month count and the period are saved before the label and the reports are refreshed,
        // because both of those read them back from the saved state.
        val months = getMonths(period)
        savedStateHandle["months"] = months
        savedStateHandle["currentPeriod"] = period
        updatePeriodLabel()
        loadReports()
    }

    init {
        analyticsCore.logEvent("reports_shown")
        launchTask {
            // Only the first currency in the list becomes the selected currency. If the list is
            // empty, the default from getCurrency is used instead.
            getCurrencies.execute().firstOrNull()?.let { currency ->
                savedStateHandle["currentCurrency"] = currency
                launchTask {
                    refreshCurrency()
                }
            }
            
            // The months value is worked out from the saved period, or from the current month if
            // none is saved. It must be stored before loadReports, because the navigation reads
            // it.
            val months = getMonths(currentPeriod)
            savedStateHandle["months"] = months
            launchTaskSafely {
                launchTask {
                    refreshCurrency()
                }
                updatePeriodLabel()
                loadReports()
            }
        }
    }

    enum class ReportPage {
        PAYMENTS,
        SALES
    }
}
