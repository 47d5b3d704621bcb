/*
 * Exports the loaded report to HTML on the IO dispatcher and, if the result is non-null, posts it
 * together with the caller's target URI; loading brackets the work.
 */
package com.mivotor.invoices.ui.main.report

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.savePdfReport(pendingUri: Uri) {
        setLoading(true)
        val report = loadReport()
        val html = withContext(Dispatchers.IO) { exportServiceTargetHolder.get().ExportReport(report) as String? }
        if (html != null) {
            events().post(ReportState.HtmlUriReady(html, pendingUri))
        }

        setLoading(false)
    }
