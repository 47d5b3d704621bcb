package com.mivotor.invoices.ui.base.filter.report_period

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter

sealed class Event {
    /**
     * Carries the single chosen filter back to the dialog for delivery as its result.
     */
    class PeriodSelected(val period: ReportPeriodFilter) : Event()

}

/** The click handlers of the period rows name the dialog's events so. */
object ReportPeriodEvent { fun PeriodSelected(period: ReportPeriodFilter): Event = Event.PeriodSelected(period) }
