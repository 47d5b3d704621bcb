/*
 * Dialog click handler that dismisses the dialog and has the fragment's view model run the action
 * that creates an invoice from the time tracker.
 */
package app.timetracker

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.time_tracker.CreateInvoiceFromTimeTracker
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment

class TimeTrackerRestartClickListener(val fragment: TimeTrackerFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Dismissal happens before the action is handed to the view model, and which is not read.
        dialog!!.dismiss()

        val viewModel = fragment.viewModel
        viewModel.runAction(CreateInvoiceFromTimeTracker(viewModel))
    }
}
