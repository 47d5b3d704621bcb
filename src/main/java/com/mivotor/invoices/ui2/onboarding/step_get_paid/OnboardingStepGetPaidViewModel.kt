/*
 * Holds the fixed list of payment methods and the user's current picks, and republishes a Loaded
 * state after every change. The fragment reads viewStates and navigationEvent. Toggles change
 * selectedOptions in place, and continue logs the picks, stores the next onboarding step and then
 * fires the navigation event.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.viewmodel.SingleLiveEvent
import onboarding.SetOnboardingStepUseCase
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidAction as Event
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidState as ViewState

@HiltViewModel
class OnboardingStepGetPaidViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val setOnboardingStep: SetOnboardingStepUseCase,
    private val analyticsCore: AnalyticsHub
) : BaseViewModel() {
    /**
     * The order here is the row order on screen.
     */
    private val options: List<PaymentMethod2> = listOf(
        PaymentMethod2.Stripe.instance, PaymentMethod2.PayPal.instance,
        PaymentMethod2.Check.instance, PaymentMethod2.Cash.instance, PaymentMethod2.Other.instance
    )
    private val selectedOptions = ArrayList<PaymentMethod2>()
    /**
     * This is a read-only view of the same list that toggles change, not a snapshot.
     */
    val pickedOptions: List<PaymentMethod2> get() = selectedOptions
    private val idleState by lazy { MutableLiveData<ViewState>() }
    private val optionsState by lazy { MutableLiveData<ViewState>() }
    val viewStates: List<MutableLiveData<out ViewState>> = listOf(idleState, optionsState)

    val navigationEvent by lazy { SingleLiveEvent<Event>() }

    /**
     * Runs once per view model instance, so the shown event is logged again only when a new
     * instance is created. The first state has every option and none selected.
     */
    init {
        analyticsCore.logEvent("ob_paymentOptionsUsage_shown", EmptyPropertiesBlock)
        optionsState.value = ViewState.Loaded(options, selectedOptions)
    }

    fun toggleOption(option: PaymentMethod2) {
        // If the option is present, remove deletes it; otherwise it is added. Tapping Cash twice
        // adds it and then removes it, so the list never holds duplicates.
        if (!selectedOptions.remove(option)) selectedOptions.add(option)
        optionsState.value = ViewState.Loaded(options, selectedOptions)
    }

    /** Continue: the picked options are logged, the next step (business settings, 8) is stored, then the screen moves on. */
    fun onContinueClicked() {
        analyticsCore.sendEvent("ob_paymentOptionsUsage_continue_clicked") {
            // The codes are joined in tap order with the default ", " separator. Picking PayPal
            // and then Stripe sends PayPal's code first, and an empty selection sends an empty
            // string.
            put(selectedOptions.joinToString { it.code }, "options")
        }
        setOnboardingStep.execute(8)
        // The event is set last, after logging and storing the step.
        navigationEvent.value = Event.Continue.instance
    }
}
