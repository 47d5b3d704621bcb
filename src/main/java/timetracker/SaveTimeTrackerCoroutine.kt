/*
 * Callable as a suspend function of a CoroutineScope, so it can be launched like a lambda; the
 * work goes wholly to SaveTimeTrackerAction.
 */
package timetracker

import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.ui.main.time_tracker.SaveTimeTrackerAction
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the time tracker of the screen, then leaves it (SaveTimeTrackerAction). */
class SaveTimeTrackerCoroutine(
    private val tracker: TimeTracker,
    private val viewModel: TimeTrackerViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A fresh action is built on each call and runs in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = SaveTimeTrackerAction(viewModel)(scope)
}
