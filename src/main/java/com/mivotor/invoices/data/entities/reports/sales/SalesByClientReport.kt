/*
 * Gives the base DataReport the sales-by-client report type and an ordered list of eight required
 * field types. These run from the client and its invoice count, through subtotal, tax, discount
 * and total, to the amounts paid and owed.
 */
package com.mivotor.invoices.data.entities.reports.sales

import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportType

class SalesByClientReport(lines: List<ReportLine>) :DataReport(lines){

    override val reportType: ReportType = ReportType.SALES_BY_CLIENT
    /**
     * No shipping column here, unlike the sales journal.
     */
    override val requiredTypes:List<ReportField.Type> = listOf(
        ReportField.Type.CLIENT,
        ReportField.Type.NUMBER_OF_INVOICES,
        ReportField.Type.SUBTOTAL,
        ReportField.Type.TAX,
        ReportField.Type.DISCOUNT,
        ReportField.Type.TOTAL,
        ReportField.Type.AMOUNT_PAID,
        ReportField.Type.AMOUNT_OWED
    )


}
