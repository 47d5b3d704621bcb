/*
 * Saves the view model's tracker and then posts a back action; when no tracker is set, it returns
 * before either step.
 */
package com.mivotor.invoices.ui.main.time_tracker

import app.tracker.saveTracker
import kotlinx.coroutines.CoroutineScope

class SaveTimeTrackerAction(private val viewModel: TimeTrackerViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entity = viewModel.timeTracker ?: return
        viewModel.saveTimeTrackerUseCase.saveTracker(entity)
        viewModel.actions.postValue(TimeTrackerAction.Back)
    }
}
