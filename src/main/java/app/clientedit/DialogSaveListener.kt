/*
 * Dialog button handler that dismisses the dialog and then asks the edit fragment's view model to
 * save.
 */
package app.clientedit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

class DialogSaveListener(private val fragment: EditClientFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        fragment.viewModel.save()
    }
}
