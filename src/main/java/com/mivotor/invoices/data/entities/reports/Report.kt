/*
 * Pairs the raw report data with its formatted table.
 */
package com.mivotor.invoices.data.entities.reports

data class Report(val dataReport: DataReport, val formattedReport: FormattedReport) {
    /**
     * Emptiness depends on the data report's lines, not on the formatted table's rows.
     */
    val isEmpty: Boolean
        get() = dataReport.isEmpty()
}
