/*
 * Keeps the industry step's data: the loaded industries, the currently shown subset and the pick.
 * At construction it loads the industries through a Single handed to subscribeObservable and sends
 * a shown analytics event. publishState turns the fields into two view states on separate
 * LiveData, which the fragment observes through liveDataList.
 */
package com.mivotor.invoices.ui2.onboarding.step_industry

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import dagger.hilt.android.lifecycle.HiltViewModel
import industries.IndustriesCallable as LoadLocalizedIndustries
import industrystep.Event
import javax.inject.Inject
import app.onboarding2.LegalEntityArchiveFilter as UpdateOnboardingLegalEntity
import onboarding.SetOnboardingStepUseCase
import io.reactivex.Single
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.onboarding.industry.IndustriesLoadedHandler

@HiltViewModel
class OnboardingStepIndustryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val setOnboardingStep: SetOnboardingStepUseCase,
    loadLocalizedIndustries: LoadLocalizedIndustries,
    val updateOnboardingLegalEntity: UpdateOnboardingLegalEntity,
    val analyticsCore: AnalyticsHub
) : SyncController2() {

    val events: Lazy<SingleLiveEvent<Event>> = lazy {
        SingleLiveEvent()
    }

    /**
     * Null until an industry is picked; publishState enables continue only when this is set.
     */
    var selectedIndustry: LocalizedIndustry? = null

    var allIndustries: List<LocalizedIndustry> = emptyList()

    /**
     * What the list shows; onQuery replaces it with a filtered copy of allIndustries.
     */
    var industries: List<LocalizedIndustry> = emptyList()

    val industriesLiveData = lazy { MutableLiveData<IndustryViewState>() }
    val viewStateLiveData = lazy { MutableLiveData<IndustryViewState>() }
    val continueEnabledLiveData = lazy { MutableLiveData<IndustryViewState>() }
    /**
     * Reading each lazy's value here creates all three LiveData when the view model is built.
     */
    val liveDataList: List<MutableLiveData<out IndustryViewState>> = listOf(
        viewStateLiveData.value,
        industriesLiveData.value,
        continueEnabledLiveData.value
    )

    /**
     * Kotlin runs initializers in declaration order, so the fields above exist before loading
     * starts.
     */
    init {
        loadIndustries(loadLocalizedIndustries)
        analyticsCore.sendEvent("onboarding_industry_shown", EmptyPropertiesBlock)
    }

    private fun loadIndustries(loadLocalizedIndustries: LoadLocalizedIndustries) {
        // fromCallable runs the loader only once subscribed, not here.
        val single = Single.fromCallable<List<LocalizedIndustry>> {
            loadLocalizedIndustries.call()
        }
        subscribeObservable(this, single, action = IndustriesLoadedHandler(this))
    }

    fun publishState() {
        industriesLiveData.value.setValue(
            IndustryViewState.IndustriesLoaded(
                industries = industries,
                selectedIndustry = selectedIndustry
            )
        )
        continueEnabledLiveData.value.setValue(
            IndustryViewState.ContinueEnabledState(enabled = selectedIndustry != null)
        )
    }
}
