/*
 * Fills analytics properties with only the report type, paired with "report" and lowercased under
 * Locale.ENGLISH so that the result does not depend on the device locale.
 */
package com.mivotor.invoices.ui.main.report

import analytics.EventProperties
import java.util.Locale

class SendReportTypeEvent(val viewModel: ReportViewModel) : (EventProperties) -> Unit{
    override fun invoke(properties: EventProperties) {
        properties.put(
            viewModel.reportType().name.lowercase(Locale.ENGLISH),
            "report"
        )
    }
}
