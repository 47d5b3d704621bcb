package app.paypal

import android.app.Application
import app.config.TestServer
import app.onboarding2.PayPalAccountLoader
import com.mivotor.invoices.data.network.api.pay_pal.PayPalController
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardRequest
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardType
import com.mivotor.invoices.data.network.entities.paypal.PutPayPalAccountReq
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sso.entities.error.SaldoApiNotFoundException
import java.net.URL

/**
 * Connecting a business to PayPal through the app's backend (the stand-in server), with the calls
 * the PayPal integration screens make.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayPalConnectTest {

    @Test
    fun payPalIsConnectedThroughTheOnboardingLinkAndItsPaymentLinkSwitchedOn() {
        TestServer.signIn("paypal-owner@example.com")
        val controller = TestServer.service(PayPalController::class.java)
        val payPalApi = PayPalApi(Lazy { controller })
        val status = PayPalAccountLoader(payPalApi)

        assertTrue(status("le-p1").blockingGet().exceptionOrNull() is SaldoApiNotFoundException)

        val link = payPalApi.onboard(
            "le-p1",
            PayPalOnboardRequest(PayPalOnboardType.BRANDED_ONLY, "https://pay.company.example/paypal_success")
        ).blockingGet().link
        // Onboarding not finished yet: the account exists but does not count as connected.
        assertTrue(status("le-p1").blockingGet().exceptionOrNull() is SaldoApiNotFoundException)

        // The Custom Tab opens PayPal's sign-up, which completes the account.
        URL(link).readText()
        val account = status("le-p1").blockingGet().getOrThrow()
        assertEquals("paypal-owner@example.com", account.primaryEmail)
        assertTrue(account.paymentsEnabled)

        payPalApi.putPayPalAccount("le-p1", PutPayPalAccountReq(true, account.passFeesToClients)).blockingAwait()
        assertTrue(status("le-p1").blockingGet().getOrThrow().paymentLinkEnabled)
    }
}
