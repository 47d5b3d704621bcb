/*
 * Tracks the selected payment type for the options sheet. It reads the starting type from saved
 * state and publishes one ViewState for it. When the user selects a type, it writes the new type
 * back and sends a PaymentTypeSelected event.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment.options

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.PaymentMethodType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ui.support.SyncController2
import app.viewmodel.EventFlow
import javax.inject.Inject

@HiltViewModel
class EditPaymentOptionsViewModel @Inject constructor(
    analyticsCore: AnalyticsHub,
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle
) : SyncController2() {
    /**
     * There is one LiveData per type, and each starts with no value. Observers of an empty
     * LiveData are not called, so rows without a state are left as they are.
     */
    private val payPalState by lazy { MutableLiveData<ViewState.PayPal>() }
    private val checkState by lazy { MutableLiveData<ViewState.Check>() }
    private val bankAccountState by lazy { MutableLiveData<ViewState.BankAccount>() }
    private val cardState by lazy { MutableLiveData<ViewState.Card>() }
    private val otherState by lazy { MutableLiveData<ViewState.Other>() }

    val eventChannel by lazy { EventFlow<Event>() }
    val viewStates = listOf(payPalState, checkState, bankAccountState, cardState, otherState)

    init {
        // Mark the currently selected payment type
        val extra: PaymentMethodType =
            savedStateHandle.get<PaymentMethodType>("Editor.PAYMENT_OPTION_EXTRA") ?: PaymentMethodType.OTHER
        // A missing extra falls back to OTHER, so opening the sheet with no argument marks the
        // Other row.
        when (extra) {
            PaymentMethodType.PAY_PAL -> payPalState.value = ViewState.PayPal()
            PaymentMethodType.CHECK -> checkState.value = ViewState.Check()
            PaymentMethodType.BANK_ACCOUNT -> bankAccountState.value = ViewState.BankAccount()
            PaymentMethodType.CARD -> cardState.value = ViewState.Card()
            PaymentMethodType.OTHER -> otherState.value = ViewState.Other()
            else -> {
            }
        }
    }

    /**
     * Writing under the key the init block reads means a view model rebuilt from saved state marks
     * this new type, not the one first passed in.
     */
    fun selectPaymentType(type: PaymentMethodType) {
        savedStateHandle["Editor.PAYMENT_OPTION_EXTRA"] = type
        eventChannel.send(Event.PaymentTypeSelected(type))
    }
}
