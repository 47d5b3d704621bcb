/*
 * Fills analytics properties for a PDF export: the report type, lowercased in the English locale,
 * is paired with "report", and "pdf" is paired with "format".
 */
package com.mivotor.invoices.ui.main.report

import analytics.EventProperties
import java.util.Locale

class SendPdfEvent(val viewModel: ReportViewModel) : (EventProperties) -> Unit{
    override fun invoke(properties: EventProperties) {
        properties.put(
            viewModel.reportType().name.lowercase(Locale.ENGLISH),
            "report"
        )
        properties.put(
            "pdf",
            "format"
        )
    }
}
