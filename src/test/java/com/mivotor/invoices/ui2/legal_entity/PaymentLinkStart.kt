/*
 * Walks MainActivity to a newly created business's payment options and checks that the
 * payment-link switch on each provider's manage screen is saved to TestServer and shown again on
 * return. paymentOptions() signs in, creates the business through the form, opens payment options
 * and returns the business id read from the DAO. The Stripe test completes onboarding by fetching
 * the server's onboard URL itself; the PayPal test fetches the URL of the activity the app
 * started, then cycles the activity's lifecycle so the screen re-checks the account. Each test
 * sees the switch off, turns it on, saves, reads the server store and reopens the screen.
 */
package com.mivotor.invoices.ui2.legal_entity

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import saldo.utils.view.OneLineEditRow

/**
 * The payment-link switch of the Stripe and PayPal manage screens, on a business whose account the
 * stand-in server has connected: turned on and saved, the server keeps it and the screen shows it
 * when opened again. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentLinkStart {

    /**
     * Read from the application object on every access, so the DAO it returns is the one the
     * activity writes to.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * Set in paymentOptions(); every helper below reads it, so that method must run first.
     */
    private lateinit var host: NavHostFragment
    /**
     * Kept so the PayPal test can read the intent the app started and drive the activity's
     * lifecycle.
     */
    private lateinit var activity: ActivityController<MainActivity>

    @Test
    fun stripePaymentLinkIsSavedAndShown() {
        val id = paymentOptions("Stripe Co")
        // Reading the text performs the request, which completes onboarding for that id on the
        // server; the body is not checked.
        URL(TestServer.server.baseUrl() + "stripe/onboard/$id").readText()
        click(R.id.btnStripeOnlinePayments)
        assertEquals(R.id.stripeIntegrationManageFragment, at())
        // switch() also asserts the control is enabled, so a disabled switch fails here even when
        // it is unchecked.
        assertFalse(switch(R.id.compat).isChecked)
        click(R.id.compat)
        click(R.id.btnSave)
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, at())
        // The server store is keyed by the business id returned from paymentOptions().
        assertTrue(TestServer.server.store().stripeAccount(id).get("paymentLinkEnabled").asBoolean)
        click(R.id.btnStripeOnlinePayments)
        assertEquals(R.id.stripeIntegrationManageFragment, at())
        assertTrue(switch(R.id.compat).isChecked)
    }

    @Test
    fun payPalPaymentLinkIsSavedAndShown() {
        val id = paymentOptions("PayPal Co")
        click(R.id.btnPayPalOnlinePayments)
        // The onboarding link opens in the browser; the stand-in's page completes the account.
        URL(shadowOf(activity.get()).nextStartedActivity.data.toString()).readText()
        // Pausing, stopping and resuming the activity is the return from the browser, which makes
        // the screen re-check the account; settle() runs that work before the destination is read.
        activity.pause().stop().start().resume()
        settle()
        assertEquals(R.id.payPalIntegrationManageFragment, at())
        assertFalse(switch(R.id.paymentLinkSwitch).isChecked)
        click(R.id.paymentLinkSwitch)
        click(R.id.btnSave)
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, at())
        assertTrue(TestServer.server.store().payPalAccount(id).get("paymentLinkEnabled").asBoolean)
        click(R.id.btnPayPalOnlinePayments)
        assertEquals(R.id.payPalIntegrationManageFragment, at())
        assertTrue(switch(R.id.paymentLinkSwitch).isChecked)
    }

    /**
     * Signs in before the activity is built, so the app starts with the signed-in account.
     */
    private fun paymentOptions(name: String): String {
        TestServer.signIn("owner@example.com")
        activity = Robolectric.buildActivity(MainActivity::class.java)
        host = activity.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = top() as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnBusinessEntities).performClick()
        settle()
        // If the click lands on the business list, Add is pressed; otherwise the create form is
        // expected to be showing already.
        if (at() == R.id.companyListFragment) click(R.id.btnAddBusiness)
        // The name is set on the row's inner edit field after focusing it, as typing would.
        screen().findViewById<OneLineEditRow>(R.id.nameRow).editText.apply { requestFocus(); setText(name) }
        settle()
        click(R.id.industryRow)
        // Picks the item at adapter position 1 of the industry picker; the !! fails if that holder
        // is not bound.
        screen().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        click(R.id.btnSave)
        // Settles up to 20 times while the create screen is still current and stops once
        // navigation leaves it; nothing asserts here, so a save that never leaves makes the next
        // click fail.
        repeat(20) { if (at() == R.id.createLegalEntityFragment) settle() }
        click(R.id.rowPaymentOptions)
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, at())
        var id: String? = null
        // The id is looked up by the typed name on a worker thread; first() throws if no stored
        // business has that name.
        thread { id = c.legalEntityDao.get().listEntityNames().first { it.legalName == name }.id }.join()
        return id!!
    }

    /**
     * Asserting isEnabled on every lookup checks that the account is loaded before its switch is
     * read or clicked.
     */
    private fun switch(id: Int): CompoundButton = screen().findViewById<CompoundButton>(id).also { assertTrue(it.isEnabled) }

    private fun top(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun at() = host.navController.currentDestination?.id

    private fun screen(): View = top().requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }
}
