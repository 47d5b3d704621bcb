package app.export

import android.net.Uri
import app.clients.search.ClientCsvExportTask
import app.di.AppUtils
import com.mivotor.invoices.R
import app.invoice.flow.InvoicesCsvBuilder
import app.items.CsvExportCoroutine
import app.onboarding2.LegalEntityCsvExportTask
import app.util.unwrap
import estimate.html.EstimatesCsvExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

/**
 * Builds one combined CSV of legal entities, clients, items, invoices and estimates, and writes it
 * to the document at inputUri.
 */
class ExportAllToCsv(
    private val deps: ExportDependencies,
    private val inputUri: Uri
) {
    /**
     * Returns false instead of throwing; any failure, including a missing SSO user or a failing
     * section, is logged.
     */
    suspend fun export(): Boolean {
        return try {
            val context = deps.ctx
            val csv = buildString {
                val user = deps.authModule.loadSsoUser().unwrap()
                // Add a header.
                appendLine("\"${context.getString(R.string.app_name)}\"")
                // A null user writes the literal text "null" in quotes rather than failing.
                appendLine("\"${user?.email}\"")
                // Do another extra linebreak.
                appendLine()
                // Add legal entities csv.
                appendLine(context.getString(R.string.text_legal_entities).uppercase())
                // Each section runs on the IO dispatcher in sequence, so the sections appear in
                // the file in this fixed order.
                // A section without rows (its exporter gives null) is written empty.
                appendLine(
                    withContext(
                        Dispatchers.IO) {
                        LegalEntityCsvExportTask(deps.exportLegalEntitiesToCSV).export() }.orEmpty()
                )

                // Add clients csv.
                appendLine(context.getString(R.string.text_clients).uppercase())
                appendLine(
                    withContext(
                        Dispatchers.IO) {
                        ClientCsvExportTask(deps.exportClientsToCSV).export() }.orEmpty()
                )

                // Add items
                appendLine(context.getString(R.string.text_items).uppercase())
                appendLine(
                    withContext(Dispatchers.IO) { CsvExportCoroutine(deps.exportItemsToCSV)() }.orEmpty()
                )

                // Add invoices
                appendLine(context.getString(R.string.text_invoices).uppercase())
                appendLine(
                    withContext(Dispatchers.IO) { InvoicesCsvBuilder(deps.exportInvoicesToCSV).build() }.orEmpty()
                )

                // Add estimates
                appendLine(context.getString(R.string.text_estimates).uppercase())
                // The last section uses append, not appendLine, so the file adds no trailing line
                // break of its own.
                append(
                    withContext(Dispatchers.IO) { EstimatesCsvExporter(deps.exportEstimatesToCSV).export() }.orEmpty()
                )
            }

            // Opened in "wt" mode; a null descriptor skips the write and still returns true.
            val fd = context.contentResolver.openFileDescriptor(inputUri,  "wt")
            fd?.use {
                FileOutputStream(it.fileDescriptor).use { os ->
                    os.write(csv.toByteArray())
                }
            }
            true
        } catch (e: Throwable) {
            AppUtils.logError(e)
            false
        }
    }
}

/** Writes every section to the document at uri; false when the export failed. */
suspend fun ExportDependencies.exportAllToCsv(uri: Uri): Boolean = ExportAllToCsv(this, uri).export()
