package app.invoices.list

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class TrackerDeleteClickListener(val fragment: InvoicesFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before any work, even when no tracker is active.
        dialog.dismiss()
        fragment.invoicesViewModel.run {
            // A null timeTracker makes this a no-op; the view model itself is passed to the
            // task.
            timeTracker?.let { tracker ->
                launch { TrackerStartTask(tracker, this@run) }
            }
        }
    }
}
