package com.mivotor.invoices.ui.main.report

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter

/** What the report screen opens on the view model's request. */
sealed class ReportEvent {
    /** The period picker, preselecting the current period. */
    class OpenPeriodFilter(val period: ReportPeriodFilter) : ReportEvent()
}
