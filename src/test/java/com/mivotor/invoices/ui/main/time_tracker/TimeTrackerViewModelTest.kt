package com.mivotor.invoices.ui.main.time_tracker

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.billing.BillingManager
import app.billing.BillingTestSetup
import app.currency.GetSystemCurrency
import app.format.SystemLocaleFormatter
import app.invoice.flow.InvoiceFlowUseCases
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.invoice.flow.NewInvoiceFactory
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalItemRepository
import app.reports.LocalLegalEntityRepository
import app.reports.TimeTrackerRepository
import app.startup.DocumentCreationGate
import app.startup.IsPremiumUser
import app.tracker.ClientRepository
import app.tracker.ContactsSelectPagingMapper
import app.tracker.TimeTrackerDeleter
import app.tracker.TotalTrackedTimeCalculator
import app.tracker.TrackerSyncHolder
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Item
import domain.calculation.DocumentItemCalculator
import domain.calculation.DocumentTotalsCalculator
import domain.calculation.TaxCalculator
import numbering.AppNumberProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.PaymentMethodMappings
import saldo.utils.entities.Money

/**
 * An item picked for the tracked time is stored with the tracker: the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeTrackerViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun viewModel(): TimeTrackerViewModel {
        val trackers = TimeTrackerRepository(db)
        val invoices = InvoiceRepository(db)
        val premium = IsPremiumUser(BillingManager)
        val currency = GetSystemCurrency()
        val apply = ApplyLegalEntityToDocument(currency, PaymentMethodMappings())
        return TimeTrackerViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, emptyList(), "test") {},
            TrackerSyncHolder(trackers), MoneyAmountFormatter(SystemLocaleFormatter()), ClientRepository(trackers),
            TimeTrackerDeleter(trackers), premium, DocumentCreationGate(premium, invoices, EstimateRepository(db)),
            InvoiceFlowUseCases(
                NewInvoiceFactory(GetAnyLegalEntity(LocalLegalEntityRepository(db)), AppNumberProvider(invoices), AccountingPreferences(), currency, apply),
                InvoiceUpdater(invoices), TimeTrackerDeleter(trackers), TotalTrackedTimeCalculator(),
                DocumentTotalsCalculator(DocumentItemCalculator(), TaxCalculator()),
            ),
            TotalTrackedTimeCalculator(), ContactsSelectPagingMapper(TotalTrackedTimeCalculator()),
        )
    }

    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    @Test
    fun pickedItemIsKeptWithTheTrackedTime() {
        BillingTestSetup.install(context)
        val item = Item(accountingEntityId = 1, name = "Consulting", price = Money(5000))
        LocalItemRepository(db, AccountingPreferences()).saveItem(item)

        val first = viewModel()
        await { first.timeTracker }
        first.itemSelected(item)
        await { first.itemDetailsState.value?.takeIf { it.active } }

        val reopened = viewModel()
        val details = await { reopened.itemDetailsState.value }
        assertEquals("Consulting", details.title)
        assertEquals(false, reopened.addItemState.value!!.active)
    }
}
