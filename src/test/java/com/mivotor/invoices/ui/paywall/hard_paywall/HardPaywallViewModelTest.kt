/*
 * Builds the hard paywall's view model with real billing, an analytics recorder and an onboarding
 * store over an in-memory Room database. The test checks the SKU reported when the paywall is
 * shown. It then taps subscribe from a plain started activity and waits for the
 * service_disconnected error. Afterwards nothing may be purchased or stored, the onboarding step
 * must not be finished and no event may be posted. Events are collected under a lock, because they
 * can arrive off the test thread.
 */
package com.mivotor.invoices.ui.paywall.hard_paywall

import analytics.AnalyticEvent
import analytics.AnalyticsHub
import analytics.AnalyticsListener2
import analytics.EventProperties
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.billing.BillingTestSetup
import app.reports.PreferencesStore
import billing.PurchaseModule
import io.reactivex.rxjava3.core.Maybe
import com.mivotor.invoices.data.db.Database
import notification.FreeTrialFinishNotification
import onboarding.FinishOnboarding
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.GetHardMonthlyTrialSku
import sync.SyncStorage

/**
 * The hard paywall's subscribe button starts the purchase through the app's billing; without Play's
 * service here billing answers unpaid: an error is reported, nothing is stored, onboarding stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HardPaywallViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The in-memory database allows main-thread queries and is closed after each test.
     * PreferencesStore keeps the onboarding step in it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    /**
     * Every analytics event the recorder receives, guarded by its own lock.
     */
    private val sent = mutableListOf<AnalyticEvent>()

    /**
     * Only trackEvent records anything. Every other analytics call does nothing, and
     * getUserIdentity returns an empty Maybe.
     */
    private val recorder = object : AnalyticsListener2 {
        override fun initialize(errorHandler: (Throwable) -> Unit) {}
        override fun setUserId(userId: String) {}
        override fun trackEvent(event: AnalyticEvent) { synchronized(sent) { sent.add(event) } }
        override fun trackPredefinedEvent(props: EventProperties) {}
        override fun setUserProperty(key: String, value: String) {}
        override fun setUserPropertyOnce(key: String, value: String) {}
        override fun setIntProperty(value: Int, key: String) {}
        override fun setOnceIntProperty(value: Int, key: String) {}
        override fun setBooleanProperty(key: String, value: Boolean) {}
        override fun getUserIdentity(): Maybe<JSONObject> = Maybe.empty()
    }

    @After
    fun close() = db.close()

    /**
     * Runs the main looper up to 100 times, 50 ms apart, and returns quietly if done() never
     * holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The newest recorded event with that name, or null, read under the same lock as trackEvent.
     */
    private fun event(name: String) = synchronized(sent) { sent.lastOrNull { it.event == name } }

    @Test
    fun subscribeStartsThePurchaseWhichAnswersUnpaid() {
        BillingTestSetup.install(context)
        val account = PreferencesStore(context, db, SyncStorage(context))
        // place=onboarding in the saved state must come back in the error event's properties.
        val viewModel = HardPaywallViewModel(
            context, SavedStateHandle(mapOf("place" to "onboarding")), AnalyticsHub(context, listOf(recorder), "test") {},
            PurchaseModule(), GetHardMonthlyTrialSku(), FreeTrialFinishNotification(), FinishOnboarding(account),
        )
        idleUntil { event("paywall_shown") != null }
        // The shown event's sku must be this trial SKU, supplied here by GetHardMonthlyTrialSku.
        assertEquals("invoice_saldo_premium_14.99", event("paywall_shown")!!.properties.properties["sku"])

        // A started plain Activity is handed to the subscribe call for the purchase flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.onSubscribeClick(activity)
        // Play's setup may also report billing_unavailable, before or after the purchase's own error.
        val disconnected = { synchronized(sent) { sent.firstOrNull { it.event == "subscription_error" && it.properties.properties["reason"] == "service_disconnected" } } }
        // Looks for the first error with this exact reason rather than the latest error, so errors
        // from setup cannot mask it.
        idleUntil { disconnected() != null }

        val error = disconnected()!!.properties.properties
        assertEquals("onboarding", error["place"])
        assertTrue(event("subscription_purchased") == null)
        // The purchases DAO is read on the test thread; empty means the failed purchase stored
        // nothing.
        assertTrue(BillingManager.purchaseDao.getAllPurchases().isEmpty())
        // FinishOnboarding writes through this same PreferencesStore, so a finished onboarding
        // would show in this step.
        assertNotEquals(9999, account.getOnboardingV2Step())
        // No navigation event may follow an unpaid answer.
        assertTrue(viewModel.events.value == null)
    }
}
