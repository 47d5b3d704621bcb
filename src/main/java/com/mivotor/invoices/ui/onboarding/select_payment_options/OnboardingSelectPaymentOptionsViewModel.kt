/*
 * Keeps the onboarding payment option choices as a set of string keys, logs that the screen was
 * shown and exposes a lazily created event flow for the fragment to observe.
 */
package com.mivotor.invoices.ui.onboarding.select_payment_options

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.viewmodel.EventFlow
import javax.inject.Inject
import app.viewmodel.BaseViewModel

@HiltViewModel
class OnboardingSelectPaymentOptionsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsCore
) : BaseViewModel() {

    /**
     * The flow is created on the first read of events.
     */
    private val eventFlow = lazy { EventFlow<Event>() }
    val events get() = eventFlow.value

    /**
     * Keys accumulate here. Selecting PAYMENT_STRIPE and then PAYMENT_PAYPAL leaves both in the
     * set, and selecting don't use afterwards leaves only that key. Picking PAYMENT_STRIPE again
     * removes that key and adds Stripe back.
     */
    val selectedPaymentOptions = mutableSetOf<String>()


    init {
        analyticsCore.logEvent("ob_paymentOptionsUsage_shown")
    }


    // Choosing "don't use" replaces every other selection; any other option removes it.
    fun selectPaymentOption(paymentOption: String) {
        if (paymentOption == "don't_use_payment_methods") {
            selectedPaymentOptions.clear()
            selectedPaymentOptions.add("don't_use_payment_methods")
        } else {
            selectedPaymentOptions.remove("don't_use_payment_methods")
            selectedPaymentOptions.add(paymentOption)
        }

    }


    companion object
}
