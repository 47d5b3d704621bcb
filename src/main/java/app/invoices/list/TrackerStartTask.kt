/*
 * Toggles a time tracker between paused and running, then saves it. Resuming stamps the current
 * UTC millis as endPause on the latest pause and restarts the timer. Pausing appends a pause that
 * starts now and cancels timerTask. Each branch tracks its own analytics event, and other states
 * change nothing but are still saved.
 */
package app.invoices.list

import analytics.EmptyPropertiesBlock
import app.tracker.saveTracker
import com.mivotor.invoices.data.db.entities.TrackerPause
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel

internal suspend fun TrackerStartTask(
    last: TimeTracker,
    model: InvoicesViewModel
) {
  when (last.state) {
    TimeTrackerState.Paused -> {
      // Requires a non-empty pauses list, because last() throws on an empty one.
      last.pauses.last()
          .endPause = app.ext.nowUtc().millis
      last.state = TimeTrackerState.Running
      model.startTimer()
      model.analytics.track(
          "dashboard_startTimeTracker_clicked",
          EmptyPropertiesBlock
      )
    }
    TimeTrackerState.Running -> {

      val pause = TrackerPause(
          startPause = app.ext.nowUtc().millis
      )

      last.pauses.add(pause)

      last.state = TimeTrackerState.Paused

      model.timerTask
          ?.cancel()

      model.analytics.track(
          "dashboard_pauseTimeTracker_clicked",
          DocumentClickEventParams
      )
    }
    else -> {}
  }

  model.saveTimeTracker.saveTracker(last)
}
