/*
 * Builds InvoicesViewModel by hand and stores three invoices: two in EUR and one in USD. It sets
 * the period and currency filters, calls updateInvoiceTotals, and polls the main looper until
 * totalLive holds an UpdateBalance. It then checks the model's totalAmount and the balance text.
 * The filters have to be set before updateInvoiceTotals, which reads them.
 */
package com.mivotor.invoices.ui.main.invoices

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.PeriodFilter
import com.mivotor.invoices.data.entities.Template
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The totals card of the invoice list sums the invoices of the chosen currency (all dates) from the
 * app's database; invoices in another currency are left out.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicesViewModelTest {
    private val context: BaseApp = ApplicationProvider.getApplicationContext()
    /**
     * All DAOs and repositories passed to the model come from this component.
     */
    private val c = context.generatedComponent() as AppComponent

    /**
     * Arguments are positional; the same DAO and account repository fill several parameters, each
     * under a different role.
     */
    private fun viewModel() = InvoicesViewModel(
        context, SavedStateHandle(), c.analytics.get(),
        c.invoiceDao.get(), c.invoiceDao.get(), c.invoiceDao.get(),
        c.accountRepository.get(), c.accountRepository.get(), c.accountRepository.get(),
        c.accountRepository.get(), c.accountRepository.get(),
        app.currency.GetSystemCurrency(), c.invoiceDao.get(),
        app.invoice.flow.MoneyAmountFormatter(c.sessionManager.get()),
        c.projectRepository.get(), app.tracker.TotalTrackedTimeCalculator(),
        app.startup.DocumentCreationGate(app.startup.IsPremiumUser(app.billing.BillingRepository()), c.invoiceDao.get(), c.estimateDao.get()),
        app.invoice.flow.InvoiceFlowUseCases(app.invoice.flow.NewInvoiceFactory(app.onboarding2.GetAnyLegalEntity(c.legalEntityDao.get()), numbering.AppNumberProvider(c.invoiceDao.get()), app.accounting.AccountingPreferences(), app.currency.GetSystemCurrency(), app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings())), app.invoice.flow.InvoiceUpdater(c.invoiceDao.get()), app.tracker.TimeTrackerDeleter(c.projectRepository.get()), app.tracker.TotalTrackedTimeCalculator(), domain.calculation.DocumentTotalsCalculator(domain.calculation.DocumentItemCalculator(), domain.calculation.TaxCalculator())),
        app.tracker.ClientRepository(c.projectRepository.get()),
        app.tracker.ContactsSelectPagingMapper(app.tracker.TotalTrackedTimeCalculator()),
        app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context)),
    )

    /**
     * An invoice with only the fields the totals depend on; the rest are given empty or null
     * values.
     */
    private fun invoice(id: String, currency: Currency, total: Money) = Invoice(
        id = id, accountingEntityId = 1, currency = currency, number = id, total = total,
        template = Template(), uiFormatter = null, docHistory = emptyList(),
    )

    @Test
    fun totalsCardSumsTheInvoicesOfTheChosenCurrency() {
        val eur = Currency("EUR", "€")
        // The saves run on a worker thread that is joined, so all three rows exist before the
        // model is built.
        thread {
            c.invoiceDao.get().saveInvoice(invoice("a", eur, Money(12100)))
            c.invoiceDao.get().saveInvoice(invoice("b", eur, Money(900)))
            c.invoiceDao.get().saveInvoice(invoice("c", Currency("USD", "$"), Money(5000)))
        }.join()

        val model = viewModel()
        model.periodFilter = PeriodFilter(5)
        model.currentCurrencyFilter = eur
        model.updateInvoiceTotals()

        var balance: InvoicesEvent2.UpdateBalance? = null
        // Up to 100 rounds of idling the looper, reading and sleeping 50 ms; the loop stops at the
        // first UpdateBalance.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            balance = model.totalLive.value as? InvoicesEvent2.UpdateBalance
            if (balance != null) break
            Thread.sleep(50)
        }
        // 12100 + 900 = 13000; the USD invoice's 5000 is left out.
        assertEquals(Money(13000), model.totalAmount)
        // The expected text is built with the model's own formatter, so the test does not fix the
        // text format.
        assertEquals(model.formatPrice.format(Money(13000), "€"), balance!!.text)
    }
}
