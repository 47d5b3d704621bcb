package app.invoices.list

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel

/**
 * Treats only the first tracker in the list as current and updates the tracker UI, filter, enabled
 * flag and page icon from it.
 */
internal class TrackerListObserver(private val model: InvoicesViewModel) :
    (List<TimeTracker>) -> Unit {
  override fun invoke(value: List<TimeTracker>) {
    // An empty list clears the current tracker to null.
    model.currentTracker = if (value.isEmpty()) null else value.first()
    // Only a running tracker gets the running UI. Paused, other states and no tracker all reset
    // the UI and refresh its state.
    if (model.currentTracker?.state == TimeTrackerState.Running) {
      model.showRunningUi()
    } else {
      model.resetUi()
      model.updateStateUi()
    }
    val timeTrackerImg =
        if (model.currentTracker?.state == TimeTrackerState.Running) 2130968644
        else 2130968669
    model.filterLazy.value.i(
        InvoicesEvent.SetFilter(
            model.currentTracker != null,
            timeTrackerImg,
        )
    )
    // This is enabled only when a tracker exists and is paused, because a null state never equals
    // Paused.
    model.enabledLazy.value.i(
        InvoicesEvent.SetEnabled(model.currentTracker?.state == TimeTrackerState.Paused)
    )
    val pageIconImg =
        if (model.currentTracker?.state == TimeTrackerState.Running) {
          R.drawable.abc_ic_arrow_drop_right_black_24dp to 2130968668
        } else {
          R.drawable.ic_supervisor_account_black_24dp to 2130968644
        }
    model.pageLazy.value.i(InvoicesEvent.ShowPage(pageIconImg.first, pageIconImg.second))
  }
}
