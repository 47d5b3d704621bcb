/*
 * Dialog button handler that dismisses the dialog and then sends a CloseEvent through the
 * fragment's view-model events, whichever button was pressed.
 */
package app.dravedor

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.DraveDorEvent

class DismissDialogListener(
    private val fragment: EditLegalEntityDraveDorFragment
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.events.send(DraveDorEvent.CloseEvent)
    }
}
