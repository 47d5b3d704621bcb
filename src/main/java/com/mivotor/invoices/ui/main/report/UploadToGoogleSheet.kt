/*
 * Exports the loaded report on the IO dispatcher using the given Google account credential. A
 * non-null link result is posted as UrlOpened, and a null result posts nothing.
 */
package com.mivotor.invoices.ui.main.report

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportViewModel.uploadToGoogleSheet(credential: GoogleAccountCredential) {
        setLoading(true)
        val report = loadReport()

        val link = withContext(Dispatchers.IO) {
            exportTargetHolder.get().ExportReportWithCredential(report, credential) as String?
        }

        if (link != null) {
            events().post(ReportState.UrlOpened(link))
        }

        setLoading(false)
    }
