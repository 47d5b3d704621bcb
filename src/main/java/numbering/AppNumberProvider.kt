package numbering

import data.dao.InvoiceDao

/**
 * The next invoice number, read from the invoice DAO (which works it out from the numbers stored).
 */
class AppNumberProvider(val invoiceDao: InvoiceDao) {
    fun fetchInvoiceNumber(): String = invoiceDao.getLastNumber() ?: "001"
}
