/*
 * Holds the picked fulfilment variant in saved state and turns it into two LiveData states: which
 * row is active and whether continue is enabled. The fragment writes selectedVariant and then
 * calls publishUiState. onContinueClicked logs the pick, stores the onboarding step and emits
 * Confirm through a single-shot event. A shown-analytics event is sent once, when the view model
 * is created.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import analytics.AnalyticsCore
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.viewmodel.SingleLiveEvent
import onboarding.SetOnboardingStepUseCase
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsEvent as ViewState
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsAction as Event

@HiltViewModel
class OnboardingStepFulfilmentDetailsFragmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    val analyticsCore: AnalyticsCore
) : SyncController2() {

    val continueButtonState by lazy { MutableLiveData<ViewState.ShippingToggled>() }
    val rowsState by lazy { MutableLiveData<ViewState.OptionsChanged>() }

    // Stored in the saved state under the property's name.
    var selectedVariant: Variant? by object : ReadWriteProperty<Any, Variant?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Variant? =
            savedStateHandle.get<Variant>(property.name)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Variant?) {
            // Writing null stores null, which publishUiState then reads as no pick.
            savedStateHandle[property.name] = value
        }
    }

    /**
     * Building this list reads both lazy properties, so they are created along with the view model
     * rather than on first use.
     */
    val stateLiveData: List<MutableLiveData<out ViewState>> = listOf(continueButtonState, rowsState)

    val eventChannel by lazy { SingleLiveEvent<Event>() }

    init {
        analyticsCore.sendEvent("onboarding_fulfillment_details_shown", EmptyPropertiesBlock)
    }

    fun publishUiState() {
        // Example: with SellGoods picked this gives OptionsChanged(false, true) and
        // ShippingToggled(true); with no pick it gives (false, false) and false.
        rowsState.value = ViewState.OptionsChanged(
            selectedVariant == Variant.ProvideServices,
            selectedVariant == Variant.SellGoods
        )
        continueButtonState.value = ViewState.ShippingToggled(selectedVariant != null)
    }

    /** Continue: the pick is logged, the next step (product description, 4) is stored, then the screen moves on. */
    fun onContinueClicked() {
        analyticsCore.sendEvent("onboarding_fulfillment_details_continue_clicked") {
            put(selectedVariant?.label, "fulfillment_type")
        }
        setOnboardingStep.execute(4)
        eventChannel.value = Event.Confirm.instance
    }
}
