/*
 * Loads a legal entity's Stripe and PayPal accounts and pairs the two results with
 * OnlinePaymentsStatusCombiner. The combined status goes into a LiveData kept per entity id. Each
 * entity's LiveData is created the first time a non-null result arrives, and later loads for the
 * same id overwrite its value.
 */
package com.mivotor.invoices.ui.shared_viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.logging.AppLogger
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import app.onboarding2.PayPalAccountLoader
import app.onboarding2.StripeAccountLoader

class OnlinePaymentsStatusViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    private val getLegalEntityStripeAccount: StripeAccountLoader,
    private val getLegalEntityPayPalAccount: PayPalAccountLoader,
) : SyncController2() {

    /**
     * Maps a legal entity id to its LiveData in insertion order. This class only adds entries and
     * never removes them.
     */
    private val data =
        LinkedHashMap<String, MutableLiveData<OnlinePaymentsStatus?>>()

    fun loadStatus(legalEntityId: String) {
        val stripe = getLegalEntityStripeAccount.loadStripeAccount(legalEntityId)
        val payPal = getLegalEntityPayPalAccount.loadPayPalAccount(legalEntityId)
        // Combines both account lookups into a single status
        val status = stripe.zipWith(payPal, OnlinePaymentsStatusCombiner.instance)
        subscribeObservable(status) { result, ex ->
            AppLogger.logError(ex)
            result?.let {
                val liveData = data.getOrPut(legalEntityId) { MutableLiveData<OnlinePaymentsStatus?>() }
                liveData.value = result
            }
        }
    }


    /**
     * The visible flag covers lookups that succeeded or were not found. hasStripe and hasPayPal
     * require fully enabled accounts.
     */
    data class OnlinePaymentsStatus(
        val visible: Boolean,
        val hasStripe: Boolean,
        val hasPayPal: Boolean,
    )
}
