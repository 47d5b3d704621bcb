/*
 * Backs the screen that edits the user's company details and reports the outcome as CompanyState
 * values and one-off CompanyEvent values. Every action works on the working company that
 * getCurrentCompany returns, so onStart, through loadCompany, should run first. Without a working
 * company, saveLogoBitmap and saveAndNavigate do nothing. The company passed in by the editor
 * serves as the baseline: onCloseClicked compares it with the working copy to choose between
 * closing and asking, and saveAndNavigate compares it again to report which fields changed.
 */
package com.mivotor.invoices.ui.main.more.company

import analytics.AnalyticsCore
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as h0_2
import app.viewmodel.BaseViewModel
import com.mivotor.invoices.data.entities.Company
import app.viewmodel.EventFlow
import common.launchWithCallback
import companyscreen.ChangedFields
import companyscreen.CompanyEvent
import companyscreen.CompanyState
import companyusecases.ArchiveCompany
import companyusecases.GetCompany
import companyusecases.SaveCompany
import companyusecases.SaveCompanyRx
import imageusecases.GetLogoUri
import imageusecases.GetRecentLogos
import imageusecases.GetSignatureUri
import imageusecases.SaveLogo
import imageusecases.SaveSignature
import invoiceusecases.HasCompanyInDraftInvoices
import invoiceusecases.UpdateDocCompaniesForDraftInvoices
import validation.Validation

class CompanyViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val getCompany: GetCompany,
    private val saveCompanyRx: SaveCompanyRx,
    private val saveCompany: SaveCompany,
    private val saveLogo: SaveLogo,
    private val saveSignature: SaveSignature,
    private val getSignatureUri: GetSignatureUri,
    private val getLogoUri: GetLogoUri,
    private val getRecentLogos: GetRecentLogos,
    private val updateDocCompaniesForDraftInvoices: UpdateDocCompaniesForDraftInvoices,
    private val archiveCompany: ArchiveCompany,
    private val hasCompanyInDraftInvoices: HasCompanyInDraftInvoices
) : BaseViewModel() {

    /**
     * Exposes the constructor's context to callers.
     */
    val context: Context by lazy { context }

    /**
     * Carries the CompanyEvent values emitted below: Close, Dismiss, Onboarded, Saved and Done.
     */
    val eventChannel by lazy { EventFlow<CompanyEvent>() }
    private val logoLiveData by lazy { h0_2<CompanyState.Logo>() }
    private val loadingLiveData by lazy { h0_2<CompanyState>() }
    private val emptyLiveData by lazy { h0_2<CompanyState>() }
    private val closingLiveData by lazy { h0_2<CompanyState>() }
    private val settingsLiveData by lazy { h0_2<CompanyState>() }
    private val draftLiveData by lazy { h0_2<CompanyState>() }
    private val logoStateLiveData by lazy { h0_2<CompanyState>() }
    private val previewLiveData by lazy { h0_2<CompanyState>() }
    private val signatureLiveData by lazy { h0_2<CompanyState.Signature>() }
    private val saveStateLiveData by lazy { h0_2<CompanyState>() }
    private val nameErrorLiveData by lazy { h0_2<CompanyState.NameError>() }
    private val emailErrorLiveData by lazy { h0_2<CompanyState.EmailError>() }
    private val navigationLiveData by lazy { h0_2<CompanyState>() }
    private val validationLiveData by lazy { h0_2<CompanyState>() }

    var hasChanges: Boolean = false
    var cameraUri: Uri? = savedStateHandle.a["cameraUri"] as Uri?

    private val isOnboarding: Boolean
        get() = savedStateHandle.a["isOnboarding"] as Boolean? ?: false

    /**
     * Groups all fourteen state holders in a fixed order. Building the list reads every lazy
     * property, so all holders are created during construction.
     */
    val liveDataList = listOf(
        logoLiveData, loadingLiveData,
        emptyLiveData, closingLiveData,
        settingsLiveData, draftLiveData,
        logoStateLiveData, previewLiveData,
        signatureLiveData, saveStateLiveData,
        nameErrorLiveData,
        emailErrorLiveData,
        navigationLiveData,
        validationLiveData
    )

    /**
     * Sends exactly one analytics event per view model; a missing onboarding flag counts as not
     * onboarding.
     */
    init {
        if (isOnboarding) {
            analyticsCore.track("onboarding_businessDetails_shown")
        } else {
            analyticsCore.sendEvent("business_shown") {}
        }
    }

    /**
     * Can run on every start, because loadCompany keeps an existing working company instead of
     * reloading it, so edits survive.
     */
    fun onStart() {
        loadCompany(context)
    }

    /**
     * The first callback argument is cast to String? and stored as the company's logo before the
     * logo state is republished; the second argument is ignored.
     */
    fun saveLogoBitmap(bitmap: Bitmap) {
        getCurrentCompany()?.let { company ->
            launchWithCallback(saveLogo(bitmap), onComplete = { logoUrl, _ ->
                company.logo = logoUrl as String?
                updateLogoUri(company)
            })
        }
    }


    /**
     * Uses ==, so Company's equals decides the result; when both companies are null the screen
     * closes directly.
     */
    fun onCloseClicked() {
        analyticsCore.track("business_close_clicked")
        val editorCompany = getEditorCompany()
        val currentCompany = getCurrentCompany()

        if(editorCompany == currentCompany) {
            emitClose()
        } else {
            eventChannel.l(CompanyEvent.Dismiss)
        }
    }

    /**
     * Called by onCloseClicked when nothing changed, and callable directly to close without a
     * check.
     */
    fun emitClose() {
        eventChannel.j(CompanyEvent.Close)
    }


    /**
     * The order matters: the company is saved first, then the changed fields are tracked against
     * the editor's company, then exactly one event is emitted.
     */
    fun saveAndNavigate() {
        getCurrentCompany()?.let { company ->
            launch {
                saveCompany(company)
                trackChangedFields(getEditorCompany(), company)
                if(isOnboarding) {
                    eventChannel.j(CompanyEvent.Onboarded)
                } else {
                    val docType = savedStateHandle.a["Editor.DOC_TYPE_EXTRA"] as Int?
                    // A missing document type counts as a real document, only -1 is excluded
                    val isWarning = hasChanges && docType != -1
                    // Examples: hasChanges true with doc type 2 gives Saved; hasChanges true with
                    // -1 gives Done; hasChanges false gives Done whatever the doc type.
                    if (isWarning) {
                        eventChannel.j(CompanyEvent.Saved(company, savedStateHandle.a["Editor.DOC_TYPE_EXTRA"] as Int?))
                    } else {
                        eventChannel.j(CompanyEvent.Done)
                    }
                }
            }
        }
    }


    /**
     * Both checks always run, so a blank name and a bad email together post two errors and return
     * false. No check here clears an error once posted.
     */
    fun validateCompany(company: Company): Boolean {
        var isCompanyValid = true
        if (company.businessName.isBlank()) {
            nameErrorLiveData.l(CompanyState.NameError(false))
            isCompanyValid = false
        }

        if (Validation.isInvalidEmail(company.email)) {
            emailErrorLiveData.l(CompanyState.EmailError(false))
            isCompanyValid = false
        }
        return isCompanyValid
    }

    /**
     * A null logo publishes Logo(null) without calling getLogoUri.
     */
    private fun updateLogoUri(company: Company) {
        logoLiveData.j(CompanyState.Logo(company.logo?.let { getLogoUri(it) }))
    }

    /**
     * Same as updateLogoUri: a null signature publishes Signature(null).
     */
    fun updateSignatureUri(company: Company) {
        signatureLiveData.j(CompanyState.Signature(company.signature?.let { getSignatureUri(it) }))
    }

    /** The company being edited: kept in the saved state, first taken from the editor's argument or the stored one. */
    private fun loadCompany(context: Context) = launch {
        // The .also applies only to the fallback, so an existing working company is not stored
        // again. Otherwise the editor's company is copied, or getCompany is used when there is
        // none, and the result is stored under "company".
        val company = getCurrentCompany() ?: (getEditorCompany()?.copy() ?: getCompany()).also {
            savedStateHandle["company"] = it
        }
        settingsLiveData.j(CompanyState.Loaded(company))
        updateLogoUri(company)
        updateSignatureUri(company)
    }

    private fun getCurrentCompany(): Company? {
        return savedStateHandle.a["company"] as Company?
    }

    private fun getEditorCompany(): Company? {
        return savedStateHandle.a["Editor.COMPANY_EXTRA"] as Company?
    }

    /**
     * Field names are compared one by one; terms is reported as "notes". With a null editor
     * company, every field that is not null counts as changed. For example, if only the phone
     * differs, the list is ["phone"].
     */
    private fun trackChangedFields(editorCompany: Company?, company: Company) {
        val changedFields = mutableListOf<String>()
        if (company.businessName != editorCompany?.businessName) changedFields.add("company_name")
        if (company.ownerName != editorCompany?.ownerName) changedFields.add("owner_name")
        if (company.logo != editorCompany?.logo) changedFields.add("logo")
        if (company.phone != editorCompany?.phone) changedFields.add("phone")
        if (company.mobilePhone != editorCompany?.mobilePhone) changedFields.add("mobile")
        if (company.address != editorCompany?.address) changedFields.add("address")
        if (company.email != editorCompany?.email) changedFields.add("email")
        if (company.website != editorCompany?.website) changedFields.add("website")
        if (company.terms != editorCompany?.terms) changedFields.add("notes")
        if (company.signature != editorCompany?.signature) changedFields.add("signature")

        // The event is sent even when no field changed, with an empty list.
        analyticsCore.sendEvent("business_saved", ChangedFields(changedFields))
    }
}
