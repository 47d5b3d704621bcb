/*
 * Tracks whether Stripe is connected and turns each connection update into a screen state and a
 * one-shot navigation event. On creation it sends an analytics event when a "place" argument is
 * present. It then collects the connected flag in the app scope. Each value updates the state
 * LiveData, lets the integration finish if needed and posts Finish, Onboarding or Dashboard. The
 * first-event LiveData holds the last handled value, so later emissions can tell they are not the
 * first.
 */
package com.mivotor.invoices.ui.main.more.stripe

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.EventFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import extensions.appScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import payments.IsStripeConnectedUseCase
import stripemain.StripeEvent
import stripemain.StripeUiState
import usecases.FinishIntegrationUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class StripeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val finishIntegration: FinishIntegrationUseCase,
    private val isStripeConnected: IsStripeConnectedUseCase,
) : BaseViewModel() {

    val contextLazy: Lazy<Context> = lazy { context }
    private val stateLiveData: Lazy<MutableLiveData<StripeUiState>> = lazy { MutableLiveData() }
    private val firstEventLiveData: Lazy<MutableLiveData<StripeUiState>> = lazy { MutableLiveData() }
    /**
     * Reading both lazies here creates the two LiveData at construction; the list holds the
     * first-event one first, then the state one.
     */
    val liveDataList = listOf(firstEventLiveData.value, stateLiveData.value)

    init {
        savedStateHandle.get<String>("place")?.let {
            // The event is sent only when the saved state carries a "place" string, and that
            // string goes in as the event's "place" property.
            analyticsCore.sendEvent("stripe_shown") {
                put("place", it)
            }
        }
        appScope().launch {
            isStripeConnected(Unit).collect { isConnected ->
                stateLiveData.value.value = StripeUiState.Loading(isConnected)
                finishIntegration.finishIfNeeded(isConnected)
                // A connected value always ends with Finish. Otherwise a non-null result from the
                // "from connecting" argument also finishes, and only the remaining case picks
                // between onboarding and dashboard.
                with(eventFlow.value) {
                    if (isConnected) {
                        post(StripeEvent.Finish())
                    } else {
                        savedStateHandle.get<String?>(Place.StripeBannerParamIsFromConnecting.param)?.trueOrNull()
                            ?.let {
                                post(StripeEvent.Finish())
                            } ?: run {
                            // Nothing is stored here before the first emission, so the first
                            // unconnected value posts Onboarding and later ones post Dashboard.
                            if (firstEventLiveData.value.value !is StripeUiState.Loading) {
                                post(StripeEvent.Onboarding())
                            } else {
                                post(StripeEvent.Dashboard())
                            }

                        }
                    }
                }
                firstEventLiveData.value.postValue(StripeUiState.Loading(isConnected))
            }
        }
    }

    private val eventFlow: Lazy<EventFlow<StripeEvent>> = lazy { EventFlow() }

    fun getEventFlow() = eventFlow.value

    fun getStateLiveData() = stateLiveData.value

    val analytics get() = analyticsCore

    /** The states the connected screen renders. */
    val stateFlow get() = liveDataList

}
