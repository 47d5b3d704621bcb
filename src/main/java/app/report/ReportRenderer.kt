package app.report

import com.mivotor.invoices.data.entities.reports.Report

/** Renders a report as a document text (HTML), or null when it cannot. */
interface ReportRenderer {
    fun render(report: Report): String?
}
