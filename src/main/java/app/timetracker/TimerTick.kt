package app.timetracker

import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel
import java.util.TimerTask

/** One tick of the running tracker: the shown duration is worked out again. */
class TimerTick(private val viewModel: TimeTrackerViewModel) : TimerTask() {
    override fun run() {
        viewModel.updateDuration()
    }
}
