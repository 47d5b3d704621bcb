/*
 * Fetches the Stripe onboarding link and reports the outcome to the connecting screen as one-shot
 * events. Creation sends an analytics event, starts the request at once and schedules a reminder.
 * A returned link is stored and posted as LoadUrl; a missing one posts Failed.
 * onOnboardingFinished is the later step: it finishes the integration as connected and posts
 * Connected, or Failed on error.
 */
package com.mivotor.invoices.ui.main.more.stripe.connecting

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.EventFlow
import common.executeRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import logging.handleException
import reminders.ScheduleNotifyStripeReminder
import stripeconnecting.Event
import stripeconnecting.ViewState
import usecases.FinishIntegrationUseCase
import usecases.GetStripeOnboardingUrlUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class StripeConnectingViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val getStripeOnboardingUrl: GetStripeOnboardingUrlUseCase,
    private val finishIntegration: FinishIntegrationUseCase,
    scheduleNotifyStripeReminder: ScheduleNotifyStripeReminder,
) : BaseViewModel() {

    var stripeOnboardingUrl: String? = null

    private val stateLiveData: Lazy<MutableLiveData<ViewState>> = lazy { MutableLiveData() }
    val stateLiveDataList = listOf(stateLiveData.value)

    /**
     * This is declared above init because connectToStripe, called from init, posts to it, and a
     * lazy delegate declared after init would not exist yet.
     */
    private val eventFlow: Lazy<EventFlow<Event>> = lazy { EventFlow() }

    init {
        analyticsCore.sendEvent("stripe_onboarding_shown")
        connectToStripe()
        scheduleNotifyStripeReminder.schedule(3)
    }

    fun getEventFlow() = eventFlow.value

    fun getStateLiveData() = stateLiveData.value

    /** Stripe returned to "/stripe/success": the server is told, then the screen moves on (or fails). */
    fun onOnboardingFinished() = launchWithErrorHandler({
        finishIntegration.finishIfNeeded(true)
        eventFlow.value.post(Event.Connected)
    }, { error ->
        handleException(error)
        eventFlow.value.post(Event.Failed)
    })

    fun connectToStripe() {
        // Shows the loading indicator before the request starts; the fragment maps
        // ViewState.Loading onto loadingView.
        stateLiveData.value.value = ViewState.Loading(true)
        val request = getStripeOnboardingUrl.stripeService.connectToStripe().map { it.link }
        // The callback receives the link and an error; a non-null link is kept and posted as
        // LoadUrl, and a null link posts Failed.
        executeRequest(request) { stripeOnboardingUrl, error ->
            handleException(error)
            stripeOnboardingUrl?.also {
                this@StripeConnectingViewModel.stripeOnboardingUrl = it
                eventFlow.value.post(Event.LoadUrl(it))
            } ?: eventFlow.value.post(Event.Failed)
        }
    }
}
