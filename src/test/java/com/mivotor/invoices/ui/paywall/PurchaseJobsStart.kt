/*
 * Full-app purchase scenarios under Robolectric with a paused looper. dashboard() seeds a
 * business, a client and n invoices on a worker thread, starts MainActivity and moves to the
 * dashboard. plus() taps the main button twice and returns the fragment on top. Before each test,
 * reflection points the lazily held purchases tables in AuthModule and BillingManager at this
 * start's database. After each test, the stored purchases and the cached purchase state are
 * cleared, so tests in one JVM do not see each other's purchases.
 */
package com.mivotor.invoices.ui.paywall

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthModule
import app.billing.BillingManager
import app.billing.BillingPurchasesListener
import app.config.settle
import app.config.type
import app.di.AppComponent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.auth.entities.PurchaseState
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import saldo.utils.view.FloatingActionMenu
import storage.StorageHolder

/**
 * A free user with three invoices on the dashboard (MainActivity, MainFragment): a purchase handed
 * to the billing listener by the test makes the state premium and "+" opens the editor, where a
 * fourth invoice is saved; restore on the paywall with nothing bought says so; the splash serves
 * the remote config defaults to the in-app update settings. Runs in app-starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PurchaseJobsStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * A getter, so each use reads the component the application holds now instead of one captured
     * when the test object was made.
     */
    private val c get() = app.generatedComponent() as AppComponent
    /**
     * Set by dashboard(); plus() and top() read it, so dashboard() must run first in each test.
     */
    private lateinit var host: NavHostFragment

    /**
     * Data is saved and joined before the activity is built, so the first load sees it. With three
     * documents, "+" leads a free user to the paywall, as the restore test relies on.
     */
    private fun dashboard(documents: Int) {
        thread {
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
            c.clientDao.get().saveClient(Client(accountingEntityId = 1, email = "bob@example.com", name = "Bob"))
            for (i in 1..documents) c.invoiceDao.get().saveInvoice(Invoice(id = "i$i", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-$i", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList()))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
    }

    /**
     * The first click opens the menu and the second takes its main action. The result is whatever
     * is on top, or null.
     */
    private fun plus(): Fragment? {
        val fab = host.requireActivity().findViewById<FloatingActionMenu>(R.id.fabMenu)
        fab.mainFab.performClick()
        fab.mainFab.performClick()
        settle()
        return top()
    }

    /** The purchases tables AuthModule and BillingManager took lazily in an earlier start of this JVM: this start's. */
    @Before
    fun thisStartsPurchases() = listOf(AuthModule to "databaseLazy", BillingManager to "purchaseDao\$delegate").forEach { (owner, name) ->
        val lazy = generateSequence<Class<*>>(owner.javaClass) { it.superclass }.firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }.apply { isAccessible = true }.get(owner)
        // The field is found by walking superclasses from the owner's class until one declares the
        // name. Its Lazy then has _value overwritten with this start's purchases DAO, so later
        // reads use the current database.
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, StorageHolder.database.purchasesDao())
    }

    @After
    fun forgetPurchases() {
        // Deletes every stored purchase on a worker thread and joins, then drops the cached
        // purchase state, so the next test begins as a free user.
        thread { BillingManager.purchaseDao.run { getAllPurchases().forEach(::deletePurchase) } }.join()
        AuthModule.cacheByKey.remove("purchase_state_value")
    }

    @Test
    fun aPurchaseMakesThePremiumUserAndTheFourthDocument() {
        dashboard(3)
        val purchase = Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.simple.invoice.maker\",\"productId\":\"invoice_saldo_premium_14.99\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true,\"autoRenewing\":true}", "signature")
        // The purchase goes straight to the app's listener with an OK result, as Play Billing
        // would deliver it.
        BillingPurchasesListener(BillingManager).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        settle()
        // After settling, AuthModule's cache must hold OnDevice as the purchase state.
        assertEquals(PurchaseState.OnDevice, AuthModule.cacheByKey["purchase_state_value"])

        // With that state, "+" opens the invoice editor rather than the paywall; the cast fails
        // otherwise.
        val editor = plus() as EditInvoiceFragment
        editor.withBinding { btnAddItem.performClick() }
        settle()
        // After btnAddItem, the item editor is the top fragment.
        val item = (top() as EditDocumentItemFragment).binding!!
        item.etItemTitle.apply { requestFocus(); setText("Design") }
        type(item.priceRow.priceView, "25")
        // Done returns to the invoice editor with the item added.
        item.btnTopBarDone.performClick()
        settle()
        editor.withBinding { btnAddClient.performClick() }
        // In the client list the test taps position 1, where the seeded client is expected.
        settle()
        (top() as SelectClientFragment).binding!!.rvClients.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        editor.withBinding { btnContinue.performClick() }
        settle()
        var stored = 0
        // Counted on a worker thread and joined. 4 means the editor saved one invoice next to the
        // three seeded ones.
        thread { stored = c.invoiceDao.get().countInvoices() }.join()
        assertEquals(4, stored)
    }

    @Test
    fun restoreOnThePaywallWithNothingBoughtSaysSo() {
        dashboard(3)
        (plus() as PaywallFragment).requireView().findViewById<TextView>(R.id.restore).performClick()
        settle()
        // Restoring with no purchases must show a dialog whose message is the nothing-restored
        // text.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.paywall_nothing_restored_text), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun theSplashServesTheRemoteConfigDefaultsToTheInAppUpdateSettings() {
        // The stand-in is one instance per JVM: a new one, as in a newly started app.
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // With no invoices seeded, the start itself goes through the splash, which writes the
        // config defaults.
        dashboard(0)
        val prefs = app.getSharedPreferences("remote_config_preferences", 0)
        // The preferences must hold exactly these two keys and values; any extra key fails the map
        // comparison.
        assertEquals(mapOf("maxStalenessDays" to 7L, "lastKnownImmediateCode" to 75L), prefs.all)
        // The repository's in-app update config must carry the same two values.
        assertEquals(ConfigInAppUpdate(7L, 75L), c.taxRateRepository.get().config)
    }

    /**
     * The fragment the host's nav controller shows now; plus() and the tests cast it to the screen
     * they expect.
     */
    private fun top() = host.childFragmentManager.primaryNavigationFragment
}
