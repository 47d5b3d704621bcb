/*
 * Starts account restoration as soon as it is created. It logs an analytics event and launches
 * RestoreAccountUseCase with the application context. It exposes an event flow and seven ViewState
 * LiveData holders, grouped in liveDataList, which the fragment observes.
 */
package com.mivotor.invoices.ui.main.more.settings.account.restore_account

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.viewmodel.EventFlow
import restore.Event
import restore.ViewState
import usecase.RestoreAccountUseCase
import app.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class RestoreAccountViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val restoreAccount: RestoreAccountUseCase
) : BaseViewModel() {

    private val appContext by lazy { context }

    private val eventFlow by lazy { EventFlow<Event>() }
    val getEventFlow: EventFlow<Event>
        get() = eventFlow

    private val statusLiveData by lazy { MutableLiveData<ViewState>() }
    private val errorLiveData by lazy { MutableLiveData<ViewState>() }
    private val progressLiveData by lazy { MutableLiveData<ViewState>() }
    private val retryLiveData by lazy { MutableLiveData<ViewState>() }
    private val resultLiveData by lazy { MutableLiveData<ViewState>() }
    private val cancelLiveData by lazy { MutableLiveData<ViewState>() }
    private val loadingLiveData by lazy { MutableLiveData<ViewState>() }

    /**
     * Building this list during construction reads every lazy delegate above, so all seven holders
     * exist once the view model is constructed.
     */
    val liveDataList = listOf(
        statusLiveData,
        errorLiveData,
        progressLiveData,
        retryLiveData,
        resultLiveData,
        cancelLiveData,
        loadingLiveData
    )

    init {
        analyticsCore.logEvent("restoreAccount_shown")
        // Restoration starts once per view model instance, right after the shown event is logged.
        launchCoroutine {
            restoreAccount(appContext)
        }
    }

}
