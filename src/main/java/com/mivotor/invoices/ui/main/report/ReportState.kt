/*
 * Sealed set of states and one-shot results that the report screen posts, such as chosen dates,
 * currency, period, ready HTML, target URIs and opened links.
 */
package com.mivotor.invoices.ui.main.report

import android.net.Uri
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import saldo.utils.entities.Currency

sealed class ReportState {
    class DateRange(val startDate: Long, val endDate: Long) : ReportState()
    class CurrencySelected(val activeCurrency: Currency) : ReportState()
    class PeriodChanged(val period: ReportPeriodFilter) : ReportState()
    class ReportNameSet(val reportName: String) : ReportState()
    class ReportNameChanged(val reportName: String) : ReportState()
    class ReportHtmlReady(val html: String, val reportName: String) : ReportState()
    class UriReady(val uri: Uri) : ReportState()
    class UrlOpened(val url: String) : ReportState()
    class HtmlUriReady(val html: String, val uri: Uri) : ReportState()
    object Loading : ReportState()
    object Idle : ReportState()
    /**
     * Unlike the Loading and Idle singletons, Reset is a class, so each post creates a new
     * instance that never equals an earlier one.
     */
    class Reset : ReportState()
}
