package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.onboarding2.StripeAccountLoader
import app.viewmodel.SingleLiveEvent
import stripeaccount.UpdateLegalEntityStripeAccount
import app.legalentity.stripe.LegalEntityStripeApiHolder
import app.ui.support.SyncController2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StripeIntegrationManageViewModel(
    private val ctx: Context,
    private val savedStateHandle: SavedStateHandle,
    private val disconnectStripe: LegalEntityStripeApiHolder,
    private val getLegalEntityStripeAccount: StripeAccountLoader,
    private val updateLegalEntityStripeAccount: UpdateLegalEntityStripeAccount
) : SyncController2() {
    /**
     * Kept in the SavedStateHandle so the dirty flag survives process death; it is false when
     * never stored.
     */
    private var formChanged: Boolean by object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            savedStateHandle.get<Boolean>(property.name) ?: false

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }
    }

    /**
     * Defaults to true when no value has been saved yet.
     */
    private var formPaymentLinkEnabled: Boolean by object : ReadWriteProperty<Any, Boolean> {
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
     * Throws if the screen was opened without a legal entity id argument.
     */
    fun getOrganizationId(): String = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))

    init {
        // The account is loaded once per ViewModel, not per view, so rotation does not reload it.
        launch(LoadOrganizationStripeAccount(this, null), StripeIntegrationErrorHandler(this))
    }

    fun submit() {
        // A changed form asks for confirmation via Loading; an unchanged one emits Idle so the
        // screen can close.
        if (formChanged) {
            events.emit(Event.Loading)
        } else if (formChanged.not()) {
            events.emit(Event.Idle)
        }
    }
}
