/*
 * Captures an invoice number and, when invoked, suspends while the DAO looks up the invoice with
 * that number.
 */
package app.invoice.flow

class InvoiceFetchContinuation(
    private val fetchDeps: InvoiceFetchDeps,
    private val invoiceId: String
) {
    suspend operator fun invoke() =
        fetchDeps.invoicesRepository.findInvoiceByNumber(invoiceId)
}
