/*
 * Runs the Stripe connection flow against TestServer with an in-memory Room database: after
 * signing in, every helper is built over one LegalEntityStripeAction and invoked with the id
 * le-s1. Order matters because the status loader is checked between steps: it fails before
 * onboarding, succeeds once the link was read and LegalEntityRepository finished, then shows the
 * payment-link change, and fails again after LegalEntityStripeApiHolder runs.
 */
package app.legalentity.stripe

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.onboarding2.LegalEntitySaver
import app.onboarding2.StripeAccountLoader
import app.reports.LocalLegalEntityRepository
import app.stripe.migration.LegalEntityStripeAction
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController
import dagger.Lazy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Connecting a business to Stripe through the app's backend (the stand-in server): the use cases
 * of the Stripe integration screens, from the onboarding link to the disconnect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripeConnectTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun stripeIsConnectedThroughTheOnboardingLinkThenDisconnected() {
        TestServer.signIn("stripe-owner@example.com")
        val controller = TestServer.service(LegalEntityStripeController::class.java)
        val stripeApi = LegalEntityStripeAction(Lazy { controller })
        // updatedAt 100 is the baseline that the check after the finishing step must exceed.
        businesses.saveEntity(LegalEntity(id = "le-s1", accountingEntityId = 7, legalName = "Acme Studio", updatedAt = 100))
        val status = StripeAccountLoader(stripeApi)

        // The Single emits a Result, so a missing account shows up as isFailure rather than as an
        // error in the stream.
        assertTrue(status("le-s1").blockingGet().isFailure)

        // The WebView opens the onboarding link; Stripe's page completes the account.
        val url = LegalEntityStripeApiRef(stripeApi)("le-s1").blockingGet()
        URL(url).readText()

        // Both the onboarding2 repository and the saver wrap the same local repository, so the
        // updatedAt check below reads the row this call wrote.
        val finished = LegalEntityRepository(
            stripeApi,
            app.onboarding2.LegalEntityRepository(businesses),
            LegalEntitySaver(businesses)
        )("le-s1").blockingGet()
        assertEquals("Acme Studio", finished.legalName)
        assertTrue(businesses.findEntityByName("le-s1")!!.updatedAt > 100)

        val account = status("le-s1").blockingGet().getOrThrow()
        assertTrue(account.onboardingCompleted)
        assertTrue(account.paymentsEnabled)

        // passFeesToClients is sent back unchanged, so only the payment-link value false differs
        // from the current account.
        LegalEntityStripeApiCarrier(stripeApi)("le-s1", false, account.passFeesToClients).blockingAwait()
        assertFalse(status("le-s1").blockingGet().getOrThrow().paymentLinkEnabled)

        LegalEntityStripeApiHolder(stripeApi)("le-s1").blockingAwait()
        assertTrue(status("le-s1").blockingGet().isFailure)
    }
}
