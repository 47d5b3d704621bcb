/*
 * Lists the report kinds a DataReport can declare as its reportType.
 */
package com.mivotor.invoices.data.entities.reports

enum class ReportType {
    PAYMENTS,
    SALES_BY_CLIENT,
    SALES_BY_ITEM,
    PAYMENTS_JOURNAL,
    SALES_JOURNAL;

}
