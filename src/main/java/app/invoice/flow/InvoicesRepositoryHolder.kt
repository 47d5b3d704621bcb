/*
 * Holds the InvoiceDao that ClientInvoicesCallable reads for its per-client check.
 */
package app.invoice.flow

import data.dao.InvoiceDao

class InvoicesRepositoryHolder(val invoicesRepository: InvoiceDao)
