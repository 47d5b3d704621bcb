package app.invoices

import data.dao.InvoiceDao
import invoices.InvoicesPagingSource

// Holds either an invoices source or the invoices repository in a single slot.
class InvoicesHolder {

    /**
     * Callers must check the runtime type of this value. Only the two constructor types are ever
     * stored.
     */
    val value: Any

    constructor(invoices: InvoicesPagingSource) {
        this.value = invoices
    }

    constructor(invoicesRepository: InvoiceDao) {
        this.value = invoicesRepository
    }
}
