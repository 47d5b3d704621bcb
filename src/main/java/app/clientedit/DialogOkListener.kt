/*
 * Dialog button handler that first dismisses the dialog and then calls i on the view model's
 * events() with ClientEvent.Ok.
 */
package app.clientedit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.clients.edit.ClientEvent
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

class DialogOkListener(private val fragment: EditClientFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.viewModel.events().i(ClientEvent.Ok)
    }
}
