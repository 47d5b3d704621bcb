/*
 * Dismisses the dialog first. When the view model holds a time tracker whose copy is non-null, it
 * launches createInvoiceFromTracker with that copy; otherwise nothing else happens.
 */
package app.invoices.list

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.invoices.createInvoiceFromTracker
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class TrackerSaveClickListener(val fragment: InvoicesFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.invoicesViewModel.run {
            timeTracker?.let { t ->
                t.copy()?.let { tracker ->
                    launch { createInvoiceFromTracker(this@run, tracker) }
                }
            }
        }

    }
}
