package com.mivotor.invoices.ui.main.more.payment_options

import analytics.AnalyticEvent
import analytics.AnalyticsHub
import analytics.AnalyticsListener2
import analytics.EventProperties
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import badges.RemoveBadgesForSubMenu
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentoptions.PaymentOptionsEvent
import payments.GetPaymentInstructions
import payments.GetPaymentOptions
import payments.SavePaymentOptions
import stripe.GetStripeIntegrationState

/**
 * The payment-options screen: an edited option makes close ask before discarding; save stores
 * the option and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentOptionsViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private val recorder = object : AnalyticsListener2 {
        override fun initialize(errorHandler: (Throwable) -> Unit) {}
        override fun setUserId(userId: String) {}
        override fun trackEvent(event: AnalyticEvent) {}
        override fun trackPredefinedEvent(props: EventProperties) {}
        override fun setUserProperty(key: String, value: String) {}
        override fun setUserPropertyOnce(key: String, value: String) {}
        override fun setIntProperty(value: Int, key: String) {}
        override fun setOnceIntProperty(value: Int, key: String) {}
        override fun setBooleanProperty(key: String, value: Boolean) {}
        override fun getUserIdentity(): Maybe<JSONObject> = Maybe.empty()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun editedOptionAsksBeforeCloseAndSaveStoresIt() {
        val viewModel = PaymentOptionsViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, listOf(recorder), "test") {},
            GetPaymentOptions(), SavePaymentOptions(), GetStripeIntegrationState(), GetPaymentInstructions(), RemoveBadgesForSubMenu(),
        )
        idleUntil { viewModel.finishButtonLiveData.value != null }
        viewModel.updateSelection("Check", "Pay to ACME Ltd")
        viewModel.onCloseClicked()
        idleUntil { viewModel.events.value != null }
        assertEquals(PaymentOptionsEvent.ShowDiscardDialog, viewModel.events.value)

        viewModel.save()
        idleUntil { viewModel.events.value == PaymentOptionsEvent.Close }
        assertEquals(PaymentOptionsEvent.Close, viewModel.events.value)
        val stored = runBlocking { GetPaymentOptions().load() }
        assertTrue(stored.any { it.type == "Check" && it.payload == "Pay to ACME Ltd" })
    }
}
