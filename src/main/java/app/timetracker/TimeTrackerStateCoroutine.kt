/*
 * Toggles a time tracker between running and paused as a suspend action the view model runs with a
 * scope. The tracker's current state picks one branch: New stamps startTime and starts the timer,
 * Paused closes the last pause and restarts the timer, and Running opens a new pause and cancels
 * the timer task. The tracker object is changed in place, then written on the IO dispatcher. The
 * play/pause, discard and save UI states are refreshed only after that write returns.
 */
package app.timetracker

import analytics.EmptyPropertiesBlock
import app.ext.nowUtc
import app.tracker.saveTracker
import com.mivotor.invoices.data.db.entities.TrackerPause
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Starts, resumes or pauses the tracker depending on its state, then saves it.
class TimeTrackerStateCoroutine(val timeTracker: TimeTracker,
                                val timeTrackerViewModel: TimeTrackerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (timeTracker.state) {
            // Example: a New tracker clicked at time T gets startTime T, becomes Running, and the
            // timer begins ticking.
            TimeTrackerState.New -> {
                timeTracker.startTime = nowUtc().millis
                timeTracker.state = TimeTrackerState.Running
                timeTrackerViewModel.startTimer()
                timeTrackerViewModel.analyticsCore.sendEvent("timeTracker_start_clicked", EmptyPropertiesBlock)
            }

            TimeTrackerState.Paused -> {
                // Relies on the last pause being the one opened by the Running branch; with an
                // empty pause list, last() throws NoSuchElementException.
                timeTracker.pauses.last()
                        .endPause = nowUtc().millis
                timeTracker.state = TimeTrackerState.Running
                timeTrackerViewModel.startTimer()
                timeTrackerViewModel.analyticsCore.sendEvent("timeTracker_resume_clicked", EmptyPropertiesBlock)
            }

            TimeTrackerState.Running -> {
                // Only the pause start is set here; the Paused branch fills in its end on the next
                // click.
                val trackerPause = TrackerPause(nowUtc().millis)
                timeTracker.pauses.add(trackerPause)
                timeTracker.state = TimeTrackerState.Paused
                // When timerTask is null, nothing is cancelled.
                timeTrackerViewModel.timerTask?.cancel()
                timeTrackerViewModel.analyticsCore.sendEvent("timeTracker_pause_clicked", EmptyPropertiesBlock)
            }
            else -> {

            }
        }

        val saveTimeTrackerUseCase = timeTrackerViewModel.saveTimeTrackerUseCase
        // The save runs off the main thread, and the update calls below run only after it
        // finishes, back on the caller's context.
        withContext(Dispatchers.IO) { saveTimeTrackerUseCase.saveTracker(timeTracker) }
        timeTrackerViewModel.updatePlayPauseState()
        timeTrackerViewModel.updateDiscardState()
        timeTrackerViewModel.updateSaveState()
    }
}
