/*
 * Runs the PayPal view models against TestServer through a real PayPalApi. The first test checks
 * the account before onboarding, then starts onboarding, fetches the URL from the OpenUrl event,
 * checks again and expects the account to load; the manage view model built afterwards shows the
 * account id and the payment-link toggle off. The second test seeds a completed account with
 * passFeesToClients in the server store and checks that saving from the manage screen keeps that
 * value. Results arrive on LiveData from background work, so waitUntil polls with the main looper
 * idled.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.onboarding2.PayPalAccountLoader
import app.paypal.PayPalApi
import com.mivotor.invoices.data.network.api.pay_pal.PayPalController
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paypal.manage.callbacks.saveAccount
import java.net.URL

/**
 * A business connects PayPal (the integration screen's onboarding link, against the stand-in
 * server) and the manage screen shows the connected account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayPalIntegrationViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Polls for up to 5 seconds, idling the main looper every 10 ms, then asserts, so a missing
     * state fails the test.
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
    fun payPalIsConnectedAndShownOnTheManageScreen() {
        TestServer.signIn("paypal-screen@example.com")
        // The Lazy defers building the service until the API first uses it, which is after
        // signIn() above.
        val api = PayPalApi(Lazy { TestServer.service(PayPalController::class.java) })
        // Both view models read the same LEGAL_ENTITY_ID, so the manage screen loads the account
        // that onboarding completed.
        val args = SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-pv1"))

        val connect = PayPalIntegrationViewModel(context, args, api, PayPalAccountLoader(api))
        val events = mutableListOf<PayPalIntegrationEvent>()
        connect.events.observeForever { events.add(it) }
        connect.checkPayPalAccount()
        // Before onboarding, the check ends in a result with enabled false and no
        // AccountLoadedEvent.
        waitUntil { (connect.uiState.value as? PayPalIntegrationState.PayPalIntegrationResult)?.enabled == false }
        assertTrue(events.none { it is PayPalIntegrationEvent.AccountLoadedEvent })

        connect.startOnboarding()
        waitUntil { events.any { it is PayPalIntegrationEvent.OpenUrlEvent } }
        // The Custom Tab opens PayPal's sign-up, which completes the account.
        URL((events.first { it is PayPalIntegrationEvent.OpenUrlEvent } as PayPalIntegrationEvent.OpenUrlEvent).url).readText()
        // Checks again once the onboarding page has been fetched; this time the account loads.
        connect.checkPayPalAccount()
        waitUntil { events.any { it is PayPalIntegrationEvent.AccountLoadedEvent } }

        // Built with no further call, so it starts loading the account itself; the wait below is
        // for its ConnectionState.
        val manage = PayPalIntegrationManageViewModel(context, args, PayPalAccountLoader(api), app.images.SourceHolder(api))
        waitUntil { manage.eventChannel.value is ManageState.ConnectionState }
        // The account id shown equals the address used to sign in above.
        assertEquals("paypal-screen@example.com", (manage.dialogLiveData.value as ManageEvent.AccountIdChanged).accountId)
        // The payment-link toggle starts off for a freshly connected account.
        assertFalse((manage.formLiveData.value as ManageEvent.ToggleChanged).enabled)
    }

    @Test
    fun savingOnTheManageScreenKeepsTheLoadedFeeSetting() {
        TestServer.signIn("paypal-fees@example.com")
        val api = PayPalApi(Lazy { TestServer.service(PayPalController::class.java) })
        // Seeds a completed account with passFeesToClients true directly in the server store, so
        // the manage screen loads that value.
        TestServer.server.store().payPalAccountOrNew("le-pv2", "paypal-fees@example.com").apply {
            addProperty("onboardingCompleted", true)
            addProperty("passFeesToClients", true)
        }
        val args = SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-pv2"))
        val manage = PayPalIntegrationManageViewModel(context, args, PayPalAccountLoader(api), app.images.SourceHolder(api))
        waitUntil { manage.eventChannel.value is ManageState.ConnectionState }
        // saveAccount sends the manage screen's current values; passFeesToClients still being true
        // shows that the save kept the loaded setting.
        runBlocking { saveAccount(manage) }
        assertTrue(TestServer.server.store().payPalAccount("le-pv2").get("passFeesToClients").asBoolean)
    }
}
