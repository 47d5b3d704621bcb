/*
 * Suspending callable that returns the invoice number fetched by the given AppNumberProvider.
 */
package app.invoice.flow

import numbering.AppNumberProvider

class FetchInvoicesLambda(private val source: AppNumberProvider) {
    suspend operator fun invoke(): String {
        return source.fetchInvoiceNumber()
    }
}
