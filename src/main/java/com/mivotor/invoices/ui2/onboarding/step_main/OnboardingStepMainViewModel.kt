/*
 * Gives the onboarding main screen a list of state LiveData and a single-delivery event stream,
 * and logs onboarding_setup_shown to analytics when created.
 */
package com.mivotor.invoices.ui2.onboarding.step_main

import analytics.AnalyticsCore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.support.SyncController2
import onboarding.SetOnboardingStepUseCase
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainEvent as Event

@HiltViewModel
class OnboardingStepMainViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    analyticsCore: AnalyticsCore,
) : SyncController2() {

    val states = lazy {
        MutableLiveData<ViewState>()
    }
    /**
     * Reading states.value here creates the lazy LiveData during construction, so this list and
     * states hold the same instance.
     */
    val stateLiveDatas: List<MutableLiveData<ViewState>> = listOf(states.value)
    val events = lazy {
        SingleLiveEvent<Event>()
    }

    init {
        analyticsCore.sendEvent("onboarding_setup_shown")
    }

}
