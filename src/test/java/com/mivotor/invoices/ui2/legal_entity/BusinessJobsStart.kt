/*
 * Drives MainActivity through the More tab under a paused main looper. Small helpers always act on
 * the current primary navigation fragment and then call settle(), so each step sees the screen the
 * previous one led to. start() builds a fresh activity for each test and stores it and its
 * NavHostFragment in the shared fields. create() fills the new-business form, and paymentOptions()
 * signs in, creates a business, opens its payment options and returns the stored id. Businesses
 * are read through the app component's DAO on a helper thread. The payment tests fetch the
 * server's onboarding pages with plain URL reads, then either hand back the redirect or cycle the
 * activity.
 */
package com.mivotor.invoices.ui2.legal_entity

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.config.shot
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.android.controller.ActivityController
import saldo.utils.view.FloatingActionMenu
import saldo.utils.view.OneLineEditRow

/**
 * Businesses and online payments from the More tab's Business entities: a new business with its
 * details and invoice template; malformed fields are named under the dialog's title; a business
 * made from the invoice editor lands on the invoice;
 * Stripe connects through the stand-in server, shows as connected and disconnects; PayPal connects
 * and its manage screen shows the account (its disconnect is in ArchiveAndDisconnectStart).
 * Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class BusinessJobsStart {

    /**
     * This is a getter, so the component is fetched from the application each time it is read, not
     * once when the test instance is made.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * Set by start(), which every test reaches either directly or through more(); reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment
    private lateinit var activity: ActivityController<MainActivity>

    @Test
    fun createdBusinessKeepsItsDetailsAndTemplate() {
        more()
        create("Blue Owl")
        assertEquals(R.id.editLegalEntityFragment, at())
        click(R.id.rowBusinessDetails)
        type(R.id.etEmail, "owl@example.com")
        type(R.id.etAddressLine1, "1 Oak Street")
        type(R.id.etCity, "Springfield")
        click(R.id.btnSave)
        assertEquals(R.id.editLegalEntityFragment, at())
        click(R.id.rowInvoiceCustomization)
        click(R.id.template3)
        click(R.id.btnSave)
        assertEquals(R.id.editLegalEntityFragment, at())
        val b = stored("Blue Owl")
        assertEquals("owl@example.com", b.email)
        assertEquals("1 Oak Street", b.address?.addressLine1)
        assertEquals("Springfield", b.address?.city)
        // Choosing template3 is expected to store template number 2.
        assertEquals(2, b.template?.number)
    }

    @Test
    fun malformedFieldsAreNamedUnderTheDialogsTitle() {
        more()
        click(R.id.btnAddBusiness)
        type(R.id.nameRow, "Grey Heron")
        type(R.id.emailRow, "heron@")
        type(R.id.phoneRow, "555 12 34")
        // Only the name is valid: no industry was picked, the e-mail has no domain and the phone
        // is rejected, so the dialog lists all three in the order industry, e-mail, phone.
        click(R.id.btnSave)
        // The dialog is a child fragment of the current screen, found by the tag system_dialog.
        val alert = top().childFragmentManager.findFragmentByTag("system_dialog")!!.requireView()
        shot(alert.rootView, "business-check-fields")
        assertEquals("Please check these fields", alert.findViewById<TextView>(R.id.text1).text.toString())
        assertEquals("industry, e-mail, phone", alert.findViewById<TextView>(R.id.tvText2).text.toString())
    }

    @Test
    fun businessMadeInTheInvoiceEditorIsOnTheInvoice() {
        start()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        // The floating menu's main button is clicked twice, and only then is the invoice editor
        // expected on top.
        fab.mainFab.performClick()
        fab.mainFab.performClick()
        settle()
        val editor = top() as EditInvoiceFragment
        // This leaves the editor for the create screen directly, so create() skips its add-button
        // click because at() is not the company list.
        editor.withBinding { btnAddCompany.performClick() }
        settle()
        create("Red Fox")
        assertEquals(R.id.editInvoiceFragment, at())
        // The editor reference taken before navigating is read again after returning, so this
        // relies on the same fragment instance still being the editor.
        assertEquals("Red Fox", editor.viewModel.invoice?.documentLegalEntity?.legalName)
        editor.withBinding { assertTrue(btnCompany.isShown && "Red Fox" in texts(btnCompany)) }
    }

    @Test
    fun stripeConnectsAndDisconnects() {
        val id = paymentOptions("Stripe Co")
        click(R.id.btnStripeOnlinePayments)
        assertEquals(R.id.stripeIntegrationFragment, at())
        click(R.id.btnConnect)
        val web = screen().findViewById<WebView>(R.id.webView)
        // The stand-in's onboarding page completes the account; Stripe then sends the page to /stripe/success.
        URL(shadowOf(web).lastLoadedUrl).readText()
        // The success redirect is handed to the WebView's own client as a request, which is how
        // the screen learns that onboarding ended. The other members return plain values for a
        // main-frame GET.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(TestServer.server.baseUrl() + "stripe/success")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        settle()
        assertEquals(R.id.stripeIntegrationManageFragment, at())
        assertTrue(screen().findViewById<View>(R.id.compat).isEnabled)
        click(R.id.btnDisconnectStripe)
        // Disconnecting removes the account that the server held under this business's id, the id
        // paymentOptions returned.
        assertNull(TestServer.server.store().stripeAccount(id))
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, at())
    }

    @Test
    fun payPalConnects() {
        paymentOptions("PayPal Co")
        click(R.id.btnPayPalOnlinePayments)
        assertEquals(R.id.payPalIntegrationFragment, at())
        // The onboarding link opens in the browser; the stand-in's page completes the account.
        URL(shadowOf(activity.get()).nextStartedActivity.data.toString()).readText()
        // Cycling through pause, stop, start and resume is how coming back from the browser looks
        // to the app; the manage screen is expected after this return.
        activity.pause().stop().start().resume()
        settle()
        assertEquals(R.id.payPalIntegrationManageFragment, at())
        // The account's primary e-mail must match the one paymentOptions signed in with.
        assertEquals("owner@example.com", screen().findViewById<TextView>(R.id.primaryEmailText).text.toString())
    }

    private fun paymentOptions(name: String): String {
        TestServer.signIn("owner@example.com")
        more()
        create(name)
        click(R.id.rowPaymentOptions)
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, at())
        // The id is looked up by legal name in the DAO after the form has been saved.
        return stored(name).id
    }

    private fun create(name: String) {
        // From the company list the add button is pressed first; from the invoice editor the
        // create screen is already open.
        if (at() == R.id.companyListFragment) click(R.id.btnAddBusiness)
        assertEquals(R.id.createLegalEntityFragment, at())
        type(R.id.nameRow, name)
        click(R.id.industryRow)
        // The industry list's entry at adapter position 1 is picked.
        // findViewHolderForAdapterPosition returns null if that row is not laid out, and !! then
        // throws.
        screen().findViewById<RecyclerView>(R.id.recyclerView).let { it.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        settle()
        click(R.id.btnSave)
        // The save runs on the IO dispatcher: the first one in a JVM takes a little longer.
        repeat(20) { if (at() == R.id.createLegalEntityFragment) settle() }
    }

    private fun stored(name: String): LegalEntity {
        var e: LegalEntity? = null
        // If no business has that name, first() throws on the helper thread, not here; e stays
        // null and the !! below fails instead.
        thread { e = c.legalEntityDao.get().listEntityNames().first { it.legalName == name } }.join()
        return e!!
    }

    /**
     * Collects the text of every TextView in a view tree depth-first, in child order; any other
     * leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * This is the current screen in the app's host; !! throws if no primary navigation fragment is
     * set.
     */
    private fun top(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun at() = host.navController.currentDestination?.id

    private fun screen(): View = top().requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    private fun type(id: Int, text: String) {
        // The id names a OneLineEditRow, and the text goes into its inner EditText, which is
        // focused first as it would be by a user's tap.
        val field: EditText = screen().findViewById<OneLineEditRow>(id).editText
        field.requestFocus()
        field.setText(text)
        settle()
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java)
        // setup() takes the activity through create, start and resume before the host fragment is
        // looked up.
        host = activity.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        // Navigating to mainFragment directly skips wherever the start destination would route a
        // signed-out install.
        host.navController.navigate(R.id.mainFragment)
        settle()
    }

    private fun more() {
        start()
        val main = top() as MainFragment
        // Setting selectedItemId selects the More tab and runs its selection listener, as a tap
        // would.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnBusinessEntities).performClick()
        settle()
    }
}
