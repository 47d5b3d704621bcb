/*
 * Dialog button handler that opens the app settings through the edit fragment and then dismisses
 * the dialog.
 */
package app.clientedit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment

class DialogDismissListener(private val fragment: EditClientFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.openAppSettings()
        di.dismiss()
    }
}
