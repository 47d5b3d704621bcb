/*
 * Backs a company editor screen. It holds view-state fields, a camera Uri restored from
 * SavedStateHandle, and a set of pending Uris for temp files. Companies are read from
 * SavedStateHandle under "company" and "Editor.DOCUMENT_COMPANY_EXTRA". A saved logo bitmap is
 * stored on the company, then turned into a logo Uri for logoState. Closing either deletes the
 * pending files and sends Close, or sends DiscardChanges when the two companies differ.
 */
package com.mivotor.invoices.ui.base.editor.company

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.h0_2
import com.mivotor.invoices.data.entities.DocumentCompany
import hh.m_2
import ih.b_2
import ih.c_2
import jb.DeleteTempFiles
import java.util.Objects
import app.viewmodel.BaseViewModel
import r9.AnalyticsCore
import rb.GetLogoUri
import rb.GetRecentLogos
import rb.SaveLogo
import sc.Event
import sc.ViewState
import app.viewmodel.EventFlow
import sn.subscribeResult
import xh.a_2
import zg.v_2

class DocumentCompanyViewModel(
    context: Context,
    val savedState: SavedStateHandle,
    private val analytics: AnalyticsCore,
    private val deleteTempFiles: DeleteTempFiles,
    private val saveLogo: SaveLogo,
    private val getLogoUri: GetLogoUri,
    private val getRecentLogos: GetRecentLogos
) : BaseViewModel() {

    /**
     * The lazy block captures the constructor parameter of the same name, so this property yields
     * that Context.
     */
    private val context by lazy { context }
    private val eventChannel by lazy { EventFlow<Event>() }
    private val logoState by lazy { h0_2<ViewState.Logo>() }
    private val progressState by lazy { h0_2<ViewState>() }
    private val loadingState by lazy { h0_2<ViewState>() }
    private val optionsState by lazy { h0_2<ViewState.Options>() }
    private val previewState by lazy { h0_2<ViewState>() }
    private val toastState by lazy { h0_2<ViewState>() }
    private val errorState by lazy { h0_2<ViewState>() }
    private val itemsState by lazy { h0_2<ViewState>() }
    private val saveState by lazy { h0_2<ViewState>() }
    private val companyTypeState by lazy { h0_2<ViewState.CompanyType>() }
    private val addressState by lazy { h0_2<ViewState.Address>() }
    private val closeState by lazy { h0_2<ViewState>() }

    /**
     * Null when the saved state has no "cameraUri" entry.
     */
    var cameraUri: Uri? = savedState.get<Uri>("cameraUri")

    /**
     * As a set, a Uri added twice is deleted only once. cleanUpAndClose passes a list copy of it.
     */
    val pendingUris = mutableSetOf<Uri>()

    val states: List<h0_2<out ViewState>> = listOf(
        logoState,
        progressState,
        loadingState,
        optionsState,
        optionsState,
        previewState,
        toastState,
        errorState,
        itemsState,
        saveState,
        companyTypeState,
        addressState,
        closeState
    )

    init {
        savedState.get<Int>("docType")

        analytics.logEvent("business_shown")
    }


    fun getEvents() = eventChannel

    fun cleanUpAndClose() {
        // Delete the pending temp files asynchronously, the result is ignored
        val deletion = deleteTempFiles(pendingUris.toList())
        val scheduler: v_2 = a_2.c
        // Throws NullPointerException with "scheduler is null" if the field is null, before any
        // deletion is set up.
        Objects.requireNonNull(scheduler, "scheduler is null")
        b_2(c_2(deletion, scheduler), scheduler)
            .b(m_2())

        // Close is sent right after the deletion is set up, without waiting for its result.
        getEvents().j(Event.Close)
    }

    fun getCompanyTypeState() = companyTypeState

    fun getAddressState() = addressState

    fun getCompany(): DocumentCompany? = savedState.get<DocumentCompany>("company")

    fun getExtraCompany(): DocumentCompany? = savedState.get<DocumentCompany>("Editor.DOCUMENT_COMPANY_EXTRA")

    fun saveLogoBitmap(bitmap: Bitmap) {
        // With no "company" entry, the bitmap is never passed to saveLogo.
        getCompany()?.let { company ->
            subscribeResult(this, saveLogo(bitmap)) { result, _ -> company.logo = result; updateLogo(company) }
        }
    }

    /**
     * A company without a logo gives ViewState.Logo(null), and getLogoUri is not called.
     */
    fun updateLogo(company: DocumentCompany) = logoState
        .j(ViewState.Logo(company.logo?.let { getLogoUri(it) }))

    fun getOptionsState() = optionsState

    fun onCloseClicked() {
        analytics.logEvent("business_close_clicked")

        // Uses DocumentCompany's equals, and two missing entries also count as equal.
        val isEqual = getExtraCompany() == getCompany()

        // Only the equal case deletes pending files. The other case just sends DiscardChanges.
        when {
            isEqual -> cleanUpAndClose()
            else -> when {
                !isEqual -> getEvents().j(Event.DiscardChanges)
            }
        }
    }


}
