/*
 * Wraps HTML generation for one invoice as a Callable, so an executor can run the owner's
 * createHtml and get the HTML string back.
 */
package app.invoice.flow

import com.mivotor.invoices.data.entities.Invoice
import java.util.concurrent.Callable

class InvoiceCallable(
    private val owner: InvoiceHtmlGenerator,
    private val invoice: Invoice
) : Callable<String> {

    override fun call(): String {
        return owner.createHtml(invoice)
    }
}
