/*
 * Takes an invoice number and a client number up front; each invoke passes both to the context
 * DAO's existsByNumber.
 */
package app.invoice.flow

class InvoiceExistsLambda(
    private val holder: ExistsCheckContext,
    private val invoiceNumber: String,
    private val clientNumber: String,
) {
    suspend operator fun invoke(): Boolean =
        holder.invoicesRepository.existsByNumber(invoiceNumber, clientNumber)
}
