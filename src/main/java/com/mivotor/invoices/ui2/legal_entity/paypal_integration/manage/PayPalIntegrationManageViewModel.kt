/*
 * Holds state for the PayPal management screen and loads the account as soon as it is created. Two
 * form flags live in SavedStateHandle under their property names, so they survive process
 * recreation. onPaymentLinkToggled reads formChanged to choose which event to put on eventChannel.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.viewmodel.EventFlow
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageEvent as ViewState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState as Event
import app.onboarding2.PayPalAccountLoader
import app.images.SourceHolder
import app.ui.support.SyncController2

/**
 * Opened by the fragment for both ReadyState and DisconnectedState.
 */
const val PAYPAL_SUPPORT_LINK = "https://paypal.com/"

@HiltViewModel
class PayPalIntegrationManageViewModel @Inject constructor(
    @ApplicationContext ctx: Context,
    val savedStateHandle: SavedStateHandle,
    val getLegalEntityPayPalAccount: PayPalAccountLoader,
    private val updateLegalEntityPayPalAccount: SourceHolder
) : SyncController2() {
    /**
     * Stored under the key "formChanged", the property's own name, and read as false when absent.
     */
    var formChanged by FormChangedProperty(savedStateHandle)

    /**
     * Stored the same way under "formPaymentLinkEnabled", but read as true when absent.
     */
    var formPaymentLinkEnabled by FormPaymentLinkEnabledProperty(savedStateHandle)

    private val stateLiveData by lazy { MutableLiveData<ViewState>() }

    val formLiveData by lazy { MutableLiveData<ViewState>() }

    val dialogLiveData by lazy { MutableLiveData<ViewState>() }

    /**
     * Building this list during construction reads the three lazy properties, so they are created
     * here rather than on first use.
     */
    val liveDataSources = listOf(stateLiveData, formLiveData, dialogLiveData)

    val eventChannel by lazy { EventFlow<Event>() }

    /** Saves the payment link through the PayPal API the view model is given; the account's fee setting is kept. */
    val updateAccountUseCase by lazy {
        // The holder's value must be a PayPalApi, or the cast throws when this lazy is first read.
        // The lambda gives false when no PayPalAccount is saved under
        // "Arguments.PAYPAL_ACCOUNT_OBJECT".
        UpdatePayPalAccount(updateLegalEntityPayPalAccount.value as app.paypal.PayPalApi) {
            savedStateHandle.get<com.mivotor.invoices.data.entities.PayPalAccount>("Arguments.PAYPAL_ACCOUNT_OBJECT")?.passFeesToClients ?: false
        }
    }

    init {
        // Loads the linked account; failures are forwarded to the error stream
        launchWithErrorHandler({
            loadPayPalAccount()
        }, {
            errorSubject.postValue(it)
        })
    }

    /** Loads the PayPal account again (after an error); failures go to the error state. */
    fun reload() {
        // Unlike init, which posts raw throwables to errorSubject, failures here pass through
        // PostErrorState, the same handler the fragment's save button uses.
        launchWithErrorHandler({ loadPayPalAccount() }, PostErrorState(this))
    }

    fun onPaymentLinkToggled() {
        // When formChanged is saved as true, IdleState is sent and the fragment shows a dialog.
        // When it is false or missing, LoadingState is sent and the screen closes.
        if (formChanged) {
            eventChannel.send(Event.IdleState.INSTANCE)
        } else if (!formChanged) {
            eventChannel.send(Event.LoadingState.INSTANCE)
        }
    }

    private class FormChangedProperty(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle.get(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormPaymentLinkEnabledProperty(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle.get(property.name) ?: true
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }
}
