/*
 * Runs account deletion for the delete screen and reports on it through two channels: a busy state
 * and one-shot result events. Deletion runs on the IO dispatcher. Analytics record that the screen
 * was shown once per instance, and record the outcome of each attempt.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import kotlinx.coroutines.Dispatchers
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.LogoutUseCase
import app.export.ExportDependencies
import app.startup.DataDeletionRequest
import app.startup.DeletionDependencies
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.withContext
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent as Event
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountState as ViewState

class DeleteAccountViewModel(
    val analyticsCore: AnalyticsHub,
    val exportAccountDataToCsv: ExportDependencies,
    private val deleteAccount: DeletionDependencies,
    val logoutUser: LogoutUseCase,
) : SyncController2() {

    var ready = true

    val events : SingleLiveEvent<Event> by lazy { SingleLiveEvent() }

    private val stateLiveData: MutableLiveData<ViewState.Completed> by lazy {
        MutableLiveData()
    }

    /**
     * Exposed as a list so the fragment can pass it to observeAll.
     */
    val observedStates : List<MutableLiveData<ViewState.Completed>> = listOf(stateLiveData)

    val state: LiveData<ViewState.Completed> get() = stateLiveData

    init {

        analyticsCore.sendEvent("deleteAccount_shown", EmptyPropertiesBlock)
    }

    /**
     * Posts Completed(true) before the request and Completed(false) after it on both outcomes, so
     * the bound frame is visible only while deletion runs. Success posts Back and failure posts
     * Confirm, each after its analytics event.
     */
    suspend fun performDeleteAccount() {
        stateLiveData.postValue(ViewState.Completed(true))
        val success = withContext(Dispatchers.IO){
            DataDeletionRequest(deleteAccount)()
        }

        if(success){
            analyticsCore.sendEvent("deleteAccount_delete_success", EmptyPropertiesBlock)
            events.postValue(Event.Back.INSTANCE)
        }else if(!success){
            analyticsCore.sendEvent("deleteAccount_delete_fail", EmptyPropertiesBlock)
            events.postValue(Event.Confirm.INSTANCE)
        }

        stateLiveData.postValue(ViewState.Completed(false))
    }
}
