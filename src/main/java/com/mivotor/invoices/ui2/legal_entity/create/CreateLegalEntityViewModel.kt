/*
 * Holds the editable fields of a form that creates a legal entity, and persists every field in a
 * SavedStateHandle so the values survive the state being saved and restored. Each form property
 * has its own private delegate, which reads and writes the handle under the Kotlin property's name
 * as the key. updateSignature marks the form as changed, stores the signature and pushes an
 * ImageSelected event built from the signature URI onto messageLiveData. The three LiveData
 * streams are exposed together in liveDataList, and a SingleLiveEvent carries ScreenEffect values.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.images.SignatureUriProvider
import app.tutorial.IndustryLoaderHolder
import app.onboarding2.LegalEntityMapper
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.ui.support.SyncController2
import validation.RequiredNotEmptyValidator
import app.viewmodel.SingleLiveEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The constructor stores the mapper, saver, validators and industry holder as public properties,
 * and keeps only the signature URI provider private.
 */
class CreateLegalEntityViewModel(
    val ctx: Context,
    savedStateHandle: SavedStateHandle,
    val emptyLegalEntity: LegalEntityMapper,
    val saveLegalEntity: LegalEntitySaver,
    val legalEntityValidator: LegalEntityValidator,
    val requiredNotEmptyValidator: RequiredNotEmptyValidator,
    val getLocalizedIndustry: IndustryLoaderHolder,
    private val getSignatureUri: SignatureUriProvider,
) : SyncController2(){

    // region Form Fields
    var formChanged: Boolean by FormChangedDelegate(savedStateHandle)

    /**
     * This is the only non-null text field. If the key is missing from the handle, reading it
     * gives "" rather than null.
     */
    var formBusinessName: String by FormBusinessNameDelegate(savedStateHandle)

    /**
     * Each delegate keys the handle by property.name, so renaming a property such as formTaxId
     * changes its key, and a value saved under the old name is no longer read back.
     */
    var formTaxId: String? by FormTaxIdDelegate(savedStateHandle)
    var formCountry: String? by FormCountryDelegate(savedStateHandle)
    var formAddressLine1: String? by FormAddressLine1Delegate(savedStateHandle)
    var formAddressLine2: String? by FormAddressLine2Delegate(savedStateHandle)
    var formCity: String? by FormCityDelegate(savedStateHandle)
    var formState: String? by FormStateDelegate(savedStateHandle)
    var formZip: String? by FormZipDelegate(savedStateHandle)
    /**
     * The industry group and industry name are stored as separate keys, and nothing here keeps the
     * two consistent.
     */
    var formIndustryGroup: String? by FormIndustryGroupDelegate(savedStateHandle)
    var formIndustryName: String? by FormIndustryNameDelegate(savedStateHandle)
    var formEmail: String? by FormEmailDelegate(savedStateHandle)
    var formPhone: String? by FormPhoneDelegate(savedStateHandle)
    var formWebsite: String? by FormWebsiteDelegate(savedStateHandle)
    /**
     * This holds the raw signature string, and updateSignature resolves it to a URI only when it
     * emits the event.
     */
    var formSignature: String? by FormSignatureDelegate(savedStateHandle)
    // endregion

    // region Live Data
    val statusLiveData by lazy { MutableLiveData<CreateLegalEntityEvent>() }
    /**
     * All three streams are lazy, but liveDataList below reads them while the constructor runs, so
     * each one is created as soon as the view model is constructed.
     */
    val messageLiveData by lazy { MutableLiveData<CreateLegalEntityEvent>() }
    val resultLiveData by lazy { MutableLiveData<CreateLegalEntityEvent>() }

    /**
     * The order in this list is status, message, result, and each element is the same instance
     * that its named property returns.
     */
    val liveDataList: List<MutableLiveData<out CreateLegalEntityEvent>> = listOf(
        statusLiveData, messageLiveData, resultLiveData
    )
    // endregion

    val eventChannel: SingleLiveEvent<ScreenEffect> by lazy {
        SingleLiveEvent<ScreenEffect>()
    }

    /**
     * The flag only ever moves to true here, and calling this again has no further effect.
     */
    fun markFormChanged() {
        formChanged = true
    }

    /**
     * A null signature is accepted. It is stored as null and still passed to getSignatureUri, and
     * an ImageSelected event is always posted.
     */
    fun updateSignature(signature: String?) {
        // The changed flag is set before the new value is stored, so both keys are written to the
        // handle before the event goes out.
        markFormChanged()
        this.formSignature = signature
        // Assigning value posts the event synchronously, so this must run on the main thread, as
        // LiveData requires for setValue.
        messageLiveData.value = CreateLegalEntityEvent.ImageSelected(getSignatureUri.getSignatureUri(signature))
    }

    // region Saved State Delegates
    private class FormChangedDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, Boolean> {
        /**
         * A missing key reads as false, so a fresh screen starts out unchanged.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return savedStateHandle.get<Boolean>(property.name) ?: false
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            // The key is the property name, here "formChanged", and the Boolean goes into the
            // handle as is.
            savedStateHandle[property.name] = value
        }
    }

    private class FormBusinessNameDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String> {
        /**
         * The elvis fallback supplies "" when the key is absent or holds null, which keeps the
         * declared String type non-null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return savedStateHandle.get<String>(property.name) ?: ""
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            // Writing "" stores an empty string under the key, which a later read cannot tell
            // apart from a key that is absent.
            savedStateHandle[property.name] = value
        }
    }

    private class FormTaxIdDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        /**
         * No default is applied, so a key that was never set and a key explicitly set to null both
         * read as null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // Assigning null writes null under the key rather than removing the key.
            savedStateHandle[property.name] = value
        }
    }

    private class FormCountryDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        /**
         * For example, setting formCountry = "DE" stores "DE" under the key "formCountry", and
         * reading it after a restore returns "DE".
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormAddressLine1Delegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormAddressLine2Delegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormCityDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormStateDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        /**
         * The key is "formState", which is the name of this form field. It is not a general store
         * for the screen's state.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormZipDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        /**
         * The postal code is kept as text, so leading zeros such as "01234" are preserved.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormIndustryGroupDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormIndustryNameDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        /**
         * Reading this field returns whatever string was last stored, and nothing here checks it
         * against formIndustryGroup.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormEmailDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormPhoneDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        /**
         * The phone number is stored exactly as entered, with no formatting or validation applied
         * on the way into the handle.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormWebsiteDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        /**
         * The website value is written unchanged, with no normalisation applied to it.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    private class FormSignatureDelegate(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, String?> {
        /**
         * This returns the same string that updateSignature stored under the key "formSignature".
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle.get<String>(property.name)
        }

        /**
         * Setting formSignature directly skips updateSignature, so it neither marks the form
         * changed nor emits ImageSelected.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }
    // endregion
}
