/*
 * Builds the monthly soft paywall's view model with real billing, the default SKU loader and
 * analytics routed to a recorder. The test checks the shown event's SKU and place. It then taps
 * subscribe and waits for the service_disconnected error, with no purchase event. Finally it
 * closes and expects a Close state. The saved state turns off the trial paywall, so closing ends
 * the screen. Events are collected under a lock, because they can arrive off the test thread.
 */
package com.mivotor.invoices.ui.paywall.monthly_soft_paywall

import ac.DefaultSkuLoader
import analytics.AnalyticEvent
import analytics.AnalyticsHub
import analytics.AnalyticsListener2
import analytics.EventProperties
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingTestSetup
import billing.PurchaseModule
import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paywall.Event
import r9.AnalyticsCore

/**
 * The monthly soft paywall buys through the app's billing; without Play's service here billing
 * answers unpaid (an error, no purchase), and closing without the trial paywall closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonthlySoftPaywallViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val sent = mutableListOf<AnalyticEvent>()

    /**
     * Records only trackEvent, under the list's lock; every other analytics call is ignored.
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

    /**
     * Idles the main looper up to 100 times, 50 ms apart, and gives up silently after about five
     * seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The newest event of that name, or null.
     */
    private fun event(name: String) = synchronized(sent) { sent.lastOrNull { it.event == name } }

    @Test
    fun subscribeAnswersUnpaidAndCloseLeavesTheScreen() {
        BillingTestSetup.install(context)
        // The saved state sets place to "soft" and turns off the trial paywall extra, which
        // decides what close does below.
        val viewModel = MonthlySoftPaywallViewModel(
            context,
            SavedStateHandle(mapOf("place" to "soft", "PaywallCallback.SHOW_TRIAL_PAYWALL_EXTRA" to false)),
            AnalyticsCore(AnalyticsHub(context, listOf(recorder), "test") {}),
            PurchaseModule(), DefaultSkuLoader(),
        )
        idleUntil { event("paywall_shown") != null }
        assertEquals("invoice_saldo_premium_14.99", event("paywall_shown")!!.properties.properties["sku"])
        assertEquals("soft", event("paywall_shown")!!.properties.properties["place"])

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.onSubscribeClick(activity)
        // Takes the first error with this reason, so other billing errors reported around it do
        // not match.
        val disconnected = { synchronized(sent) { sent.firstOrNull { it.event == "subscription_error" && it.properties.properties["reason"] == "service_disconnected" } } }
        idleUntil { disconnected() != null }
        assertEquals("soft", disconnected()!!.properties.properties["place"])
        assertTrue(event("subscription_purchased") == null)

        // Close comes after the failed purchase. Its state is posted through the looper, so the
        // test waits for a value before checking it.
        viewModel.onCloseClicked()
        idleUntil { viewModel.paywallState.value != null }
        assertEquals(Event.Close, viewModel.paywallState.value)
    }
}
