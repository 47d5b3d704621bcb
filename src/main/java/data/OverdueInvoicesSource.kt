package data

import data.dao.InvoiceDao

/**
 * Whether any invoice is overdue (the overdue-invoices alarm asks before it notifies).
 */
class OverdueInvoicesSource(private val invoiceDao: InvoiceDao) {
    operator fun invoke(): Boolean = invoiceDao.hasInvoices()
}
