/*
 * Handles a click on any button of a dialog: it closes the dialog, logs a discard event tagged by
 * SendDocumentEvent, then has the view model launch CheckOnlinePaymentsCoroutine.
 */
package app.invoices.editcallbacks

import android.content.DialogInterface
import app.invoices.editcallbacks.SendDocumentEvent as DiscardChangesClickedProperties
import com.mivotor.invoices.ui.main.invoice.edit.CheckOnlinePaymentsCoroutine
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment

class DiscardChangesListener(
    private val fragment: EditInvoiceFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        
        fragment.viewModel.analytics.sendEvent("documentEdit_discardChanges_clicked", DiscardChangesClickedProperties)
    
        // This runs last, after the dialog is gone and the event is sent; the coroutine gets the
        // view model and a null second argument.
        fragment.viewModel.launch(CheckOnlinePaymentsCoroutine(fragment.viewModel, null))
    }
    
}
