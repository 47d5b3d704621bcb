/*
 * Holds two callbacks chosen by caseId: case 0 toggles the binding's second button, every other
 * case logs a photos click on the invoice editor and opens its photos.
 */
package app.ui.handlers

import app.databinding.FingerLineActionBinding
import app.invoices.editcallbacks.SendDocumentEvent as PhotosClickedProperties
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect
import kotlin.jvm.internal.Lambda

class ViewActionLambda(
    val host: Any,
    val caseId: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (caseId) {
            // The argument must be a Boolean; it sets whether the second button is enabled.
            0 -> {
                (host as FingerLineActionBinding).secondButton.isEnabled = p0 as Boolean
            }
            else -> { // 2
                // Every caseId except 0 reaches this branch, not only 2.
                val model = (host as EditInvoiceFragment).viewModel
                model.analytics.sendEvent("documentEdit_photos_clicked", PhotosClickedProperties)
                val invoice = model.invoice
                // The click is logged even without a loaded invoice, but no PhotosEvent is sent
                // then.
                if (invoice != null) {
                    model.events.send(InvoiceEditEvent.PhotosEvent(invoice.photos, invoice.id))
                }
            }
        }
    }
}
