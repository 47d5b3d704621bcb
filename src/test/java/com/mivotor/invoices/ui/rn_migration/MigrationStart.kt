/*
 * Builds the old database by hand at the app's own database path, then drives MainActivity under a
 * paused main looper, where main-thread work waits in a queue; this is why each UI step is
 * followed by settle() before the next check. The first test walks the migration screens, starts
 * the migration service itself from the intent the transfer screen recorded, and then checks the
 * success screen's counts and the rows the app's DAOs now return. The second test stores a
 * signed-in session before the activity is built, opens the migration graph directly, fills its
 * form and compares the server's support e-mail count before and after.
 */
package com.mivotor.invoices.ui.rn_migration

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.billing.SsoAuthManager
import app.config.TestServer
import app.config.settle
import app.config.settleUntil
import app.config.tap
import app.config.type
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.rn_migration.RnMigrationService
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.view.MigrationProgressView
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
import saldo.utils.view.OneLineEditRow

/**
 * An install that still has the old app's database (dbv1) is taken over from MainActivity: the
 * splash opens the migration's start screen, its button the transfer screen, which starts
 * RnMigrationService (run here as the system runs a started service); the success screen shows
 * each kind's count, and Continue opens the main screen whose invoice list shows the old invoice.
 * The contact-support form of a failed take-over sends what is typed in it and opens its success screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class MigrationStart {

    @Test
    fun oldDatabaseIsTakenOverThroughTheMigrationScreens() {
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        // The file must exist before the activity is built, so the launch finds an old install;
        // mkdirs() is needed because a fresh test sandbox has no databases directory, and
        // openOrCreateDatabase fails without one.
        app.getDatabasePath("dbv1").apply { parentFile!!.mkdirs() }.let { SQLiteDatabase.openOrCreateDatabase(it, null) }.apply {
            execSQL("CREATE TABLE clients (id TEXT, name TEXT, contact TEXT, shippingAdressName TEXT, email TEXT, mobile TEXT, phone TEXT, note TEXT, isDeleted INTEGER)")
            execSQL("CREATE TABLE products (id TEXT, name TEXT, isDeleted INTEGER)")
            execSQL("CREATE TABLE product_prices (productId TEXT, value REAL, date TEXT)")
            execSQL("CREATE TABLE business_entities (id TEXT, name TEXT, email TEXT, phone TEXT, webSite TEXT, line1 TEXT, imageData TEXT, signatureImage TEXT)")
            execSQL("CREATE TABLE sales (id TEXT, type TEXT, number TEXT, currencyId TEXT, date TEXT, dueDate TEXT, beId TEXT, clientId TEXT, saleStatusId TEXT, taxValue REAL, taxLabel TEXT, taxRate REAL, taxInclusive INTEGER, discountAmount REAL, discountPercent REAL, deliveryCost REAL, subtotal REAL, totalAmount REAL, isDeleted INTEGER, autoSigned INTEGER, signatureImage TEXT, note TEXT)")
            // These tables get column names with no types, which SQLite accepts. Only sale_items
            // receives a row below; the rest stay empty.
            for (t in listOf("sale_items (saleId, productId, amount, price, total)", "sale_payments (saleId, walletId, sum)", "sale_payment_options (saleId, walletId)", "wallets (id, name, description)", "sale_statuses (id, name)", "uploaded_images (id, saleId, data, isDeleted)")) execSQL("CREATE TABLE $t")
            // Two clients, one product and one sale give the 2 to 2, 1 to 1 and 1 to 1 that the
            // three progress views must report later.
            execSQL("INSERT INTO clients VALUES ('c1', 'Acme', NULL, NULL, 'a@acme.test', NULL, NULL, NULL, 0), ('c2', 'Bolt', NULL, NULL, NULL, NULL, NULL, NULL, 0)")
            execSQL("INSERT INTO products VALUES ('p1', 'Tea', 0)")
            execSQL("INSERT INTO product_prices VALUES ('p1', 2.5, '2020-01-01')")
            // Sale s1 points at client c1, so its invoice row later shows Acme. Its number INV-9
            // appears in the list subtitle as #INV-9.
            execSQL("INSERT INTO sales VALUES ('s1', 'invoice', 'INV-9', 'USD', '2021-03-04 10:11:12.000', NULL, NULL, 'c1', NULL, 0, NULL, 0, 0, 0, 0, 0, 10, 10, 0, 0, NULL, NULL)")
            execSQL("INSERT INTO sale_items VALUES ('s1', 'p1', 4, 2.5, 10)")
            // The connection is closed before the app starts, so this handle is not holding the
            // file while the app reads it.
            close()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.rnStartMigrationFragment, host.navController.currentDestination?.id)
        // screen() is looked up again on each call because every navigation replaces the primary
        // navigation fragment; a view kept from an earlier call would belong to the previous
        // screen.
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        tap(screen().findViewById(R.id.actionButton))
        settle()
        assertEquals(R.id.rnMigrationFragment, host.navController.currentDestination?.id)

        // The transfer screen only asks for the service to start, and Robolectric records that
        // intent without running it. Recorded intents are taken one by one until
        // RnMigrationService's own turns up; if they run out first, the sequence ends at null and
        // first() throws.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RnMigrationService::class.java.name }
        // The service is built from that same intent and receives one start command with flags 0
        // and start id 1, as a started service would.
        Robolectric.buildService(RnMigrationService::class.java, started).create().startCommand(0, 1)
        // While isRunning reads true, each of up to 20 rounds calls settle(). Once it reads false,
        // the remaining rounds do nothing.
        repeat(20) { if (RnMigrationService.isRunning.get()) settle() }
        // One more settle() lets the screen take in the final state, even if the service had
        // already finished before the loop.
        settle()

        assertEquals(activity.getString(R.string.rn_migration_success_title), screen().findViewById<TextView>(R.id.title).text.toString())
        // Each view is read as progress paired with max, so 2 to 2 means two of two items were
        // taken over.
        val counts = listOf(R.id.rangeProgress, R.id.extentProgress, R.id.window2Progress).map { screen().findViewById<MigrationProgressView>(it).let { v -> v.progress to v.max } }
        assertEquals(listOf(2 to 2, 1 to 1, 1 to 1), counts)
        tap(screen().findViewById(R.id.button))
        settle()

        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val invoices = tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment
        // The main screen's invoice list shows the old invoice, linked to the old client.
        val list = invoices.requireView().findViewById<RecyclerView>(R.id.invoiceList)
        // Only children that contain a clientName view count as invoice rows; any other list child
        // is dropped.
        val rows = (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(R.id.clientName) != null }
        // The subtitle is cut at its first " - ", so a subtitle of the form "#INV-9 - rest" yields
        // "#INV-9".
        assertEquals(listOf("#INV-9" to "Acme"), rows.map { it.findViewById<TextView>(R.id.subtitle).text.split(" - ")[0] to it.findViewById<TextView>(R.id.clientName).text.toString() })
        val c = app.generatedComponent() as AppComponent
        var stored: Any? = null
        // The DAO calls run on a separate thread and are joined before the check. Client names are
        // sorted so the query's order does not matter, and product names are trimmed so padding in
        // the stored name cannot fail the match.
        thread { stored = c.clientDao.get().listClientNames().map { it.name }.sorted() to c.itemDao.get().listItemNames().map { it.name.trim() } }.join()
        assertEquals(listOf("Acme", "Bolt") to listOf("Tea"), stored)
    }

    @Test
    fun theSupportFormSendsWhatIsTypedInIt() {
        val auth = TestServer.signIn("rita@example.com")
        SsoAuthManager.storage.putString("sso_access_token", auth.jwt.accessToken)
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        // The count is taken before anything is sent, so the check below holds no matter how many
        // e-mails earlier tests left in the store.
        val sent = TestServer.server.store().supportEmails().size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Navigating by graph id lands on the graph's start destination, and the form fields are
        // looked up on that screen.
        host.navController.navigate(R.id.rn_migration_graph)
        settle()
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        type(screen().findViewById<OneLineEditRow>(R.id.emailRow).editText, "rita@example.com")
        type(screen().findViewById<OneLineEditRow>(R.id.mobileRow).editText, "+15550100")
        type(screen().findViewById<OneLineEditRow>(R.id.notesRow).editText, "old data")
        tap(screen().findViewById(R.id.submitButton))
        // The submit goes through the server, so settle() keeps running until the success
        // destination is reached rather than for a fixed number of rounds.
        settleUntil { host.navController.currentDestination?.id == R.id.rnMigrationRequestSuccessFragment }
        assertEquals(sent + 1, TestServer.server.store().supportEmails().size)
        // The body must hold both fields on consecutive lines, with mobile before notes.
        assertTrue(TestServer.server.store().supportEmails().last()["messageBody"].asString.contains("mobile: +15550100\nnotes: old data"))
    }
}
