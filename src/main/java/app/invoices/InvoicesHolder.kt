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

    /** BalanceLambda's name for the value. */
    val invoices: Any get() = value

    constructor(invoices: InvoicesPagingSource) {
        this.value = invoices
    }

    constructor(invoicesRepository: InvoiceDao) {
        this.value = invoicesRepository
    }
}
