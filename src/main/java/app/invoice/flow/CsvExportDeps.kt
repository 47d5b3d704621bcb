/*
 * Bundles the Android context and invoice DAO that the CSV export reads from.
 */
package app.invoice.flow

import android.content.Context
import data.dao.InvoiceDao

class CsvExportDeps(
    val ctx: Context,
    val invoicesRepository: InvoiceDao
)
