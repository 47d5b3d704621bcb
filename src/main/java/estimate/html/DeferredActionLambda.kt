/*
 * Runs one of two deferred actions picked by the token; the owner must have the type that branch
 * casts to, or invoke throws ClassCastException.
 */
package estimate.html

import app.invoice.view.SendDocumentEvent as DocumentPrintedEvent
import app.invoice.view.PrintDocumentAction
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment

internal class DeferredActionLambda(
    private val owner: Any,
    private val token: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (token) {
        // Only token 0 takes this branch; every other value prints.
        0 -> (owner as EstimatePagingFactory).estimatesRepository.estimatesPagingSource()
        else -> {
            val target = owner as InvoiceFragment
            val viewModel = target.viewModel
            viewModel.analytics.track("documentDetails_printed", DocumentPrintedEvent)
            viewModel.launch(PrintDocumentAction(viewModel))
            Unit
        }
    }
}
