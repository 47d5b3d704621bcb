/*
 * Dialog button handler that opens the app settings through the fragment and then dismisses the
 * dialog.
 */
package app.clients.select

import android.content.DialogInterface
import com.mivotor.invoices.ui2.select_client.SelectClientFragment

class DismissClickListener(
    val fragment: SelectClientFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.openAppSettings()
        dialog.dismiss()
    }
}
