/*
 * Backs the company list screen: it logs analytics tagged with the caller's place, turns company
 * clicks into one-shot navigation events, and mirrors the stored legal entities into
 * companiesLiveData. Four LiveData streams carry CompanyListEvent2 states for the view, and
 * showEmptyState feeds uiStateLiveData with the PositionChanged state that CompanyListViewBinder
 * draws. fetchCompanies must run before companies is read.
 */
package com.mivotor.invoices.ui.main.more.companies

import analytics.AnalyticsHub
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth2.AuthDependencyHolder
import app.onboarding2.LegalEntitiesRepositoryHolder
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import app.companies.ArchiveLegalEntityUseCase
import data.dao.LegalEntityDao

class CompanyListViewModel(
    private val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val getLegalEntities: AuthDependencyHolder,
    val searchLegalEntities: LegalEntitiesRepositoryHolder,
    val archiveLegalEntity: ArchiveLegalEntityUseCase
) : SyncController2() {

    /**
     * SingleLiveEvent lets each navigation event reach an observer once instead of being replayed
     * to a new observer.
     */
    val navigationEvents by lazy { SingleLiveEvent<CompanyListEvent>() }
    val messageLiveData by lazy { MutableLiveData<CompanyListEvent2>() }
    val uiStateLiveData by lazy { MutableLiveData<CompanyListEvent2>() }
    val listLiveData by lazy { MutableLiveData<CompanyListEvent2>() }
    val fabLiveData by lazy { MutableLiveData<CompanyListEvent2>() }
    /**
     * Building this list reads every lazy property above, so all four LiveData exist once
     * construction finishes.
     */
    val liveDataSources = listOf<MutableLiveData<out CompanyListEvent2>>(
        messageLiveData,
        uiStateLiveData,
        listLiveData,
        fabLiveData
    )

    val companiesLiveData = MediatorLiveData<List<LegalEntity>>()
    /**
     * Set only by fetchCompanies; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var companies: LiveData<List<LegalEntity>>

    /**
     * Read again from saved state on every access; it is null when the key was never set.
     */
    val place: String?
        get() = savedStateHandle.get<String>("Editor.PLACE_EXTRA")

    init {
        analyticsCore.sendEvent("businessList_shown") {
            put(place, "place")
        }
    }

    /**
     * @param legalEntity An existing [LegalEntity] to open.
     */
    fun openCompany(legalEntity: LegalEntity) {
        analyticsCore.sendEvent("businessList_business_clicked") {
            put(place, "place")
        }
        val legalEntityId = legalEntity.id
        savedStateHandle.get<Int>("Editor.DOC_TYPE_EXTRA")
        place
        // Setting value must happen on the main thread, and the event carries only the entity's
        // id.
        navigationEvents.value = CompanyListEvent.OpenCompanyEvent(legalEntityId)
    }

    fun selectDocumentCompany(legalEntity: LegalEntity) {
        analyticsCore.sendEvent("document_business_selected") {
            put(place, "place")
        }
        place
        navigationEvents.value = CompanyListEvent.SelectDocumentCompanyEvent(legalEntity)
    }

    /** Shows every business again (after a resume or a closed search), dropping the previous source. */
    fun fetchCompanies() {
        // Drops the previous DAO stream so that two sources never write into companiesLiveData at
        // the same time.
        if (::companies.isInitialized) companiesLiveData.removeSource(companies)
        // Throws ClassCastException if the holder's dependency is not a LegalEntityDao.
        companies = (getLegalEntities.dependency as LegalEntityDao).observeAllEntities()
        companiesLiveData.addSource(companies) { companiesLiveData.value = it }
    }

    fun showEmptyState(isEmpty: Boolean) {
        val titleId: Int
        val imageRes: Int
        // Example: isEmpty true gives the no-companies text with the outline icon, while false
        // gives the select-business prompt with the solid icon.
        when (isEmpty) {
            true -> {
                titleId = R.string.screen_body_no_companies
                imageRes = R.drawable.ic_business
            }
            false -> {
                titleId = R.string.es_select_business
                imageRes = R.drawable.ic_business_solid
            }
        }
        uiStateLiveData.value = CompanyListEvent2.PositionChanged(titleId, imageRes)
    }
}
