/*
 * Keeps the chosen invoice-count option in saved state and, on each selection, posts two states.
 * One marks which of the five options is selected, and the other says whether moving to the next
 * step is allowed. The fragment observes `liveDataSources` in list order and listens to
 * `eventChannel` for navigation. A shown analytics event is sent once when the view model is
 * created.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import dagger.assisted.Assisted
import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import onboarding.SetOnboardingStepUseCase
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountEvent as Event
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountState as ViewState
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.InvoiceCountOption as Variant

class OnboardingStepInvoiceCountViewModel @ViewModelInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    val analyticsCore: AnalyticsHub,
) : SyncController2() {
    /**
     * The value is stored under the key "selectedVariant" through the delegate below, so it
     * outlives process recreation, and it is null until the first selection.
     */
    var selectedVariant by SavedStateDelegate(savedStateHandle)

    fun selectVariant(variant: Variant) {
        selectedVariant = variant

        // Exactly one flag is true, so `RangeFourToTen` gives (false, true, false, false, false).
        // `postValue` can be called from any thread and delivers later on the main thread.
        optionsLiveData.value.postValue(
            ViewState.InvoiceCountOptions(
                variant == Variant.RangeOneToThree,
                variant == Variant.RangeFourToTen,
                variant == Variant.RangeTenToTwenty,
                variant == Variant.RangeTwentyToFifty,
                variant == Variant.RangeFiftyPlus,
            )
        )
        // This reads back the value stored just above, and since `variant` is non-null, any call
        // posts true.
        nextEnabledLiveData.value.postValue(
            ViewState.InvoiceCountToggled(selectedVariant != null)
        )
    }

    private val optionsLiveData = lazy { MutableLiveData<ViewState>() }
    private val nextEnabledLiveData = lazy { MutableLiveData<ViewState>() }
    /**
     * Building the list forces both lazies during construction, so the list holds the same
     * instances that `selectVariant` posts to.
     */
    val liveDataSources = listOf(
        optionsLiveData.value,
        nextEnabledLiveData.value,
    )

    val eventChannel = lazy { SingleLiveEvent<Event>() }

    init {
        // Because the view model outlives configuration changes, this fires once per view model,
        // not once per view recreation.
        analyticsCore.sendEvent("onboarding_howManyInvoices_shown", EmptyPropertiesBlock)
    }

    // Keeps the delegated property in the saved state, keyed by the property's name.
    class SavedStateDelegate(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, Variant?> {
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): Variant? {
            // This returns null when the key was never set, and the stored value is cast to
            // `Variant?` without a check.
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Variant?) {
            // Storing null keeps the key, but later reads return null.
            savedStateHandle[property.name] = value
        }
    }
}
