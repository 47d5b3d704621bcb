/*
 * Carries the invoice DAO that the invoice fetch continuation needs.
 */
package app.invoice.flow

import data.dao.InvoiceDao

class InvoiceFetchDeps(
    val invoicesRepository: InvoiceDao
)
