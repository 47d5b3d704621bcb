/*
 * Drives the Stripe integration screen: on creation it checks whether the legal entity's
 * onboarding is complete, reporting progress through viewState and outcomes through events.
 * viewState carries a loading flag with a status string resource, while events carries one-shot
 * results such as completed onboarding, a loaded onboarding URL or a failure. The legal entity id
 * and the last onboarding URL are read from and written to the SavedStateHandle.
 * checkOnboardingCompleted is shared with FinishIntegrationJob.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import com.mivotor.invoices.R
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.rx2.await
import app.onboarding2.StripeAccountLoader
import app.di.logError
import app.legalentity.stripe.LegalEntityRepository
import app.legalentity.stripe.LegalEntityStripeApiRef
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable as subscribeSingle

class StripeIntegrationViewModel(
    ctx: Context,
    private val savedStateHandle: SavedStateHandle,
    private val getStripeOnboardingUrl: LegalEntityStripeApiRef,
    val finishIntegration: LegalEntityRepository,
    private val getLegalEntityStripeAccount: StripeAccountLoader,
) : SyncController2() {
    /**
     * Stored in the SavedStateHandle under the key stripeOnboardingUrl, the property's name,
     * through SavedStateDelegate.
     */
    var stripeOnboardingUrl: String? by SavedStateDelegate(savedStateHandle)

    val viewState by lazy { MutableLiveData<StripeIntegrationState>() }
    /**
     * Reading viewState here forces the lazy value, so the list holds the same instance the model
     * later updates.
     */
    val viewStates = listOf(viewState)
    val events by lazy { SingleLiveEvent<UiEvent>() }

    /**
     * Runs after the properties above are set, so viewState exists before the first status check
     * writes to it.
     */
    init {
        checkIntegrationStatus()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the argument is missing; every lookup
     * and load depends on this id.
     */
    fun getLegalEntityId(): String = requireNotNull(savedStateHandle.get<String>("Arguments.LEGAL_ENTITY_ID"))

    fun checkIntegrationStatus() {
        // Set synchronously so the loading state shows at once; the coroutine below switches to
        // postValue.
        viewState.value = StripeIntegrationState.StripeIntegrationVerified(
            true,
            R.string.stripe_integration_status_loading_connected
        )
        // A failed account lookup never reaches errorHandler, because checkOnboardingCompleted
        // turns it into false and the preparing state is shown.
        launchWithErrorHandler(
            block = {
                if (checkOnboardingCompleted(this@StripeIntegrationViewModel)) {
                    events.postValue(UiEvent.OnboardingCompletedEvent(getLegalEntityId()))
                } else {
                    // Reached when onboarding is not complete or the lookup failed: the loading
                    // flag goes off with the preparing status.
                    viewState.postValue(StripeIntegrationState.StripeIntegrationVerified(
                        false,
                        R.string.stripe_integration_status_preparing
                    ))
                }
            },
            errorHandler = { events.postValue(UiEvent.ErrorEvent(it)) },
        )
    }

    fun loadOnboardingUrl() {
        viewState.value = StripeIntegrationState.StripeIntegrationVerified(
            true,
            R.string.stripe_integration_status_loading_url
        )
        // A null url counts as failure even when error is also null, which is why LoadFailedEvent
        // takes a nullable error.
        subscribeSingle(this, getStripeOnboardingUrl(getLegalEntityId())) { url, error ->
            error.logError()
            if (url == null) {
                events.postValue(UiEvent.LoadFailedEvent(error))
            } else {
                // Saved before the event is posted, so the URL is already in the SavedStateHandle
                // when observers react.
                stripeOnboardingUrl = url
                events.postValue(UiEvent.UrlLoadedEvent(url))
            }
        }
    }

    /**
     * Maps a nullable String property onto the SavedStateHandle entry named after that property;
     * assigning null stores null under the key.
     */
    class SavedStateDelegate(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<Any, String?> {

        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return savedStateHandle[property.name]
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            savedStateHandle[property.name] = value
        }
    }

    companion object {
        // A failed account lookup counts as onboarding not completed.
        suspend fun checkOnboardingCompleted(model: StripeIntegrationViewModel): Boolean {
            // getOrThrow throws for a failed result, so runCatching folds both a failed await and
            // a failed result into null.
            val account = runCatching {
                model.getLegalEntityStripeAccount(model.getLegalEntityId()).await().getOrThrow()
            }.getOrNull()
            // A null account gives false through the == true comparison.
            return account?.onboardingCompleted == true
        }
    }
}
