/*
 * Backs the business details step of onboarding. It loads or creates the user's legal entity,
 * copies its fields into a form kept in SavedStateHandle, and saves the edited form back.
 * Construction sends a shown analytics event and starts loadEntity, whose callback onEntityLoad
 * fills the form properties and emits either a FormFilled or an error event. The loading LiveData
 * stays true while the load runs. saveData rebuilds an entity from the form, stops with an event
 * at the first check that fails, and otherwise starts the save coroutine; skipDetails moves
 * onboarding on without saving. The form, the loaded entity and the additional-info flag all live
 * in the saved state, so they survive process recreation.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details

import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.LegalEntity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.ui.support.SyncController2
import usecase.GetOrCreateLegalEntityUseCase
import onboarding.SetOnboardingStepUseCase
import app.onboarding.DualActionLambda
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import kotlinx.coroutines.CoroutineScope

/**
 * setOnboardingStep and saveLegalEntity are public vals, so code outside the class can reach them;
 * the remaining dependencies are private and exposed only through the validator and analytics
 * getters below.
 */
class OnboardingStepBusinessDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    private val getOrCreateLegalEntity: GetOrCreateLegalEntityUseCase,
    val saveLegalEntity: LegalEntitySaver,
    private val legalEntityValidator: LegalEntityValidator,
    private val analyticsCore: AnalyticsHub,
) : SyncController2() {

    /**
     * Stores the value in savedStateHandle under the name of the property it backs, so legalEntity
     * lives under the key "legalEntity". Renaming the property changes the key and loses any value
     * saved under the old name. A key that is absent reads as null.
     */
    private class LegalEntityProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, LegalEntity?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): LegalEntity? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: LegalEntity?) {
            // SavedStateHandle checks the value's type on set and throws for values it cannot put
            // in a Bundle, so LegalEntity has to be a type it accepts.
            savedStateHandle[property.name] = value
        }

    }

    var legalEntity by LegalEntityProperty(savedStateHandle)

    /**
     * Uses the same key scheme, but an absent key reads as false, so the flag stays false until
     * onEntityLoad or a caller sets it.
     */
    private class AdditionalInfoCheckedProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle[property.name] ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            savedStateHandle[property.name] = value
        }

    }

    var formAdditionalInfoChecked by AdditionalInfoCheckedProperty(savedStateHandle)

    /**
     * An absent key reads as "" rather than null, which lets saveData call isBlank on the name
     * with no null check.
     */
    private class BusinessNameFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return savedStateHandle[property.name] ?: ""
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            savedStateHandle[property.name] = value
        }

    }

    var formBusinessName by BusinessNameFormProperty(savedStateHandle)

    /**
     * This delegate and the eight String? delegates after it behave the same way: an absent key
     * reads as null, and null is stored as a value.
     */
    private class CountryFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formCountry by CountryFormProperty(savedStateHandle)

    private class AddressLine1FormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formAddressLine1 by AddressLine1FormProperty(savedStateHandle)

    private class AddressLine2FormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formAddressLine2 by AddressLine2FormProperty(savedStateHandle)

    private class CityFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formCity by CityFormProperty(savedStateHandle)

    private class StateFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formState by StateFormProperty(savedStateHandle)

    private class PostalCodeFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formPostalCode by PostalCodeFormProperty(savedStateHandle)

    private class EmailFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formEmail by EmailFormProperty(savedStateHandle)

    private class PhoneFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formPhone by PhoneFormProperty(savedStateHandle)

    private class WebsiteFormProperty(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }

    }

    var formWebsite by WebsiteFormProperty(savedStateHandle)

    /**
     * The delegate object is created here in declaration order, while the LiveData itself is built
     * on first access.
     */
    private val loadingLiveData: O_2<BusinessDetailsState.BusinessDetailsSkipped> by lazy {
        O_2()
    }

    val stateLiveData: O_2<BusinessDetailsState> by lazy { O_2() }

    /**
     * Evaluating this list during construction calls getLoadingState and reads stateLiveData, so
     * both lazy holders are created here, with the loading holder first.
     */
    val liveSources = listOf(getLoadingState(), stateLiveData)

    private val liveEvents: SingleLiveEvent<OnboardingEvent> by lazy { SingleLiveEvent() }

    /**
     * This block must stay below the property initializers above. Kotlin runs initializers and
     * init blocks in textual order, and loadEntity reads the lazy and SavedStateHandle delegates,
     * which would still be null if init ran first.
     */
    init {
        analyticsCore.sendEvent("onboarding_businessDetails_shown")
        loadEntity()
    }

    /** The form fields under the names the form's click and text handlers (app/ui/handlers2, handlers3) use. */
    var legalName by this::formBusinessName
    /**
     * Each alias delegates to a property reference, so reads and writes go through the form
     * property and its saved-state key. The alias state, for example, is stored under "formState",
     * not under "state".
     */
    var country by this::formCountry
    var addressLine1 by this::formAddressLine1
    var addressLine2 by this::formAddressLine2
    var city by this::formCity
    var state by this::formState
    var zipCode by this::formPostalCode
    var email by this::formEmail
    var phone by this::formPhone
    var website by this::formWebsite

    val validator get() = legalEntityValidator

    val analytics get() = analyticsCore

    /**
     * showsAllFields, events and state are further aliases. state() returns the loading holder,
     * not stateLiveData.
     */
    fun showsAllFields() = isAdditionalInfoChecked()

    fun events() = getEvents()

    fun state() = getLoadingState()

    /**
     * Passes both arguments unchanged to launchWithErrorHandler.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit, errorHandler: (Throwable) -> Unit) = launchWithErrorHandler(block, errorHandler)

    fun getEvents(): SingleLiveEvent<OnboardingEvent> {
        return liveEvents
    }

    fun isAdditionalInfoChecked() = formAdditionalInfoChecked

    fun getLoadingState(): O_2<BusinessDetailsState.BusinessDetailsSkipped> {
        return loadingLiveData
    }

    /**
     * Sets loading to true synchronously, then subscribes; onEntityLoad sets it back to false
     * whether the load succeeds or fails. Calling this again reruns the use case and overwrites
     * any form edits with the loaded values.
     */
    fun loadEntity() {
        getLoadingState().setValue(BusinessDetailsState.BusinessDetailsSkipped(true))
        subscribeObservable(getOrCreateLegalEntity(), action = ::onEntityLoad)
    }

    /**
     * legalEntity is assigned before the branch, so on an error it takes the entity argument as it
     * was passed. If that argument is null, saveData later emits UnknownError.
     */
    private fun onEntityLoad(entity: LegalEntity?, throwable: Throwable?) {
        legalEntity = entity

        if (throwable == null) {
            // A null entity or a null name gives "" here, while the FormFilled event below reports
            // entity?.legalName. The event can therefore carry null where the form holds "".
            formBusinessName = entity?.legalName ?: ""
            formCountry = entity?.address?.country
            formAddressLine1 = entity?.address?.addressLine1
            formAddressLine2 = entity?.address?.addressLine2
            formCity = entity?.address?.city
            formState = entity?.address?.state
            formPostalCode = entity?.address?.postalCode
            formEmail = entity?.email
            formPhone = entity?.phone
            formWebsite = entity?.website
            // The flag is true if any additional field is non-null: an entity with only a website
            // yields true, while a null entity or one with none of these fields yields false. An
            // empty string counts as present.
            formAdditionalInfoChecked =
                formCountry != null || formAddressLine1 != null || formAddressLine2 != null || formCity != null ||
                        formState != null || formPostalCode != null || formEmail != null || formPhone != null ||
                        formWebsite != null

            // The event is set after every form property, so observers that read the view model's
            // properties when it arrives see the loaded values.
            getEvents().setValue(
                OnboardingEvent.FormFilled(
                    isAdditionalInfoChecked = isAdditionalInfoChecked(),
                    businessName = entity?.legalName,
                    country = formCountry,
                    addressLine1 = formAddressLine1,
                    addressLine2 = formAddressLine2,
                    city = formCity,
                    state = formState,
                    postalCode = formPostalCode,
                    email = formEmail,
                    phone = formPhone,
                    website = formWebsite
                )
            )
        } else {
            getEvents().setValue(OnboardingEvent.ErrorDialogEvent(throwable))
        }

        // Runs on both branches and ends the loading started in loadEntity.
        getLoadingState().setValue(BusinessDetailsState.BusinessDetailsSkipped(false))
    }

    /**
     * Copies the form onto the loaded entity, then checks it in order: loaded, named, valid; only a
     * valid entity is saved (SaveLegalEntityLambda), with loading shown while the save runs.
     */
    fun saveData() {
        // The value is copied into a local so the null check smart-casts and the entity cannot
        // change between the check and the copy.
        val current = legalEntity
        if (current == null) {
            getEvents().setValue(OnboardingEvent.UnknownError)
            return
        }
        // With the additional section off, address, email, phone and website are saved as null.
        val showsAllFields = isAdditionalInfoChecked()
        // copy keeps every LegalEntity field not named here from the loaded entity.
        val entity = current.copy(
            legalName = formBusinessName,
            address = if (showsAllFields) Address(
                addressLine1 = formAddressLine1,
                addressLine2 = formAddressLine2,
                city = formCity,
                country = formCountry,
                postalCode = formPostalCode,
                state = formState,
            ) else null,
            email = if (showsAllFields) formEmail else null,
            phone = if (showsAllFields) formPhone else null,
            website = if (showsAllFields) formWebsite else null,
        )
        // This check runs after the copy and before validation. A name of only spaces counts as
        // blank and raises FieldRequired, and the validator is never called.
        if (entity.legalName.isBlank()) {
            getEvents().setValue(OnboardingEvent.FieldRequired)
            return
        }
        val validation = legalEntityValidator.validate(entity)
        if (!validation.isValid) {
            // Each flag is inverted so the event marks the fields that failed.
            getEvents().setValue(OnboardingEvent.ValidationErrors(!validation.emailValid, !validation.phoneValid, !validation.websiteValid))
            return
        }
        // Analytics fires only once every check has passed, and before loading is turned on.
        analyticsCore.sendEvent("onboarding_businessDetails_save_clicked", DualActionLambda(entity, 0))
        getLoadingState().setValue(BusinessDetailsState.BusinessDetailsSkipped(true))
        // The save runs in SaveLegalEntityLambda with this view model and the new entity, and
        // failures go to SaveLegalEntityErrorHandler. legalEntity is not updated here, so it still
        // holds the loaded entity while the save runs.
        launchWithErrorHandler(SaveLegalEntityLambda(this, entity), SaveLegalEntityErrorHandler(this))
    }

    /**
     * Leaves the step without saving (the save failed and the user cancelled): onboarding goes on
     * at the next step.
     */
    fun skipDetails() {
        // The step is stored before NavigateUp is emitted, so the navigation event follows only
        // after setOnboardingStep returns.
        launch {
            setOnboardingStep(2)
            // postValue, unlike setValue, may be called from any thread, so the event reaches
            // observers whichever dispatcher runs the block.
            getEvents().postValue(OnboardingEvent.NavigateUp)
        }
    }

}
