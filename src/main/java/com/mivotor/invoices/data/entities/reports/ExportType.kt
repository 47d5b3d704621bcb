/*
 * Lists the output formats a report can be exported to.
 */
package com.mivotor.invoices.data.entities.reports

enum class ExportType {
    CSV,
    PDF,
    GOOGLE_SHEET
}
