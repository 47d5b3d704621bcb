package app.export

import android.content.Context
import android.net.Uri
import app.billing.SsoAuthManager
import app.clients.search.ClientCsvExporter
import app.invoice.flow.CsvExportDeps
import app.items.CsvExportDependencies
import app.legalentities.LegalEntityCsvExporter
import estimate.html.EstimatesSource

/**
 * Holds the context, SSO auth module and one source per CSV section, used by ExportAllToCsv.
 */
class ExportDependencies(
    val ctx: Context,
    val authModule: SsoAuthManager,
    val exportLegalEntitiesToCSV: LegalEntityCsvExporter,
    val exportClientsToCSV: ClientCsvExporter,
    val exportItemsToCSV: CsvExportDependencies,
    val exportInvoicesToCSV: CsvExportDeps,
    val exportEstimatesToCSV: EstimatesSource
) {
    /** Writes every section to the document at uri; false when the export failed. */
    suspend fun exportAllToCsv(uri: Uri): Boolean = ExportAllToCsv(this, uri).export()
}
