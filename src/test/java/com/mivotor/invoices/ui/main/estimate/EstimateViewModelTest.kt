/*
 * Checks that an estimate read from the database shows its history rows, its sent status and its
 * rendered HTML. The estimate is stored in an in-memory Room database through EstimateRepository,
 * and an EstimateViewModel is built by hand around that repository. The test then polls the view
 * model's liveDataSources until its values have been posted on the main looper. It reads the slots
 * by index: 0 for the HTML state, 4 for the history and 5 for the send status.
 */
package com.mivotor.invoices.ui.main.estimate

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.address.AddressFormatter
import app.billing.BillingManager
import app.billing.BillingTestSetup
import app.config.TestWork
import app.format.SystemLocaleFormatter
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.HistoryLabelMapper
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.photocache.ImageCache
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.PreferencesStore
import app.reports.PreferencesStore2
import app.sharing.ShareLinkUseCase
import app.startup.ContextHolder
import app.startup.DocumentCreationGate
import app.startup.IsPremiumUser
import app.startup.LocalizedDateFormatter
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import app.uri.UriToByteArray
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.HistoryType
import com.mivotor.invoices.data.entities.Template
import estimate.html.EstimateHtmlProvider
import estimate.html.EstimateSource
import estimate.html.InvoiceNumberSource
import estimate.html.InvoicesRepositoryHolder
import estimate.html.ItemsOrEstimatesHolder
import estimate.html.SaveEstimateUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import share.ShareController2
import sync.SyncStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EstimateViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance gets a fresh in-memory database. allowMainThreadQueries lets the
     * repository and view model run queries on the Robolectric test thread, which is the main
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    /**
     * Closing the database after each test throws away its contents, so no test sees another
     * test's estimates.
     */
    @After
    fun close() = db.close()

    @Test
    fun openedEstimateShowsItsHistoryAndSentStatus() {
        // These two setup calls run on the same context before any repository or view model below
        // is built.
        BillingTestSetup.install(context)
        TestWork.init(context)
        val estimates = EstimateRepository(db)
        val invoices = InvoiceRepository(db)
        runBlocking {
            // History is stored with the sent event first. The assertion below expects the created
            // event first, so the rows must follow their times (1_000, then 2_000) and not the
            // stored order.
            estimates.saveEstimate(Estimate(
                id = "e1", accountingEntityId = 1, currency = Currency("EUR", "€"), number = "EST-001",
                sentState = CommonDoc.SentState.SENT, template = Template(), uiFormatter = null,
                docHistory = listOf(DocHistory(HistoryType.SENT, 2_000), DocHistory(HistoryType.CREATED, 1_000)),
            ))
        }
        val account = PreferencesStore(context, db, SyncStorage(context))
        val hub = AnalyticsHub(context, emptyList(), "test") {}
        val images = ImageCache(context, db)
        // The same formatter is used for the expected dates, so the assertion matches whatever
        // format the locale produces.
        val dates = LocalizedDateFormatter(ContextHolder(context))
        // The SavedStateHandle key "Editor.ID_EXTRA" picks the stored estimate "e1". The share
        // controller throws if it is called, so any sharing during this test fails it.
        val viewModel = EstimateViewModel(
            context, SavedStateHandle(mapOf("Editor.ID_EXTRA" to "e1")), hub,
            MoneyAmountFormatter(SystemLocaleFormatter()), EstimateSource(estimates), SaveEstimateUseCase(estimates),
            DocumentCreationGate(IsPremiumUser(BillingManager), invoices, estimates),
            InvoiceNumberSource(ItemsOrEstimatesHolder(estimates)),
            EstimateHtmlProvider(context, LogoUriProvider(images), SignatureUriProvider(images), PhotoUriProvider(images),
                UriToByteArray(context), AddressFormatter()),
            ShareLinkUseCase(ShareController2 { error("no sharing in this test") }),
            InvoicesRepositoryHolder(invoices), InvoiceUpdater(invoices), GetTutorialUseCase(account), SaveTutorialUseCase(account),
            HistoryLabelMapper(context, dates), DocumentCompletionTracker(PreferencesStore2(context), hub),
        )

        // The estimate is read and rendered off the main thread, then posted on it.
        val history = viewModel.liveDataSources[4]
        // The wait is capped at ten seconds. After that, the cast to History below fails instead
        // of the loop hanging.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until both the history (slot 4) and the HTML (slot 0) have values. Each round
        // sleeps 20 ms for the background work, then idles the main looper so that posted values
        // land.
        while ((history.value == null || viewModel.liveDataSources[0].value == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = (history.value as EstimateState.History).history
        // Created comes before sent, each with its date.
        assertEquals(
            listOf(context.getString(R.string.history_event_estimate_created) to dates.formatMillis(1_000),
                context.getString(R.string.history_event_estimate_sent) to dates.formatMillis(2_000)),
            rows,
        )
        // Because the stored sentState is SENT, the status should carry text_sent and be visible.
        val sent = viewModel.liveDataSources[5].value as EstimateState.SendStatus
        assertEquals(context.getString(R.string.text_sent), sent.text)
        assertTrue(sent.visible)
        assertTrue(viewModel.liveDataSources[0].value is EstimateState.HtmlState)
    }
}
