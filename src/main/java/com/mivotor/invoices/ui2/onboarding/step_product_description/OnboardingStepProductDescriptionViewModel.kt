/*
 * Holds the product-description onboarding step's data: the entered text lives in the
 * SavedStateHandle through a small delegate, a ViewState LiveData is exposed as a one-item list,
 * and events go out through a SingleLiveEvent that the fragment observes. Construction sends a
 * shown analytics event.
 */
package com.mivotor.invoices.ui2.onboarding.step_product_description

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.onboarding2.LegalEntityArchiveFilter
import app.viewmodel.SingleLiveEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import onboarding.SetOnboardingStepUseCase

class OnboardingStepProductDescriptionViewModel(
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    val updateOnboardingLegalEntity: LegalEntityArchiveFilter,
    val analyticsCore: AnalyticsHub,
) : SyncController2() {
    /**
     * Stored under the key "productDescription" (the property name), so the value outlives process
     * recreation; it reads as null until set.
     */
    var productDescription: String? by SavedStateProperty(savedStateHandle)

    class SavedStateProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?,
        ) {
            savedStateHandle.set(property.name, value)
        }

    }

    private val state: Lazy<MutableLiveData<ViewState>> = lazy { MutableLiveData() }
    /**
     * Reading state.value here forces the lazy LiveData into existence during construction.
     */
    val stateFlows = listOf(state.value)
    val events: Lazy<SingleLiveEvent<Event>> = lazy { SingleLiveEvent() }

    init {
        analyticsCore.sendEvent("onboarding_productDescription_shown", EmptyPropertiesBlock)
    }
}
