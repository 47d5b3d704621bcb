package app.report

import com.mivotor.invoices.data.entities.reports.Report

/**
 * Exports a report to a target set beforehand (a file Uri, an account credential, ...) and answers
 * with the result of that target (written or not, a link, ...).
 */
interface ExportService<T, R> {
    fun setTarget(target: T)

    fun export(report: Report): R
}
