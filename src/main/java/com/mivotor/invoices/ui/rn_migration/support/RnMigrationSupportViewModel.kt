/*
 * Holds the support form's state for the migration flow: one MutableLiveData per form field, an
 * event channel the fragment turns into navigation, and the saved state the fragment reads on view
 * creation. At construction it loads the SSO user from authModule and publishes its email into
 * both the saved state and the email LiveData.
 */
package com.mivotor.invoices.ui.rn_migration.support

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.billing.SsoAuthManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import extensions.valueOrNull
import app.viewmodel.SingleLiveEvent
import saldo.auth.sso.entities.SSOUser
import usecases.RnMigrationDone
import usecases.RnRequestToSupport
import app.ui.support.SyncController2
import javax.inject.Inject
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationState as Event
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationEffect as ViewState

@HiltViewModel
class RnMigrationSupportViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val rnRequestToSupport: RnRequestToSupport,
    val rnMigrationDone: RnMigrationDone,
    val authModule: SsoAuthManager,
) : SyncController2() {
    val appContext by lazy { context }
    protected val eventChannel by lazy { SingleLiveEvent<Event>() }
    val events get() = eventChannel
    val emailLiveData by lazy { MutableLiveData<ViewState>() }
    val mobileLiveData by lazy { MutableLiveData<ViewState>() }
    val notesLiveData by lazy { MutableLiveData<ViewState>() }
    val addressLiveData by lazy { MutableLiveData<ViewState>() }
    val nameLiveData by lazy { MutableLiveData<ViewState>() }
    val errorLiveData by lazy { MutableLiveData<ViewState>() }
    val loadingLiveData by lazy { MutableLiveData<ViewState>() }
    /**
     * Building this list reads every lazy property above, so all seven LiveData instances exist as
     * soon as the view model is constructed.
     */
    val liveDataList: List<MutableLiveData<out ViewState>> = listOf(
        emailLiveData,mobileLiveData,notesLiveData,addressLiveData,nameLiveData,errorLiveData,loadingLiveData,
    )

    init {
       // The email is written to the saved state first and then read back for the posted state, so
       // a fragment seeding from the email key sees the same value; with no user, both get null.
       // postValue can be called from a background thread, unlike setting value directly.
       launch {
            val email = (authModule.loadSsoUser().valueOrNull() as SSOUser?)?.email
            savedStateHandle["email"] = email
            emailLiveData.postValue(ViewState.ShowMessage(savedStateHandle["email"]))
        }
    }
}
