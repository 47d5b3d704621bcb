/*
 * Holds the InvoiceDao that InvoiceExistsLambda uses for its existence check.
 */
package app.invoice.flow

import data.dao.InvoiceDao

class ExistsCheckContext(val invoicesRepository: InvoiceDao)
