/*
 * Writes the report straight to the given URI on the IO dispatcher and posts UriReady only when
 * the export returns true, with loading shown meanwhile.
 */
package com.mivotor.invoices.ui.main.report

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.shareUriReport(sharedUri: Uri) {
    setLoading(true)
    val report = loadReport()

    val alreadySaved = withContext(Dispatchers.IO) {
        exportServiceHolder.get().ExportReportToUri(sharedUri, report)
    }

    if (alreadySaved == true) {
        events().post(ReportState.UriReady(sharedUri))
    }

    setLoading(false)
}
