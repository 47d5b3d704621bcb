/*
 * Tests the purchase path that BillingManager and BillingPurchasesListener share. BillingManager
 * is one object per JVM, so setUp rebuilds its client through BillingTestSetup and replaces its
 * listener for each test. The listener writes a label into heard for each callback. The purchase
 * state is read from AuthModule.cacheByKey under "purchase_state_value". Purchase work finishes on
 * the main looper, so each step waits through idleUntil before asserting. The documents live in a
 * separate in-memory app database, which the gate reads alongside the premium check.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthModule
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.startup.DocumentCreationGate
import app.startup.IsPremiumUser
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.auth.entities.PurchaseState
import saldo.auth.entities.billing.PurchaseProduct
import saldo.utils.entities.Currency

/**
 * A free user with three documents: buying through the real billing library without Play's service
 * ends unpaid and the gate stays closed; a purchase the test hands to the purchases listener itself
 * is stored, makes the state premium and opens the gate for a fourth document.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingPurchaseStateTest {
    /**
     * Assertions compare the whole list, so any extra callback also fails the test.
     */
    private val heard = mutableListOf<String>()
    private val documents = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), Database::class.java)
        .allowMainThreadQueries().build()

    @Before
    fun setUp() {
        // Must run before the listener is set, because it resets the shared billing client and
        // caches.
        BillingTestSetup.install(ApplicationProvider.getApplicationContext())
        BillingManager.listener = object : BillingRepository.PurchaseCallbacks {
            override fun onPurchaseCompleted(purchase: Purchase) { heard.add("completed") }
            override fun onPurchaseError() { heard.add("canceled") }
            override fun onPurchaseAcknowledged() { heard.add("acknowledged") }
            override fun onBillingUnavailable() { heard.add("unavailable") }
            // Not recorded, so product loading never appears in heard.
            override fun loadProductDetails() {}
            override fun onPurchaseFailed(reason: String) { heard.add("failed $reason") }
            override fun onBillingConnectionError() { heard.add("connection error") }
            override fun onAcknowledgeFailed(t: Throwable) { heard.add("acknowledge failed") }
        }
    }

    @After
    fun close() = documents.close()

    /**
     * Up to 100 rounds of running queued main-looper work, then sleeping 50 ms. That is at most
     * about 5 s of sleeping. On timeout it returns silently, leaving the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun buyingWithoutPlayEndsUnpaidAndATestsOwnPurchaseOpensTheFourthDocument() {
        val invoices = InvoiceRepository(documents)
        // Three invoices, ids "1" to "3" and numbers INV-001 to INV-003, all on entity 1.
        listOf("1", "2", "3").forEach {
            invoices.saveInvoice(Invoice(id = it, accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-00$it", template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        }
        // The gate combines IsPremiumUser on BillingManager with the invoices and estimates stored
        // in this database.
        val gate = DocumentCreationGate(IsPremiumUser(BillingManager), invoices, EstimateRepository(documents))
        assertFalse(runBlocking { gate.canCreateDocument() })

        // No product can be loaded without Play: the test builds one from Play's JSON itself.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance("{\"productId\":\"invoice_saldo_premium_14.99\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\",\"description\":\"\",\"skuDetailsToken\":\"t\",\"subscriptionOfferDetails\":[]}")
        // A real, fully set-up Activity for launchPurchaseFlow to start from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BillingManager.launchPurchaseFlow(activity, PurchaseProduct(details, emptyList()), "offer")
        // Waits for the first callback of any kind.
        idleUntil { heard.isNotEmpty() }
        // Exactly one callback, a failure with the reason service_disconnected.
        assertEquals(listOf("failed service_disconnected"), heard)
        // The failed purchase leaves the cached state Free, so the gate below stays closed.
        assertEquals(PurchaseState.Free, AuthModule.cacheByKey["purchase_state_value"])
        assertFalse(runBlocking { gate.canCreateDocument() })

        val purchase = Purchase(
            "{\"orderId\":\"GPA.1\",\"packageName\":\"com.simple.invoice.maker\",\"productId\":\"invoice_saldo_premium_14.99\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":true,\"autoRenewing\":true}",
            "signature"
        )
        // An OK result is handed straight to a new listener, bypassing Play.
        BillingPurchasesListener(BillingManager).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase)
        )
        // Storing and updating the state happen after this call returns, so the test waits for
        // OnDevice.
        idleUntil { AuthModule.cacheByKey["purchase_state_value"] == PurchaseState.OnDevice }
        // Stored exactly once, under the token from the purchase JSON.
        assertEquals(listOf("token-1"), BillingManager.purchaseDao.getAllPurchases().map { it.purchaseToken })
        assertTrue(runBlocking { gate.canCreateDocument() })
    }
}
