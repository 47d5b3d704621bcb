/*
 * Builds the report's HTML on the IO dispatcher and, when the export gives a non-null string,
 * posts it with a name that reportNamer derives from the report type, with loading shown
 * meanwhile.
 */
package com.mivotor.invoices.ui.main.report

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.generateHtmlReport() {
        setLoading(true)
        val report = loadReport()
        val html = withContext(Dispatchers.IO) { exportServiceTargetHolder.get().ExportReport(report) as String? }
        if (html != null) {
            val reportName = reportNamer(reportType())
            events().post(
                ReportState.ReportHtmlReady(html, reportName)
            )
        }

        setLoading(false)
    }
