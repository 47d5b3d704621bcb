/*
 * Declares the payments journal report: a DataReport over the given lines, typed as
 * PAYMENTS_JOURNAL, with six field types per line.
 */
package com.mivotor.invoices.data.entities.reports.payments

import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportType

class PaymentsJournalReport(lines: List<ReportLine>) : DataReport(lines) {

    override val reportType = ReportType.PAYMENTS_JOURNAL

    /**
     * Under ReportLine.checkRequiredTypes, a line passes only with exactly six fields that cover
     * all of these types, in any order.
     */
    override val requiredTypes = listOf(
        ReportField.Type.DATE,
        ReportField.Type.INVOICE_DATE,
        ReportField.Type.INVOICE_NUMBER,
        ReportField.Type.CLIENT,
        ReportField.Type.TOTAL,
        ReportField.Type.PAYMENT_TYPE
    )
}
