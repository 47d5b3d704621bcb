package com.mivotor.invoices.ui.main.estimate

/**
 * Ends an active tutorial first, then always posts RefreshEvent.
 */
suspend fun EstimateViewModel.onPremiumChecked() {
    if (tutorial.isOn) {
        finishTutorial()
    }
    events.postValue(EstimateUiEvent.RefreshEvent)
}
