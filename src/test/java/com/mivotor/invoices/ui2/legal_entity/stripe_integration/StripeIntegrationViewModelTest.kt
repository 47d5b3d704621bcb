/*
 * Drives one Stripe connect, edit and disconnect round through two view models that share one
 * in-memory Room database and one LegalEntityStripeAction built on a controller from TestServer.
 * The order matters: sign in, store the business, let the connect view model report "not
 * verified", fetch and open the onboarding URL, run FinishIntegrationJob, and only then build the
 * manage view model on the same arguments. Each server-side result is checked by a fresh
 * StripeAccountLoader call rather than by view-model state. The payment-link flag is toggled and
 * saved, and disconnecting must leave the local business record untouched.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.config.TestServer
import app.legalentity.stripe.LegalEntityRepository
import app.legalentity.stripe.LegalEntityStripeApiCarrier
import app.legalentity.stripe.LegalEntityStripeApiHolder
import app.legalentity.stripe.LegalEntityStripeApiRef
import app.onboarding2.LegalEntitySaver
import app.onboarding2.StripeAccountLoader
import app.reports.LocalLegalEntityRepository
import app.stripe.migration.LegalEntityStripeAction
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * A business connects Stripe from its payment options (the integration screen's WebView onboarding
 * against the stand-in server), sees the connected state on the manage screen, then disconnects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripeIntegrationViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Room rejects queries on the main thread unless this is allowed, and Robolectric runs the
     * test body on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    /**
     * Polls for up to 5 seconds, draining the main looper each round so that posted LiveData
     * values arrive. If the condition turns true after about 300 ms, this takes roughly 30 rounds
     * of 10 ms. The final idle and assertTrue make a timeout fail the test instead of returning
     * quietly.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    @Test
    fun stripeIsConnectedThenDisconnected() {
        // WorkManager.initialize throws if an instance is already set in the process, so the
        // delegate is cleared first.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        // The account is signed in before the controller is created and before any Stripe call
        // goes through it.
        TestServer.signIn("stripe-screen@example.com")
        val controller = TestServer.service(LegalEntityStripeController::class.java)
        // This single stripeApi is handed to every repository, loader and view model below, so all
        // of them talk to the same server-side account.
        val stripeApi = LegalEntityStripeAction(Lazy { controller })
        businesses.saveEntity(LegalEntity(id = "le-v1", accountingEntityId = 7, legalName = "Acme Studio"))
        // The same handle is reused for the manage view model, so both screens work on business
        // "le-v1".
        val args = SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-v1"))

        val connect = StripeIntegrationViewModel(
            context, args, LegalEntityStripeApiRef(stripeApi),
            LegalEntityRepository(stripeApi, app.onboarding2.LegalEntityRepository(businesses), LegalEntitySaver(businesses)),
            StripeAccountLoader(stripeApi),
        )
        // observeForever needs no lifecycle owner, and the list keeps every event, so later waits
        // can search the whole history and not just the latest value.
        val events = mutableListOf<UiEvent>()
        connect.events.observeForever { events.add(it) }
        // The initial load must settle as "not verified" before onboarding starts.
        waitUntil { (connect.viewState.value as? StripeIntegrationState.StripeIntegrationVerified)?.verified == false }

        connect.loadOnboardingUrl()
        waitUntil { events.any { it is UiEvent.UrlLoadedEvent } }
        // Stripe's page completes the account; the WebView then reaches /stripe/success.
        URL((events.first { it is UiEvent.UrlLoadedEvent } as UiEvent.UrlLoadedEvent).url).readText()
        // The job is run directly and synchronously, and its result is expected as an
        // OnboardingCompletedEvent.
        runBlocking { FinishIntegrationJob(connect).execute() }
        waitUntil { events.any { it is UiEvent.OnboardingCompletedEvent } }

        val manage = StripeIntegrationManageViewModel(
            context, args, LegalEntityStripeApiHolder(stripeApi), StripeAccountLoader(stripeApi),
            LegalEntityStripeApiCarrier(stripeApi),
        )
        val states = mutableListOf<StripeManageState>()
        manage.events.observeForever { states.add(it) }
        waitUntil { states.any { it is StripeManageState.Updated } }
        // The expected flag is read from the server, so the form is compared with whatever state
        // the server holds.
        val linkEnabled = StripeAccountLoader(stripeApi)("le-v1").blockingGet().getOrThrow().paymentLinkEnabled
        assertEquals(linkEnabled, manage.formPaymentLinkEnabled)

        // Flipping the server value guarantees a real change whatever it started as, and
        // formChanged turning false marks the end of the save.
        manage.onPaymentLinkToggled(!linkEnabled)
        manage.save()
        waitUntil { !manage.formChanged }
        assertEquals(!linkEnabled, StripeAccountLoader(stripeApi)("le-v1").blockingGet().getOrThrow().paymentLinkEnabled)

        manage.disconnect()
        // A failed account load is the only signal that the disconnect has gone through.
        waitUntil { StripeAccountLoader(stripeApi)("le-v1").blockingGet().isFailure }
        assertEquals("Acme Studio", businesses.findEntityByName("le-v1")!!.legalName)
    }
}
