/*
 * Drives the send flow through the whole app. It signs in on TestServer, stores one invoice with
 * the app's own DAO and opens it from the main screen. It then goes from the send preview to the
 * send editor, replaces the title, body and signature, saves, and sends. The last mail in
 * TestServer's store must carry the client's e-mail and all three edited texts. This shows that
 * edits saved in the editor reach the preview's send call. Each UI step is followed by settle so
 * navigation and posted work finish before the next check.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The invoice screen's send action opens the send preview; its edit click opens the send editor,
 * whose title, body and signature edits are saved into the shared view model, and the preview's
 * send button mails the edited message through the stand-in server (/v5/share/mail). Runs in the
 * app-starts JVM of the pom, like OpenDocumentStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SendEditorStart {

    @Test
    fun theEditedMessageIsSent() {
        TestServer.signIn("owner@example.com")
        // The app's component supplies the DAO the screens read from, so the invoice is stored
        // where they will find it.
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // Room refuses queries on the main thread by default, and the test runs on it, so the save
        // runs on a new thread that is joined before the activity starts.
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList(),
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
        settle()
        // The details screen is a child of the current destination, so it is looked up in that
        // fragment's own child manager.
        val details = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is InvoiceDetailsFragment }
        details.requireView().findViewById<View>(R.id.btnSend).performClick()
        settle()
        assertEquals(R.id.previewSendFragment, host.navController.currentDestination?.id)

        shown(host).findViewById<View>(R.id.btnEdit).performClick()
        settle()
        assertEquals(R.id.editSendFragment, host.navController.currentDestination?.id)
        // Each id names a container, and findEdit reaches its EditText. The non-empty check shows
        // the editor came prefilled before its text is replaced.
        for ((field, text) in listOf(R.id.titleInput to "Invoice INV-1, edited", R.id.bodyInput to "Due this week", R.id.signatureInput to "Bob")) {
            val edit = findEdit(shown(host).findViewById(field))
            assertTrue(edit.text.isNotEmpty())
            edit.requestFocus()
            edit.setText(text)
        }
        shown(host).findViewById<View>(R.id.btnSave).performClick()
        settle()
        assertEquals(R.id.previewSendFragment, host.navController.currentDestination?.id)

        shown(host).findViewById<View>(R.id.btnSend).performClick()
        settle()
        // The send call runs on the IO dispatcher: wait a little longer for the server to get it.
        repeat(10) { if (TestServer.server.store().shareMails().none { "ann@example.com" in it["recipient"].toString() }) settle() }
        // last() takes the newest mail, in case the store holds earlier ones.
        val mail = TestServer.server.store().shareMails().last()
        assertEquals("ann@example.com", mail["recipient"].asString)
        assertEquals("Invoice INV-1, edited", mail["title"].asString)
        assertEquals("Due this week", mail["body"].asString)
        assertEquals("Bob", mail["signature"].asString)
    }

    /**
     * Root view of the current destination; it is called anew after each navigation because the
     * destination changes.
     */
    private fun shown(host: NavHostFragment): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Depth-first search for the first EditText in the group, and firstNotNullOf throws if there
     * is none. For children [label, group[EditText]], the label gives null and the nested group
     * returns its EditText.
     */
    private fun findEdit(group: ViewGroup): EditText =
        (0 until group.childCount).map { group.getChildAt(it) }.firstNotNullOf {
            it as? EditText ?: (it as? ViewGroup)?.let(::findEdit)
        }
}
