/*
 * Backs the screen that edits a legal entity's business details. Each form field is kept in the
 * SavedStateHandle, so it survives process recreation. The init block launches
 * loadLegalEntityIntoForm with this model, and industry selection, retry and save also run as
 * coroutines through launchWithErrorHandler, with onSyncError as their error handler. Screen
 * events go through three MutableLiveData sources merged into the state stream, while the
 * back-button outcome goes through stateEvents. The companion's loadLegalEntity builds a
 * LegalEntity by laying the current form values over the stored record.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import android.content.Context
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import app.images.SignatureUriProvider
import app.legalentity.businessdetails.loadLegalEntity as loadLegalEntityIntoForm
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.ui.support.SyncController2
import app.viewmodel.EventFlow as SingleLiveEvent
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.LegalEntity
import app.tutorial.IndustryLoaderHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Dependencies are public vals; the companion's loadLegalEntity reaches savedStateHandle and
 * getLegalEntity through the model it is handed, and the coroutine helpers launched below receive
 * this model as well.
 */
class EditLegalEntityBusinessDetailsViewModel(
    ctx: Context,
    val savedStateHandle: SavedStateHandle,
    val saveLegalEntity: LegalEntitySaver,
    val legalEntityValidator: LegalEntityValidator,
    val getLocalizedIndustry: IndustryLoaderHolder,
    val getSignatureUri: SignatureUriProvider,
    val getLegalEntity: LegalEntityRepository
) : SyncController2() {

    /**
     * Each delegate stores its value in savedStateHandle under the Kotlin property name, so
     * formCity is kept under the key "formCity". Renaming a property therefore changes its key,
     * and a restored state would no longer find the old value. formChanged reads false until
     * something sets it.
     */
    var formChanged: Boolean
            by FormChangedProperty(savedStateHandle)
    /**
     * formBusinessName is the only non-null text field: when its key is absent it reads as an
     * empty string, not null.
     */
    var formBusinessName: String
            by BusinessNameProperty(savedStateHandle)
    var formTaxNumber: String?
            by TaxNumberProperty(savedStateHandle)
    var formCountry: String?
            by CountryProperty(savedStateHandle)
    var formAddressLine1: String?
            by AddressLine1Property(savedStateHandle)
    var formAddressLine2: String?
            by AddressLine2Property(savedStateHandle)
    var formCity: String?
            by CityProperty(savedStateHandle)
    var formState: String?
            by StateProperty(savedStateHandle)
    var formPostalCode: String?
            by PostalCodeProperty(savedStateHandle)
    var formIndustryGroup: String?
            by IndustryGroupProperty(savedStateHandle)
    var formIndustryName: String?
            by IndustryNameProperty(savedStateHandle)
    var formEmail: String?
            by EmailProperty(savedStateHandle)
    var formPhone: String?
            by PhoneProperty(savedStateHandle)
    var formWebsite: String?
            by WebsiteProperty(savedStateHandle)
    /**
     * Holds the file id passed to onSignatureSelected; getSignatureUri turns that id into the URI
     * sent to the screen.
     */
    var formSignature: String?
            by SignatureProperty(savedStateHandle)

    /**
     * The lazy delegates do not defer anything in practice. Building eventSources below reads all
     * three, so each MutableLiveData is created during construction.
     */
    val firstEvents by lazy { O_2<BusinessDetailsEvent>() }
    val secondEvents by lazy { O_2<BusinessDetailsEvent>() }
    private val thirdEvents by lazy { O_2<BusinessDetailsEvent>() }

    /**
     * All three sources feed the same mediator in state, so a value set on any of them reaches
     * observers of state.
     */
    val eventSources = listOf(
        firstEvents,
        secondEvents,
        thirdEvents
    )

    /**
     * events and stateLiveData() both return this same instance, so a send here reaches callers of
     * all three accessors.
     */
    val stateEvents by lazy { SingleLiveEvent<EditBusinessDetailsState>() }

    init {
        // Runs after every property initializer above, so the delegates and event sources already
        // exist when the load starts.
        launchWithErrorHandler({ loadLegalEntityIntoForm(this@EditLegalEntityBusinessDetailsViewModel) }, ::onSyncError)
    }

    fun onBackClicked() {
        // A flag that was never set reads false, so an untouched form sends SaveSuccess and a
        // changed form sends NavigateBack.
        when (formChanged) {
            true -> stateEvents.send(EditBusinessDetailsState.NavigateBack)
            false -> stateEvents.send(EditBusinessDetailsState.SaveSuccess)
        }
    }

    fun markFormChanged() {
        // The selection handlers below call this before storing their value. The flag is itself
        // saved state, so it stays set after process recreation.
        formChanged = true
    }

    /** Errors of the load and save coroutines, shown by the screen in an error dialog. */
    val thrownError get() = errorSubject

    /** The three event sources as one stream for the screen. */
    val state: androidx.lifecycle.LiveData<BusinessDetailsEvent> by lazy {
        // MediatorLiveData observes its sources only while state has an active observer. Values
        // posted while nothing observes state are not forwarded until an observer attaches, and
        // then only the latest value of each source is delivered.
        androidx.lifecycle.MediatorLiveData<BusinessDetailsEvent>().apply {
            // Setting value directly works because MediatorLiveData calls source observers on the
            // main thread. Each emission replaces the previous one, so the stream holds only the
            // last event from any source.
            eventSources.forEach { source -> addSource(source) { value = it } }
        }
    }

    val events get() = stateEvents

    fun stateLiveData() = stateEvents

    /**
     * Reads and writes formBusinessName, so it shares the "formBusinessName" saved-state key and
     * never reads null.
     */
    var legalName: String
        get() = formBusinessName
        set(value) { formBusinessName = value }

    val signature: String? get() = formSignature

    /**
     * fileId may be null. The null is stored and is also passed unchanged to getSignatureUri.
     */
    fun onSignatureSelected(fileId: String?) {
        markFormChanged()
        formSignature = fileId
        // postValue hands the value to the main thread, so the event arrives after this call
        // returns. If two posts happen before delivery, only the second is delivered.
        secondEvents.postValue(BusinessDetailsEvent.LogoSelected(getSignatureUri.getSignatureUri(fileId)))
    }

    fun onIndustrySelected(industry: com.mivotor.invoices.domain.entities.industry.LocalizedIndustry) {
        markFormChanged()
        // The group and name are stored before the launch below, so anything the coroutine reads
        // from the model already reflects this selection.
        formIndustryGroup = industry.group.name
        formIndustryName = industry.name.name
        launchWithErrorHandler({ LoadIndustryNameCoroutine(this@EditLegalEntityBusinessDetailsViewModel).load() }, ::onSyncError)
    }

    /** The retry of the error dialog: loads the legal entity into the form again. */
    fun retryLastAction() {
        // Same call as the init block, so a retried load fails through the same onSyncError path.
        launchWithErrorHandler({ loadLegalEntityIntoForm(this@EditLegalEntityBusinessDetailsViewModel) }, ::onSyncError)
    }

    /** The rows' error marks clear themselves on the next edit (OneLineEditRow); nothing else is kept. */
    fun clearErrors() = Unit

    /** Save: validates the form and saves the legal entity, or reports the fields in error. */
    fun submit() {
        // ValidateLegalEntityCoroutine receives this model; any exception it throws goes to
        // onSyncError.
        launchWithErrorHandler({ ValidateLegalEntityCoroutine(this@EditLegalEntityBusinessDetailsViewModel).validate() }, ::onSyncError)
    }

    /**
     * Non-null counterpart of the nullable delegates: an absent key reads as an empty string
     * instead of null.
     */
    private class BusinessNameProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return savedStateHandle.get<String>(property.name) ?: ""
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            savedStateHandle.set(property.name, value)
        }
    }

    /**
     * An absent key reads as false, so a freshly created model counts as unchanged.
     */
    private class FormChangedProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle.get<Boolean>(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle.set(property.name, value)
        }
    }

    /**
     * This delegate and the other nullable ones below share one shape. getValue returns null for
     * an absent key, and setValue with null stores null under the key rather than removing the
     * key.
     */
    private class StateProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class CityProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class AddressLine2Property(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class AddressLine1Property(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class CountryProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class TaxNumberProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class SignatureProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class WebsiteProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class PhoneProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class EmailProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class PostalCodeProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class IndustryGroupProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    private class IndustryNameProperty(
        private val savedStateHandle: SavedStateHandle,
    ) : ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String?>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle.set(property.name, value)
        }
    }

    companion object {

        // Fetches the stored legal entity and applies the current form values to a copy of it.
        suspend fun loadLegalEntity(model: EditLegalEntityBusinessDetailsViewModel): LegalEntity {

            // Read under the literal key "Arguments.LEGAL_ENTITY_ID", not through a form delegate.
            // The inner requireNotNull throws IllegalArgumentException when the id is missing.
            val legalEntityId =  model.savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID")

            // getLegalEntity is invoked as a function with the id, and a null result also throws.
            // The copy replaces the whole address with one built from the form, so an address part
            // that is null in the form becomes null in the result even if the stored record has
            // it. Fields not named in the copy keep the stored entity's values.
            return requireNotNull(model.getLegalEntity(requireNotNull(legalEntityId)))
                .copy(
                    address = Address(
                        addressLine1 = model.formAddressLine1,
                        addressLine2 = model.formAddressLine2,
                        city = model.formCity,
                        country = model.formCountry,
                        postalCode = model.formPostalCode,
                        state = model.formState,
                    ),
                    legalName = model.formBusinessName,
                    email = model.formEmail,
                    phone = model.formPhone,
                    signature = model.formSignature,
                    website = model.formWebsite,
                    taxNumber = model.formTaxNumber,
                    industryGroup = model.formIndustryGroup,
                    industryName = model.formIndustryName
                )
        }
    }
}
