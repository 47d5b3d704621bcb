/*
 * Gives DataReport the sales-journal report type and ten required field types, in order. Date and
 * invoice number come first, then client, subtotal, tax, discount, shipping and total, ending with
 * amounts paid and owed.
 */
package com.mivotor.invoices.data.entities.reports.sales

import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportType

class SalesJournalReport(lines: List<ReportLine>) :DataReport(lines){
    override val reportType: ReportType = ReportType.SALES_JOURNAL
    /**
     * The only list among these reports that includes shipping.
     */
    override val requiredTypes: List<ReportField.Type> = listOf(
        ReportField.Type.DATE,
        ReportField.Type.INVOICE_NUMBER,
        ReportField.Type.CLIENT,
        ReportField.Type.SUBTOTAL,
        ReportField.Type.TAX,
        ReportField.Type.DISCOUNT,
        ReportField.Type.SHIPPING,
        ReportField.Type.TOTAL,
        ReportField.Type.AMOUNT_PAID,
        ReportField.Type.AMOUNT_OWED
    )
}
