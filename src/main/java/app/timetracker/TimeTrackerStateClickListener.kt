/*
 * Dialog click handler that dismisses the dialog and, when the view model holds a tracker, runs
 * TimeTrackerStateCoroutine to advance that tracker's state.
 */
package app.timetracker

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment

class TimeTrackerStateClickListener(val fragment: TimeTrackerFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        val viewModel = fragment.viewModel
        val monitorTracker = viewModel.timeTracker
        // With no tracker loaded, the click only closes the dialog.
        if (monitorTracker != null) {
            viewModel.runAction(TimeTrackerStateCoroutine(monitorTracker, viewModel))
        }
    }
}
