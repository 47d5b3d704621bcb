/*
 * Holds the state for the Stripe management screen and starts loading the legal entity's Stripe
 * account when created. The form flags are stored in the SavedStateHandle under their property
 * names, so they survive recreation. submit() turns the changed flag into a Loading or Idle event.
 * save() and disconnect() await a remote call, enqueue a sync and post Idle. Failures of the load,
 * save and disconnect go through StripeIntegrationErrorHandler, built with this view model, while
 * the fragment observes events.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.onboarding2.StripeAccountLoader
import app.viewmodel.SingleLiveEvent
import app.legalentity.stripe.LegalEntityStripeApiCarrier as UpdateLegalEntityStripeAccount
import app.viewmodel.UiState as ViewState
import kotlinx.coroutines.rx2.await
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState as Event
import app.legalentity.stripe.LegalEntityStripeApiHolder
import app.ui.support.SyncController2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StripeIntegrationManageViewModel(
    private val ctx: Context,
    private val savedStateHandle: SavedStateHandle,
    private val disconnectStripe: LegalEntityStripeApiHolder,
    val getLegalEntityStripeAccount: StripeAccountLoader,
    private val updateLegalEntityStripeAccount: UpdateLegalEntityStripeAccount
) : SyncController2() {
    /**
     * Reads false when nothing is stored, so a fresh screen counts as unchanged.
     */
    var formChanged: Boolean by object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            savedStateHandle.get<Boolean>(property.name) ?: false

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }

    /**
     * Reads true when nothing is stored, so the toggle starts enabled until a value is saved.
     */
    var formPaymentLinkEnabled: Boolean by object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            savedStateHandle.get<Boolean>(property.name) ?: true

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }

    val stateLiveData by lazy { MutableLiveData<ViewState>() }

    val observedStates = listOf(
        stateLiveData
    )

    val events by lazy { SingleLiveEvent<Event>() }

    /**
     * requireNotNull throws IllegalArgumentException when the id argument is absent from the saved
     * state.
     */
    fun getOrganizationId(): String = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))

    init {
        // The load starts at construction, so it runs before the fragment begins observing, and
        // its errors go to the handler.
        launchWithErrorHandler({ loadLegalEntityStripeAccount() }, StripeIntegrationErrorHandler(this))
    }

    fun submit() {
        if (formChanged) {
            // Setting value directly requires the main thread, which holds for calls from the
            // back-press action.
            events.value = Event.Loading.instance
        } else if (formChanged.not()) {
            events.value = Event.Idle.instance
        }
    }

    val legalEntityId: String get() = getOrganizationId()

    /** The application context, for the sync the shared callbacks enqueue. */
    val context: Context get() = ctx

    /** The loaded account's setting, sent back unchanged when the form is saved. */
    var formPassFeesToClients = false

    fun onPaymentLinkToggled(enabled: Boolean) {
        formPaymentLinkEnabled = enabled
        // Any toggle marks the form dirty, even one back to the original value, so a later back
        // press still asks for confirmation.
        formChanged = true
    }

    /** Saves the payment-link setting; the screen closes when it is done. */
    fun save() {
        launchWithErrorHandler({
            // Sends the current toggle with the unchanged pass-fees value and suspends until the
            // Rx call completes.
            updateLegalEntityStripeAccount(legalEntityId, formPaymentLinkEnabled, formPassFeesToClients).await()
            // Cleared only after success; if the call throws, the flag stays true and back still
            // asks for confirmation.
            formChanged = false
            enqueueSync(ctx)
            // postValue is used because the coroutine may not be on the main thread.
            events.postValue(Event.Idle.instance)
        }, StripeIntegrationErrorHandler(this))
    }

    /** Disconnects Stripe from the legal entity; the screen closes when it is done. */
    fun disconnect() {
        launchWithErrorHandler({
            disconnectStripe(legalEntityId).await()
            enqueueSync(ctx)
            events.postValue(Event.Idle.instance)
        }, StripeIntegrationErrorHandler(this))
    }

    /** Opens the Stripe dashboard. */
    /** Shows an error of the screen's actions in its error dialog. */
    fun showError(error: Throwable) {
        // The fragment shows this as a non-cancelable alert with the error's message.
        events.postValue(Event.Failure(error))
    }

    fun onActionClicked() {
        // Success makes the fragment open the dashboard in a custom tab.
        events.value = Event.Success.instance
    }
}
