/*
 * Fills analytics properties for a Google Sheet export: the report type, lowercased in the English
 * locale, is paired with "report", and "google_sheet" is paired with "format".
 */
package com.mivotor.invoices.ui.main.report

import analytics.EventProperties
import java.util.Locale

class SendGoogleSheetEvent(val viewModel: ReportViewModel) : (EventProperties) -> Unit{
    override fun invoke(properties: EventProperties) {
        properties.put(
            viewModel.reportType().name.lowercase(Locale.ENGLISH),
            "report"
        )
        properties.put(
            "google_sheet",
            "format"
        )
    }
}
