/*
 * Builds MainViewModel by hand over an in-memory Room database, giving the same repositories to
 * the startup tracker and the document-creation gate. The number of saved invoices the gate sees
 * is therefore whatever the test writes into that database. plusDestination lets the view model's
 * startup posts settle, clears its events, triggers the plus action and polls for a Navigate
 * event. The test calls it once on an empty database and again after saving three invoices.
 */
package com.mivotor.invoices.ui.main

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingManager
import app.billing.BillingTestSetup
import app.billing.SsoAuthManager
import app.config.TestWork
import app.reports.BadgeRepository
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import app.reports.SharedPreferencesConfigRepository
import app.sharing.ControllerHolder
import app.startup.AccountRepositoryHolder2
import app.startup.DocumentCreationGate
import app.startup.IsPremiumUser
import app.startup.IsRestrictProcessingMode
import app.startup.OverdueNotificationsInitJob
import app.startup.OverdueNotificationsStarter
import app.startup.SetOverdueInvoicesNotifications
import app.startup.StartupTracker
import app.sync.SyncRepository
import app.tutorial.GetTutorialUseCase
import cache.ClearCacheDir
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import sync.SyncStorage
import update.GetUpdateConfig
import usecases.GetAccountChanges

/**
 * The main screen's plus button: a free user with room for one more document goes to the new
 * invoice; with three documents saved the plans are shown instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the repositories and the test's own saveInvoice calls use the
     * database on the test thread; each test instance gets its own database, which close shuts
     * after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Returns the actionId of the first MainEvent.Navigate seen after navigateToPlus. If none
     * appears within 100 rounds of idling and 50 ms sleeps, about five seconds, it fails with an
     * error.
     */
    private fun plusDestination(viewModel: MainViewModel): Int {
        // What the view model posts at its start (the tutorial prompt) settles first
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Clearing the value first means a Navigate left over from an earlier call cannot be taken
        // as this call's answer; the second call in the test relies on this.
        viewModel.events.value = null
        viewModel.navigateToPlus()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.events.value as? MainEvent.Navigate)?.let { return it.actionId }
            Thread.sleep(50)
        }
        error("no navigation")
    }

    @Test
    fun plusOpensTheNewInvoiceUntilTheFreeLimitThenThePlans() {
        // Billing and the test work setup are installed before anything that reads BillingManager
        // is built.
        BillingTestSetup.install(context)
        TestWork.init(context)
        val account = PreferencesStore(context, db, SyncStorage(context))
        val invoices = InvoiceRepository(db)
        val estimates = EstimateRepository(db)
        val hub = AnalyticsHub(context, emptyList(), "test") {}
        val premium = IsPremiumUser(BillingManager)
        val tracker = StartupTracker(
            context, account, invoices, estimates, LocalLegalEntityRepository(db), hub, premium,
            IsRestrictProcessingMode(account), AccountRepositoryHolder2(account), SsoAuthManager,
        )
        val overdue = OverdueNotificationsInitJob(OverdueNotificationsStarter(account, SetOverdueInvoicesNotifications(context, account, hub)))
        val viewModel = MainViewModel(
            context, hub, tracker, GetUpdateConfig(SharedPreferencesConfigRepository(context)), BadgeRepository(db),
            DocumentCreationGate(premium, invoices, estimates), ClearCacheDir(context), GetTutorialUseCase(account),
            ControllerHolder(account), GetAccountChanges(), overdue, SyncRepository(context), app.auth.AuthModule,
        )

        assertEquals(R.id.action_invoicesFragment_to_addInvoiceFragment, plusDestination(viewModel))

        // These go through the same InvoiceRepository the gate counts, so the gate's next check
        // sees three documents and the plus action resolves to planFragment.
        listOf("1", "2", "3").forEach {
            invoices.saveInvoice(Invoice(id = it, accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-00$it", template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        }
        assertEquals(R.id.planFragment, plusDestination(viewModel))
    }
}
