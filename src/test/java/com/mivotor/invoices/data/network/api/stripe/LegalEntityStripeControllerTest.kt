/*
 * Connects Stripe for legal entity le-9 on the test server by fetching the link that
 * createConnection returns. It checks that the connection is completed and bound to that entity,
 * then disconnects with a PATCH and expects the connection lookup to give 404.
 */
package com.mivotor.invoices.data.network.api.stripe

import app.config.TestServer
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionReq
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalEntityStripeControllerTest {

    @Test
    fun connectionLinkConnectsStripeAndDisconnectRemovesIt() {
        TestServer.signIn("fay@example.com")
        val controller = TestServer.service(LegalEntityStripeController::class.java)

        // Only the request to the link matters here, and the returned text is discarded.
        URL(controller.createConnection("le-9").blockingGet().body()!!.link).readText()
        val account = controller.getConnection("le-9").blockingGet().body()!!
        assertTrue(account.onboardingCompleted)
        assertEquals("le-9", account.legalEntityId)

        controller.patchConnection("le-9", PatchStripeConnectionReq(PatchStripeConnectionType.DISCONNECT)).blockingGet()
        // After the disconnect the connection is gone, reported as the Response's 404 code rather
        // than a thrown error.
        assertEquals(404, controller.getConnection("le-9").blockingGet().code())
    }
}
