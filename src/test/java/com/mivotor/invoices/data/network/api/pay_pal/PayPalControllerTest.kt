/*
 * Walks a PayPal onboarding for legal entity le-7 through the test server. There is no account at
 * first (404), then an account with onboarding not completed once a link is requested, then
 * completion after the link is fetched. The settings put afterwards must come back together with
 * completed onboarding and the signed-in e-mail as the primary address.
 */
package com.mivotor.invoices.data.network.api.pay_pal

import app.config.TestServer
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardRequest
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardType
import com.mivotor.invoices.data.network.entities.paypal.PutPayPalAccountReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayPalControllerTest {

    @Test
    fun onboardingLinkConnectsTheAccountAndItsSettingsAreKept() {
        TestServer.signIn("erin@example.com")
        val controller = TestServer.service(PayPalController::class.java)
        // A missing account shows up as code 404 on the returned Response rather than as a thrown
        // error, because the call yields the Response itself.
        assertEquals(404, controller.getActualPaypalAccount("le-7").blockingGet().code())

        val link = controller.onboard("le-7", PayPalOnboardRequest(PayPalOnboardType.BRANDED_ONLY, "app://paypal"))
            .blockingGet().body()!!.link
        assertFalse(controller.getActualPaypalAccount("le-7").blockingGet().body()!!.onboardingCompleted)
        // Fetching the link is the step the test expects to complete onboarding on the server, and
        // the page text is discarded.
        URL(link).readText()

        controller.putPayPalAccount("le-7", PutPayPalAccountReq(paymentLinkEnabled = true, passFeesToClients = false))
            .blockingGet()
        val account = controller.getActualPaypalAccount("le-7").blockingGet().body()!!
        assertTrue(account.onboardingCompleted)
        assertTrue(account.paymentLinkEnabled)
        assertEquals("erin@example.com", account.primaryEmail)
    }
}
