/*
 * On creation, the view model tracks that the account screen was shown. It then loads the SSO user
 * in a coroutine and posts its e-mail as ManageAccountState.Text. One-shot screen events go
 * through events, and states exposes the e-mail LiveData in a list.
 */
package com.mivotor.invoices.ui.main.more.settings.account

import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth2.LogoutUseCase
import app.billing.SsoAuthManager
import app.export.ExportDependencies
import app.startup.SyncDependencies
import app.ui.support.SyncController2
import app.util.unwrap
import app.viewmodel.SingleLiveEvent

/**
 * The account screen: shows the signed-in e-mail, exports all data, opens permissions, deletes the
 * account or logs out.
 */
class ManageAccountViewModel(
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsHub,
    private val authModule: SsoAuthManager,
    val exportAccountDataToCsv: ExportDependencies,
    val localData: SyncDependencies,
    val logoutUser: LogoutUseCase,
) : SyncController2() {

    /**
     * The SingleLiveEvent is created lazily on first access. events() returns this same instance.
     */
    val events by lazy { SingleLiveEvent<ManageAccountEvent>() }

    fun events() = events

    private val emailState by lazy { MutableLiveData<ManageAccountState>() }

    val states = listOf(emailState)

    init {
        analytics.track("manageAccount_shown")
        launch {
            // A null user and a null e-mail both end as "", because user?.email.orEmpty() posts an
            // empty string in either case.
            val user = authModule.loadSsoUser().unwrap()
            emailState.postValue(ManageAccountState.Text(user?.email.orEmpty()))
        }
    }
}
