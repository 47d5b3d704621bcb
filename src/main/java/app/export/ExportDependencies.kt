/*
 * Holds the context, sign-on manager and one source per CSV section, which ExportAllToCsv reads;
 * ctx supplies header strings and file access, and authModule supplies the user's email.
 */
package app.export

import android.content.Context
import app.billing.SsoAuthManager
import app.clients.search.ClientCsvExporter
import app.invoice.flow.CsvExportDeps
import app.items.CsvExportDependencies
import sources.LegalEntityCsvExporter
import estimate.html.EstimatesSource

/**
 * Fields are read-only; exportAllToCsv extends this class to start a full export.
 */
class ExportDependencies(
    val ctx: Context,
    val authModule: SsoAuthManager,
    val exportLegalEntitiesToCSV: LegalEntityCsvExporter,
    val exportClientsToCSV: ClientCsvExporter,
    val exportItemsToCSV: CsvExportDependencies,
    val exportInvoicesToCSV: CsvExportDeps,
    val exportEstimatesToCSV: EstimatesSource
)
