/*
 * Dialog click handler that closes the dialog, then has the fragment's view model run a save
 * action for the time tracker.
 */
package app.timetracker

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.time_tracker.SaveTimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment

class TimeTrackerFragmentDialogClickListener(val fragment: TimeTrackerFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is never read, so every button wired to this listener saves.
        dialog!!.dismiss()
        val viewModel = fragment.viewModel

        viewModel.runAction(SaveTimeTrackerAction(viewModel))
    }
}
