package com.mivotor.invoices.ui.main.estimate.edit

/**
 * Finishes the tutorial when it is on, then reports the saved state as the editable state.
 */

internal suspend fun EditEstimateViewModel.conditionalSave() {
    // The tutorial is finished before the editable state is sent, so the screen never turns
    // editable while the tutorial is still marked on.
    if (tutorial.isOn) finishTutorial()
    eventChannel.postValue(EditEstimateEvent.SetEditableEvent(isSaved))
}
