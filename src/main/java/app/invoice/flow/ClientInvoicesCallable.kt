/*
 * Wraps the repository's hasInvoiceNumber check for one client id as a Callable returning a
 * Boolean.
 */
package app.invoice.flow

import java.util.concurrent.Callable

class ClientInvoicesCallable(
    private val holder: InvoicesRepositoryHolder,
    private val clientId: String,
) : Callable<Boolean> {
    override fun call(): Boolean = holder.invoicesRepository.hasInvoiceNumber(clientId)
}
