/*
 * Groups the DAO, the paging configuration and the paging filter used for invoice paging.
 */
package app.invoice.flow

import app.paging.GetPagingConfig
import data.dao.InvoiceDao

class InvoicePagingDeps(
    val invoicesRepository: InvoiceDao,
    val getPagingConfig: GetPagingConfig,
    val mapPagingDataInvoice: InvoicePagingFilter
)
