package com.mivotor.invoices.ui.main.time_tracker

class SaveTimeTrackerAction(private val viewModel: TimeTrackerViewModel) {

    operator fun invoke() {
        // With no tracker loaded, nothing is saved and no Back is posted.
        val entity = viewModel.timeTracker ?: return
        viewModel.saveTimeTrackerUseCase.execute(entity)
        viewModel.actions.post(TimeTrackerAction.Back)
    }
}
