/*
 * Keeps the payment-options edit form's state in a SavedStateHandle, through delegates that each
 * store a value under its property's name. Construction launches LoadPaymentOptionsJob with this
 * view model and sends failures to onSyncError. buildEntityWithForm loads the legal entity named
 * by the id argument and overlays the four text fields onto its payment options. The three
 * LiveData holders are all created during construction, because liveDataSources reads each lazy's
 * value.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PayPalAccount
import com.mivotor.invoices.data.entities.PaymentOptions
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.ui.support.SyncController2
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.onboarding2.PayPalAccountLoader
import paymentoptions.LoadPaymentOptionsJob
import app.viewmodel.EventFlow as SingleLiveEvent
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent as ViewState
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent2 as ViewState2

class EditLegalEntityPaymentOptionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    val getLegalEntity: LegalEntityRepository,
    val saveLegalEntity: LegalEntitySaver,
    val getLegalEntityPayPalAccount: PayPalAccountLoader,
) : SyncController2() {

    /**
     * Stored under the key "payPalAccount", so the saved value is lost if this property is
     * renamed.
     */
    var payPalAccount: PayPalAccount? by PayPalAccountStateProperty(savedStateHandle)
    /**
     * Reads false when the key is absent, so a fresh handle starts unchanged.
     */
    var formChanged: Boolean by FormChangedStateProperty(savedStateHandle)

    /**
     * The four form fields use their property names as keys, for example "formCheck", and a
     * missing key reads as null.
     */
    var formPaypalEmail: String? by PayPalEmailStateProperty(savedStateHandle)
    var formCheck: String? by CheckStateProperty(savedStateHandle)
    var formBankTransfer: String? by BankTransferStateProperty(savedStateHandle)
    var formOther: String? by OtherStateProperty(savedStateHandle)

    /**
     * The lazy wrappers give no deferral here, since the list below forces all three; it holds the
     * same instances that these lazies return.
     */
    val integrationsLiveData = lazy { O_2<ViewState2>() }
    val paypalLiveData = lazy { O_2<ViewState2>() }
    val formLiveData = lazy { O_2<ViewState2>() }
    val liveDataSources: List<O_2<out ViewState2>> = listOf(
        integrationsLiveData.value,
        paypalLiveData.value,
        formLiveData.value
    )

    /**
     * Created on the first getActionFlow call.
     */
    private val actionFlow = lazy { SingleLiveEvent<ViewState>() }

    /* getters/setters */
    fun getActionFlow() = actionFlow.value
    /**
     * Throws IllegalArgumentException when the argument key is absent.
     */
    fun getLegalEntityId(): String = requireNotNull(savedStateHandle["Arguments.LEGAL_ENTITY_ID"])

    /* functions */
    fun markFormChanged() {
        // Written through the delegate into the handle; nothing in this class sets it back to
        // false.
        formChanged = true
    }

    /* lifecycle */
    init {
        // Runs after the property initializers declared above it, so the job sees the delegates
        // and LiveData already set up.
        launchWithErrorHandler(
            {
                // Fills the form with the stored payment options
                LoadPaymentOptionsJob(this@EditLegalEntityPaymentOptionsViewModel).loadPaymentOptions()
            },
            ::onSyncError,
        )
    }

    /* helpers */
    private fun PayPalEmailStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, String?> {

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): String? = savedStateHandle[property.name]

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?,
        ) {
            savedStateHandle[property.name] = value
        }
    }

    private fun CheckStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, String?> {

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): String? = savedStateHandle[property.name]

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?,
        ) {
            savedStateHandle[property.name] = value
        }
    }

    private fun BankTransferStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, String?> {

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): String? = savedStateHandle[property.name]

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?,
        ) {
            savedStateHandle[property.name] = value
        }
    }

    private fun OtherStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, String?> {

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): String? = savedStateHandle[property.name]

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: String?,
        ) {
            savedStateHandle[property.name] = value
        }
    }

    /**
     * Throws IllegalArgumentException if the repository returns null. Uses a default
     * PaymentOptions() when none is stored and keeps its other fields, but all four form values
     * overwrite even when null: a stored check "x" with formCheck null gives null. Only a copy is
     * returned, and nothing is saved here.
     */
    suspend fun buildEntityWithForm(): LegalEntity = requireNotNull(
        getLegalEntity(getLegalEntityId())
    ).let {
        it.copy(
            paymentOptions = (it.paymentOptions ?: PaymentOptions()).copy(
                check = formCheck,
                paypalEmail = formPaypalEmail,
                bankTransfer = formBankTransfer,
                other = formOther,
            )
        )
    }

    private fun FormChangedStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, Boolean> {

        // An absent key yields false.
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): Boolean = savedStateHandle[property.name] ?: false

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: Boolean,
        ) {
            savedStateHandle[property.name] = value
        }
    }

    private fun PayPalAccountStateProperty(
        savedStateHandle: SavedStateHandle,
    ) = object : ReadWriteProperty<Any, PayPalAccount?> {

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): PayPalAccount? = savedStateHandle[property.name]

        override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: PayPalAccount?,
        ) {
            savedStateHandle[property.name] = value
        }
    }
}
