package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import E8.X_2
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import app.auth2.LogoutUseCase
import app.export.ExportDependencies
import app.startup.DataDeletionRequest
import app.startup.DeletionDependencies
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.withContext

class DeleteAccountViewModel(
    private val analyticsCore: AnalyticsHub,
    private val exportAccountDataToCsv: ExportDependencies,
    private val deleteAccount: DeletionDependencies,
    private val logoutUser: LogoutUseCase,
) : SyncController2() {

    private var ready = true

    val events : SingleLiveEvent<Event> by lazy { SingleLiveEvent() }

    private val stateLiveData: MutableLiveData<ViewState.Completed> by lazy {
        MutableLiveData()
    }

    /**
     * Exposed as a list so the fragment can observe every state source through observeAll.
     */
    val observedStates : List<MutableLiveData<ViewState.Completed>> = listOf(stateLiveData)

    init {

        // The shown event is sent once per view model, not on every view recreation.
        analyticsCore.sendEvent("deleteAccount_shown", EmptyPropertiesBlock)
    }

    /**
     * Completed(true) shows the loading view while deletion runs; Completed(false) at the end
     * hides it whatever the outcome.
     */
    suspend fun performDeleteAccount() {
        stateLiveData.i(ViewState.Completed(true))
        // The deletion request runs off the caller's context; only its boolean result is used.
        val success = withContext(X_2.b){
            app.startup.DataDeletionRequest()
        }

        // Success emits Back (success dialog); failure emits Confirm (retry dialog); each sends
        // its own analytics event.
        if(success){
            analyticsCore.sendEvent("deleteAccount_delete_success", EmptyPropertiesBlock)
            events.i(Event.Back)
        }else if(!success){
            analyticsCore.sendEvent("deleteAccount_delete_fail", EmptyPropertiesBlock)
            events.i(Event.Confirm)
        }

        stateLiveData.i(ViewState.Completed(false))
    }
}
