/*
 * Copies the first tracker of each emitted list into the view model, then refreshes the timer and
 * three live events from it. A running tracker starts the timer; any other state, or no tracker,
 * cancels timerTask and updates the timer status. The filter event is on whenever a tracker
 * exists, and the enabled event only while it is paused. The icon values switch on Running alone.
 */
package app.invoices.list

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent2 as InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel

internal class TrackerListObserver(private val model: InvoicesViewModel) :
    (List<TimeTracker>) -> Unit {
  override fun invoke(value: List<TimeTracker>) {
    // An empty list sets timeTracker to null, so each later check takes its non-running branch.
    model.timeTracker = if (value.isEmpty()) null else value.first()
    if (model.timeTracker?.state == TimeTrackerState.Running) {
      model.startTimer()
    } else {
      model.timerTask?.cancel()
      model.updateTimerStatus()
    }
    val timeTrackerImg =
        if (model.timeTracker?.state == TimeTrackerState.Running) 2130968644
        else 2130968669
    model.filterLive.setValue(
        InvoicesEvent.SetFilter(
            model.timeTracker != null,
            timeTrackerImg,
        )
    )
    model.timeTrackerLive.setValue(
        InvoicesEvent.SetEnabled(model.timeTracker?.state == TimeTrackerState.Paused)
    )
    val pageIconImg =
        if (model.timeTracker?.state == TimeTrackerState.Running) {
          R.drawable.abc_ic_arrow_drop_right_black_24dp to 2130968668
        } else {
          R.drawable.ic_supervisor_account_black_24dp to 2130968644
        }
    model.timerLive.setValue(InvoicesEvent.ShowPage(pageIconImg.first, pageIconImg.second))
  }
}
