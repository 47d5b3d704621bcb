/*
 * Checks the share flow end to end under Robolectric against TestServer. It signs in, then wraps a
 * ShareController service made by TestServer in ShareController2 through a lambda. It creates a
 * share link for one invoice and opens it, then shares that invoice and reads the newest mail the
 * server stored.
 */
package share

import app.config.TestServer
import com.mivotor.invoices.data.network.api.share.ShareController
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareController2Test {

    @Test
    fun shareLinkIsCreatedAndShareMailSent() = runBlocking {
        TestServer.signIn("dan@example.com")
        val service = TestServer.service(ShareController::class.java)
        val controller = ShareController2 { service }

        val link = controller.createShareLink(ShareBody(invoiceId = "inv-1"))
        assertEquals("inv-1", link.docId)
        // Opening the link makes a real request, so this step fails if the returned link does not
        // resolve.
        assertTrue(URL(link.link).readText().contains("inv-1"))

        controller.shareInvoice(ShareBody(invoiceId = "inv-1", recipient = "client@example.com", title = "Invoice 1"))
        val mail = TestServer.server.store().shareMails().last()
        assertEquals("client@example.com", mail["recipient"].asString)
        assertEquals("Invoice 1", mail["title"].asString)
    }
}
