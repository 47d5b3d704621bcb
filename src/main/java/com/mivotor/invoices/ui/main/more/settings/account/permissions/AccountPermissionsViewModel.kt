/*
 * Reads two permission flags when created and publishes each through its own LiveData, exposing
 * both as one list for the fragment to observe. Events go through a SingleLiveEvent so that each
 * one is handled once. The setters and the logout use case are public because the fragment and
 * helper classes call them directly. When cleared, it reports to the startup tracker.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import app.auth2.LogoutUseCase
import app.startup.PushNotificationsAccess
import app.startup.IsRestrictProcessingMode as RestrictProcessingModeQuery
import app.startup.SignInOptionRequest
import app.startup.RestrictProcessingModeSetup
import app.startup.SignInOptionRepository
import app.startup.StartupTracker
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsEvent as Event
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsState as ViewState

class AccountPermissionsViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val logoutUser: LogoutUseCase,
    private val isTermsOfUsePrivacyPolicy: SignInOptionRepository,
    val setTermsOfUsePrivacyPolicy: PushNotificationsAccess,
    private val isRestrictProcessingMode: RestrictProcessingModeQuery,
    val setRestrictProcessingMode: RestrictProcessingModeSetup,
    private val sendUserProps: StartupTracker,
) : SyncController2() {

    val contextLazy by lazy { context }

    val events by lazy { SingleLiveEvent<Event>() }

    private val statusLiveDataLazy by lazy { MutableLiveData<ViewState>() }
    val actionLiveDataLazy by lazy { MutableLiveData<ViewState>() }
    /**
     * Built during construction, so both lazy holders already exist before init launches the
     * loader.
     */
    val liveData = listOf(statusLiveDataLazy, actionLiveDataLazy)

    init {
        // Sent once per view model instance, not on each view recreation.
        analyticsCore.sendEvent("accountPermissions_shown")
        launch {
            val restrictProcessingMode = isRestrictProcessingMode()
            val offlineModeEnabled = ViewState.Granted(restrictProcessingMode)
            // postValue can be called from any thread, unlike setValue.
            statusLiveDataLazy.postValue(offlineModeEnabled)

            // The second flag is read only after the first is posted, so the toggle can render
            // before the checkbox.
            val termsOfUsePrivacyPolicy = SignInOptionRequest(isTermsOfUsePrivacyPolicy)(this)
            val actionState = ViewState.Denied(termsOfUsePrivacyPolicy)
            actionLiveDataLazy.postValue(actionState)

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class's own cleanup, once per cleared instance.
        sendUserProps.trackStartup()
    }
}
