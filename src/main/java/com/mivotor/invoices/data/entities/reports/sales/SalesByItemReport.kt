/*
 * Gives DataReport the sales-by-item report type and eight required field types, in order. It
 * starts with the item, quantity, invoice count and average price, then subtotal, tax, discount
 * and total; it lists no paid or owed amounts.
 */
package com.mivotor.invoices.data.entities.reports.sales

import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportType

class SalesByItemReport(lines: List<ReportLine>) :DataReport(lines){
    override val reportType: ReportType = ReportType.SALES_BY_ITEM
    /**
     * Quantity and average price appear only in this report.
     */
    override val requiredTypes: List<ReportField.Type> = listOf(
        ReportField.Type.ITEM,
        ReportField.Type.QUANTITY_OF_ITEMS,
        ReportField.Type.NUMBER_OF_INVOICES,
        ReportField.Type.AVERAGE_PRICE,
        ReportField.Type.SUBTOTAL,
        ReportField.Type.TAX,
        ReportField.Type.DISCOUNT,
        ReportField.Type.TOTAL
    )
}
