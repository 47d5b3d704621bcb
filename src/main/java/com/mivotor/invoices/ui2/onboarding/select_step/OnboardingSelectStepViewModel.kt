/*
 * Reads the requested onboarding step from the saved state and sets it as a one-time event for the
 * fragment to act on.
 */
package com.mivotor.invoices.ui2.onboarding.select_step

import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui2.onboarding.select_step.SelectStepState as Event

@HiltViewModel
class OnboardingSelectStepViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : SyncController2() {

    val events = SingleLiveEvent<Event>()

    init {
        // A missing "step" key defaults to index 0, the business name step.
        events.value = Event.StepSelected(savedStateHandle["step"] ?: 0)
    }
}
