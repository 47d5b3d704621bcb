/*
 * Runs the whole app under Robolectric with a paused looper and native graphics. Three invoices
 * saved on a worker thread put a free user at the point where the dashboard's "+" goes to the
 * paywall. A buy tap that gets no purchase leaves the paywall showing. Closing it returns to the
 * dashboard, and a second "+" reaches the paywall again. Its terms and privacy buttons are then
 * checked through the activity's started intents. settle() runs queued work between steps.
 */
package com.mivotor.invoices.ui.paywall

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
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
import saldo.utils.view.FloatingActionMenu

/**
 * A free user with three invoices taps "+" on the dashboard (MainActivity, MainFragment) and the
 * gate opens the paywall; its buy button gets no purchase from Play Billing here, so a second "+"
 * leads to the paywall again. Its terms and privacy buttons open their links. Runs in app-starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PaywallStart {

    @Test
    fun plusPastTheFreeLimitOpensThePaywallWhichStaysClosedWithoutAPurchase() {
        // The component from the application gives the same DAOs the app itself uses.
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // The invoices are written and the thread joined before the activity is built, so the
        // dashboard's first load already sees three documents.
        thread {
            for (i in 1..3) c.invoiceDao.get().saveInvoice(Invoice(id = "i$i", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-$i", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList()))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The test moves to the dashboard explicitly rather than relying on the start destination.
        host.navController.navigate(R.id.mainFragment)
        settle()

        // Used for both visits: it taps the main button twice, then requires the paywall as the
        // current destination and returns the fragment on top of the host.
        fun paywallAfterPlus(): PaywallFragment {
            val fab = activity.findViewById<FloatingActionMenu>(R.id.fabMenu)
            fab.mainFab.performClick() // opens the menu
            fab.mainFab.performClick() // its main action: a new invoice
            settle()
            assertEquals(R.id.paywallFragment, host.navController.currentDestination?.id)
            return host.childFragmentManager.primaryNavigationFragment as PaywallFragment
        }

        val paywall = paywallAfterPlus().requireView()
        // isShown is asserted first, so a hidden button fails here instead of being clicked
        // unseen.
        paywall.findViewById<View>(R.id.btnSubscribe).apply { assertTrue(isShown) }.performClick()
        settle()
        // With no purchase, the paywall stays the current destination.
        assertEquals(R.id.paywallFragment, host.navController.currentDestination?.id)
        paywall.findViewById<View>(R.id.btnBackIcon).performClick() // the paywall's own close
        settle()
        // The close button must pop back to the dashboard, so the gate can be tried again.
        assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
        paywallAfterPlus()

        val app = shadowOf(activity)
        // Each button must start an ACTION_VIEW intent whose data is exactly its link string.
        // nextStartedActivity hands out the started intents in order, one per click.
        for ((button, link) in listOf(R.id.btnTermsOfUse to R.string.TermsAndConditionsLink, R.id.btnPrivacyPolicy to R.string.PrivacyPolicyLink)) {
            // The fragment is looked up again from the host, so the clicks go to the paywall shown
            // after the second "+".
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(button).performClick()
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(link), intent.dataString)
        }
    }
}
