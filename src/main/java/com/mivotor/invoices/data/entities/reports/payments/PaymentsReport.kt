/*
 * Declares the PAYMENTS report over the given lines, whose fields are a month index plus received,
 * waiting and overdue values.
 */
package com.mivotor.invoices.data.entities.reports.payments

import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportType

class PaymentsReport(lines: List<ReportLine>) : DataReport(lines) {

    override val reportType = ReportType.PAYMENTS

    /**
     * There are four types, so checkRequiredTypes accepts only lines of exactly four fields.
     */
    override val requiredTypes = listOf(
        ReportField.Type.MONTH_IDX,
        ReportField.Type.RECEIVED,
        ReportField.Type.WAITING,
        ReportField.Type.OVERDUE
    )
}
