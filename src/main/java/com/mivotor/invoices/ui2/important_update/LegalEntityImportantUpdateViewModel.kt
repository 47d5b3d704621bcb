/*
 * Loads the signed-in SSO user once when created and turns its Stripe onboarding status into view
 * states for the fragment. A user counts as having Stripe only if the user exists, has a Stripe
 * integration, and onboarding is completed. A load error or a null user therefore yields false.
 * That flag is kept in the SavedStateHandle through a delegate. It then decides three posted
 * states: a busy animation when false, card visibility when true, and one of two button texts. The
 * event source is both written by the fragment and observed by it.
 */
package com.mivotor.invoices.ui2.important_update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.billing.SsoAuthManager
import app.di.AppUtils
import app.domain.LegalEntityImportantUpdateScreenShown
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import com.mivotor.invoices.ui2.important_update.ImportantUpdateAction as Event
import com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent as ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import saldo.auth.sso.entities.SSOUser

@HiltViewModel
class LegalEntityImportantUpdateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authModule: SsoAuthManager,
    private val legalEntityImportantUpdateScreenShown: LegalEntityImportantUpdateScreenShown,
) : SyncController2() {
    private val hasStripeDelegate = StripeDelegate(savedStateHandle)

    /**
     * Stored under the key "hasStripe". It reads null until the load or the repository callback
     * sets it.
     */
    var hasStripe by hasStripeDelegate

    private val primaryLiveData by lazy { MutableLiveData<ViewState>() }
    private val enabledLiveData by lazy { MutableLiveData<ViewState>() }
    private val animationLiveData by lazy { MutableLiveData<ViewState>() }
    private val messageLiveData by lazy { MutableLiveData<ViewState>() }

    val liveDataList: List<MutableLiveData<out ViewState>> =
        listOf(
            primaryLiveData,
            enabledLiveData,
            animationLiveData,
            messageLiveData
        )

    /**
     * The fragment both posts to and observes this source, so it carries user actions back into
     * navigation.
     */
    val eventSource by lazy { SingleLiveEvent<Event?>() }

    /** Reloads the SSO user and keeps whether its Stripe onboarding is complete (loadImportantUpdate). */
    val repository = ImportantUpdateRepository(authModule) { hasStripe = it }

    init {
        legalEntityImportantUpdateScreenShown()
        // The SSO load is blocked on inside fromCallable. This turns it into a Single that does
        // its work on subscription rather than at construction.
        subscribeObservable(this, io.reactivex.Single.fromCallable { authModule.loadSsoUser().blockingGet() }) { user: SSOUser?, error: Throwable? ->
            AppUtils.logError(error)
            // let runs even on null, so a missing user or integration gives false. For example,
            // with a null user and a non-null error, the error is logged, busy is posted as true,
            // the card is hidden, and the second text id is chosen.
            val hasStripe = user?.stripeIntegration.let { it != null && it.onBoardingCompleted }
            this.hasStripe = hasStripe
            // postValue can be called from any thread. Observers receive the value later on the
            // main thread.
            animationLiveData.postValue(
                ViewState.SetBusy(hasStripe.not())
            )
            enabledLiveData.postValue(
                ViewState.SetVisible(
                    hasStripe
                )
            )
            messageLiveData.postValue(
                ViewState.SetProgress(
                    when (hasStripe) {
                        true -> 2132017912
                        false -> 2132018127
                    }
                )
            )
        }
    }

    // Keeps the property's value in the saved state, keyed by the property's name.
    private class StripeDelegate(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, Boolean?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? {
            // Returns null when the key is absent, such as before the first assignment.
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
            savedStateHandle[property.name] = value
        }
    }
}
