/*
 * Covers an invoice's preview, mail and share flows against TestServer. Each test goes through
 * openInvoice: it signs in, seeds invoice i1 (one 900 item, shown as 9.00, plus any payments
 * given), starts MainActivity, opens the invoice by posting MainEvent.OpenInvoice to the main view
 * model, taps the given button on its details fragment and returns the host. Tests then check the
 * current destination, the shown view and the requests the server store recorded.
 */
package com.mivotor.invoices.ui.main.invoice

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * An invoice stored in the app's database, opened from MainActivity: its preview shows the HTML of
 * the preview template, it is mailed through the send preview (/v5/share/mail) and marked sent,
 * and its link (/v5/share/link) goes to the system share sheet. Runs in app-starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SendInvoiceStart {

    /**
     * A getter, so the component is looked up again on each use.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent

    @Test
    fun thePreviewShowsTheInvoiceHtml() {
        val host = openInvoice(R.id.btnPreview)
        assertEquals(R.id.previewInvoiceFragment, host.navController.currentDestination?.id)
        val html = shadowOf(shown(host).findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        // The preview's HTML must carry the number, the 9.00 total and the item name.
        assertTrue(html, "INV-1" in html && "9.00" in html && "Work" in html)
    }

    @Test
    fun theInvoiceIsMailedAndMarkedSent() {
        val host = openInvoice(R.id.btnSend)
        assertEquals(R.id.previewSendFragment, host.navController.currentDestination?.id)
        // The count before sending, so a new mail can be told apart from earlier ones.
        val before = TestServer.server.store().shareMails().size
        shown(host).findViewById<View>(R.id.btnSend).performClick()
        // Settles up to five times, stopping early once the store has a new mail, because the
        // request may complete only after several rounds.
        repeat(5) { if (TestServer.server.store().shareMails().size == before) settle() }
        assertEquals("ann@example.com", TestServer.server.store().shareMails().last()["recipient"].asString)
        settle() // the app takes the server's answer
        shown(host).findViewById<View>(R.id.btnClose).performClick() // back on the invoice, which is marked sent
        settle()
        assertEquals(R.id.invoiceFragment, host.navController.currentDestination?.id)
        // Read from the database after returning to the invoice.
        assertEquals(CommonDoc.SentState.SENT, stored().sentState)
    }

    /**
     * The balance due is 900 - 400 = 500, so the bold value after "balance due:" must contain 5.00
     * and not 9.00.
     */
    @Test
    fun theSendPreviewShowsWhatIsLeftToPay() {
        // 9.00 invoiced, 4.00 already paid: the message tells the client 5.00 is due.
        val host = openInvoice(R.id.btnSend, listOf(Payment(amount = Money(400))))
        assertEquals(R.id.previewSendFragment, host.navController.currentDestination?.id)
        val web = shadowOf(shown(host).findViewById<WebView>(R.id.wvPreview))
        // The preview page may load only after a few settles; this waits up to five rounds.
        repeat(5) { if (web.lastLoadDataWithBaseURL == null) settle() }
        val html = web.lastLoadDataWithBaseURL.data
        // Captures the text between <b> and </b> after "balance due: ", or null if the pattern is
        // absent.
        val due = Regex("balance due: <b>([^<]*)</b>").find(html)?.groupValues?.get(1)
        assertTrue(html, due != null && "5.00" in due && "9.00" !in due)
    }

    @Test
    fun theLinkGoesToTheShareSheet() {
        val host = openInvoice(R.id.btnShare)
        assertEquals(R.id.previewShareFragment, host.navController.currentDestination?.id)
        shown(host).findViewById<View>(R.id.btnShare).performClick()
        settle()
        // The activity the app started, which is expected to be a chooser wrapping an ACTION_SEND
        // intent.
        val chooser = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This typed form of getParcelableExtra exists from API 33.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The token is the run of word characters after "share/" in the shared text; the server
        // store maps it back to the invoice id.
        val token = Regex("share/(\\w+)").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.groupValues[1]
        assertEquals("i1", TestServer.server.store().shareLink(token)["invoiceId"].asString)
    }

    private fun openInvoice(button: Int, payments: List<Payment> = emptyList()): NavHostFragment {
        // Signs in before seeding and starting, so the app starts already signed in.
        TestServer.signIn("owner@example.com")
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList(), payments = payments,
                documentClient = DocumentClient(clientId = "c1", name = "Ann", email = "ann@example.com"),
                documentItems = listOf(DocumentItem(itemName = "Work", price = Money(900), total = Money(900), order = 0))))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        (host.childFragmentManager.primaryNavigationFragment as MainFragment).viewModel.events.value = MainEvent.OpenInvoice("i1")
        // Lets the OpenInvoice event navigate to the invoice screen.
        settle()
        // The top destination is now the invoice screen; its first InvoiceDetailsFragment child
        // holds the action buttons.
        val details = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is InvoiceDetailsFragment }
        tap(details.requireView().findViewById(button))
        // After this settle the host shows the destination the tapped button led to.
        settle()
        return host
    }

    /**
     * Reads invoice i1 on a joined thread; the !! throws if it is not found.
     */
    private fun stored(): Invoice {
        var invoice: Invoice? = null
        thread { invoice = c.invoiceDao.get().findInvoiceByNumber("i1") }.join()
        return invoice!!
    }

    /**
     * The root view of the current top destination.
     */
    private fun shown(host: NavHostFragment): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()
}
