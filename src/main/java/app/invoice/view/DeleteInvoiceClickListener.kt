/*
 * Dialog button handler: writes the id of an OpenInvoice event into the view model's saved state,
 * loads the invoice, then closes the dialog.
 */
package app.invoice.view

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment

internal class DeleteInvoiceClickListener(
    private val fragment: InvoiceFragment,
    private val confirmation: InvoiceEvent
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        fragment.viewModel.also {
            // The id is stored before loadInvoice is called; confirmation must be an OpenInvoice,
            // or the cast throws.
            it.savedStateHandle["Editor.ID_EXTRA"] = (confirmation as InvoiceEvent.OpenInvoice).invoiceId
            it.loadInvoice()
        }
        di.dismiss()
    }
}
