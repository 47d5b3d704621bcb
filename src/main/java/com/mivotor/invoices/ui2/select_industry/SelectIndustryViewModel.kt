/*
 * Loads the localized industry list when the view model is created, and records that the industry
 * step was shown. The load runs inside a Single, and its result goes to IndustryListUpdateLambda.
 * That lambda gets this view model, so it can set the fields and LiveData here. The fragment reads
 * stateSources and eventChannel.
 */
package com.mivotor.invoices.ui2.select_industry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import app.industry.lambdas.IndustryListUpdateLambda
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import dagger.hilt.android.lifecycle.HiltViewModel
import industries.IndustriesCallable
import io.reactivex.Single
import javax.inject.Inject

@HiltViewModel
class SelectIndustryViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        loadLocalizedIndustries: IndustriesCallable,
        analyticsCore: AnalyticsHub,
) : SyncController2() {
    /**
     * The full loaded list and a filtered view of it both start empty until the load completes.
     */
    var industries: List<LocalizedIndustry> = emptyList()
    var filteredIndustries: List<LocalizedIndustry> = emptyList()

    val noneLiveData by lazy {
        MutableLiveData<ViewState>()
    }
    val industryLiveData by lazy {
        MutableLiveData<ViewState>()
    }

    /**
     * Building this list during construction reads both lazy LiveData values at once, so both
     * exist as soon as the view model does.
     */
    val stateSources = listOf(industryLiveData, noneLiveData)
    val eventChannel by lazy {
        SingleLiveEvent<Event>()
    }

    init {
        // fromCallable runs the load only when subscribeObservable subscribes.
        val industriesSingle = Single.fromCallable {
            val resp = loadLocalizedIndustries.call()
            resp
        }
        subscribeObservable(industriesSingle, action = IndustryListUpdateLambda(this))

        // The event is sent with an empty property block.
        analyticsCore.trackEvent("onboarding_industry_shown", EmptyPropertiesBlock)
    }
}
