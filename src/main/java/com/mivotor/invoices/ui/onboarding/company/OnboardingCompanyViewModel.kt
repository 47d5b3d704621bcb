/*
 * Holds the state of the onboarding step where business details are entered. The company being
 * edited is read from the SavedStateHandle on each getCompany call. Each part of the screen has
 * its own lazily created MutableLiveData; the states list gathers them for observers, and events
 * carries one-off events. Updates go through postValue, so they can come from the upload
 * callback's thread. uploadLogo saves a bitmap asynchronously, stores the result on the company
 * and republishes the logo as a URI.
 */
package com.mivotor.invoices.ui.onboarding.company

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as h0_2

import com.mivotor.invoices.data.entities.LegalEntity as Company

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import nb.GetCompany
import nb.SaveCompany

import app.viewmodel.BaseViewModel

import r9.AnalyticsCore

import rb.GetLogoUri
import rb.GetRecentLogos
import rb.GetSignatureUri
import rb.SaveLogo
import rb.SaveSignature

import app.viewmodel.EventFlow
import sn.runAsync

import ue.OnboardingEvent
import ue.OnboardingState

@HiltViewModel
class OnboardingCompanyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val getCompany: GetCompany,
    private val saveCompany: SaveCompany,
    private val saveLogo: SaveLogo,
    private val saveSignature: SaveSignature,
    private val getSignatureUri: GetSignatureUri,
    private val getLogoUri: GetLogoUri,
    private val getRecentLogos: GetRecentLogos
) : BaseViewModel() {

    private val contextProvider by lazy { context }

    /**
     * This is read from the saved state once, when the view model is built; assigning it later
     * changes only this field, not the saved entry.
     */
    var cameraUri: Uri? = savedStateHandle["cameraUri"]

    /**
     * The handle is read on every call rather than cached. This returns null when nothing is
     * stored under "company"; uploadLogo then does nothing and validateBusinessName reports the
     * name as invalid.
     */
    fun getCompany(): Company? {
        return savedStateHandle["company"]
    }

    val events by lazy {
        EventFlow<OnboardingEvent>()
    }

    private val logoState by lazy {
        h0_2<OnboardingState.LogoChanged>()
    }

    private val nameState by lazy {
        h0_2<OnboardingState.BusinessNameChanged>()
    }

    private val addressState by lazy {
        h0_2<OnboardingState.AddressChanged>()
    }

    private val phoneState by lazy {
        h0_2<OnboardingState.PhoneChanged>()
    }

    private val emailState by lazy {
        h0_2<OnboardingState.EmailChanged>()
    }

    private val taxIdState by lazy {
        h0_2<OnboardingState.TaxIdChanged>()
    }

    private val bankState by lazy {
        h0_2<OnboardingState.BankChanged>()
    }

    private val currencyState by lazy {
        h0_2<OnboardingState.CurrencyChanged>()
    }

    private val signatureState by lazy {
        h0_2<OnboardingState.SignatureChanged>()
    }

    private val fieldsState by lazy {
        h0_2<OnboardingState.CustomFieldsChanged>()
    }

    val previewState by lazy {
        h0_2<OnboardingState.PreviewChanged>()
    }

    val suggestionsState by lazy {
        h0_2<OnboardingState.SuggestionsChanged>()
    }

    private val validityState by lazy {
        h0_2<OnboardingState.ValidityChanged>()
    }

    private val additionalInfoState by lazy {
        h0_2<OnboardingState.AdditionalInfoVisibilityChanged>()
    }

    fun init() {
        attachContext(contextProvider)
    }

    /**
     * Reading each lazy property here creates all fourteen LiveData objects during construction.
     * This works only because their delegates are declared above this list.
     */
    val states = listOf(
        logoState,
        nameState,
        addressState,
        phoneState,
        emailState,
        taxIdState,
        bankState,
        currencyState,
        signatureState,
        fieldsState,
        previewState,
        suggestionsState,
        validityState,
        additionalInfoState
    )

    /**
     * This runs once per view model instance, so a configuration change that keeps the view model
     * does not log the screen again.
     */
    init {
        analyticsCore.logEvent("onboarding_businessDetails_shown")
    }

    fun uploadLogo(bitmap: Bitmap) {
        // Without a saved company, the bitmap is not saved at all.
        val company = getCompany() ?: return
        // The callback receives the saved logo and an error; on error the current logo is kept
        runAsync(saveLogo.execute(bitmap)) { result, error ->
            if (error != null) return@runAsync
            // The result becomes the company's logo key, which publishLogo turns into a URI
            // through getLogoUri.
            company.logo = result as String?
            publishLogo(company)
        }
    }

    fun updateAdditionalInfoVisibility() {
        // A missing key counts as false, so the published visibility is false until the flag is
        // stored.
        val showAdditionalInfo = savedStateHandle.get<Boolean>("showAdditionalInfo") ?: false
        additionalInfoState.j(
            OnboardingState.AdditionalInfoVisibilityChanged(
                showAdditionalInfo
            )
        )
    }

    fun validateBusinessName() {
        val company = getCompany()
        // For example, a legal name of "" gives false, "Shop" gives true, and no stored company
        // also gives false.
        val isValid = !company?.businessName.isNullOrEmpty()
        validityState.j(OnboardingState.ValidityChanged(isValid))
    }

    fun publishLogo(company: Company) {
        logoState.j(
            OnboardingState.LogoChanged(
                company.logo?.let {
                    // With no logo key the state carries null instead of a URI; publishSignature
                    // below does the same for the signature.
                    getLogoUri.execute(it)
                }
            )
        )
    }

    fun publishSignature(company: Company) {
        signatureState.j(
            OnboardingState.SignatureChanged(
                company.signature?.let {
                    getSignatureUri.execute(it)
                }
            )
        )
    }
}

/** Sets the state from any thread (the logo arrives from the upload's callback). */
private fun <T> h0_2<T>.j(value: T) = postValue(value)

/** The company's name as this screen calls it: the legal name. */
private val Company.businessName: String get() = legalName

/** The context is held by the view model itself (contextProvider); nothing else needs it. */
@Suppress("UNUSED_PARAMETER")
private fun attachContext(context: Context) = Unit
