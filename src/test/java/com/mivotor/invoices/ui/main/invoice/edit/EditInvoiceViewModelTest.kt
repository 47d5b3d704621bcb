/*
 * Builds EditInvoiceViewModel by hand from the app's component and plain use-case objects. It then
 * plays a new invoice through it: wait for the model's own invoice, set business, client and one
 * item, validate, and wait for the mark-paid event. The stored invoice is read back by that id on
 * a worker thread to check its items, total and sent state. The model's work is asynchronous, so
 * await() bridges it by idling the main looper and polling.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.di.AppComponent
import app.images.LogoUriProvider
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.DoubleAmountFormatter
import app.invoice.flow.InvoiceFetchDeps
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.invoice.flow.NewInvoiceFactory
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.startup.ContextHolder
import app.startup.LocalizedDateFormatter
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Invoice
import domain.calculation.DocumentItemCalculator
import domain.calculation.DocumentTotalsCalculator
import domain.calculation.TaxCalculator
import kotlin.concurrent.thread
import numbering.AppNumberProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.PaymentMethodMappings
import saldo.utils.entities.Money

/**
 * A new invoice made in the editor: business, client and one item set, then saved; the stored
 * invoice holds the item and the total worked out from it.
 */
@RunWith(RobolectricTestRunner::class)
class EditInvoiceViewModelTest {
    private val context: BaseApp = ApplicationProvider.getApplicationContext()
    /**
     * DAO and repository instances come from this component's providers.
     */
    private val component = context.generatedComponent() as AppComponent

    /**
     * Every collaborator is constructed here rather than injected; the session manager is passed
     * to both amount formatters.
     */
    private fun newInvoiceEditor(): EditInvoiceViewModel {
        val invoices = component.invoiceDao.get()
        val analytics = component.analytics.get()
        val formatter = component.sessionManager.get()
        // Arguments are positional and must follow the constructor's parameter order.
        return EditInvoiceViewModel(
            context, SavedStateHandle(), analytics,
            DocumentTotalsCalculator(DocumentItemCalculator(), TaxCalculator()),
            DoubleAmountFormatter(formatter), MoneyAmountFormatter(formatter), InvoiceFetchDeps(invoices), InvoiceUpdater(invoices),
            NewInvoiceFactory(GetAnyLegalEntity(component.legalEntityDao.get()), AppNumberProvider(invoices), AccountingPreferences(component.appConfig.get()),
                GetSystemCurrency(), ApplyLegalEntityToDocument(GetSystemCurrency(), PaymentMethodMappings())),
            LocalizedDateFormatter(ContextHolder(context)), LogoUriProvider(component.imageUploadRepository.get()),
            GetTutorialUseCase(component.accountRepository.get()), SaveTutorialUseCase(component.accountRepository.get()),
            DocumentCompletionTracker(component.settingsStore.get(), analytics),
            app.onboarding2.LegalEntitySaver(component.legalEntityDao.get()),
            app.invoices.editcallbacks.OnlinePaymentsToggle(component.legalEntityDao.get(),
                app.onboarding2.StripeAccountLoader(app.stripe.migration.LegalEntityStripeAction(dagger.internal.DoubleCheck.lazy(component.legalEntityStripeController))),
                app.onboarding2.PayPalAccountLoader(app.paypal.PayPalApi(dagger.internal.DoubleCheck.lazy(component.payPalController)))),
        )
    }

    /**
     * Polls up to 100 times: each round idles the main looper and then reads. The first non-null
     * value is returned; otherwise the round sleeps 50 ms. After about 5000 ms of sleeping,
     * error() throws IllegalStateException.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat and let are inline, so this return leaves await itself.
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    @Test
    fun invoiceMadeInEditorIsStoredWithItsItemAndTotal() {
        val model = newInvoiceEditor()
        // model.invoice stays null until the model has made its new invoice, so the id is awaited.
        val id = await { model.invoice }.id
        model.setLegalEntity(DocumentLegalEntity(legalName = "My Shop"))
        model.setClient(DocumentClient(clientId = "c1", name = "Globex"))
        // One item at 4500 with qty 2.0 gives 9000, the total checked below; the second argument
        // is null.
        model.saveItem(DocumentItem(itemName = "Design", price = Money(4500), qty = 2.0, order = 0), null)
        model.validate()
        // The safe cast turns any other event into null, so polling goes on until a MarkPaidEvent
        // arrives.
        val event = await { model.events.value as? InvoiceEditEvent.MarkPaidEvent }

        assertEquals(id, event.invoiceId)
        var saved: Invoice? = null
        // The DAO read runs off the main thread and is joined before the asserts.
        thread { saved = component.invoiceDao.get().findInvoiceByNumber(id) }.join()
        assertEquals(listOf("Design"), saved!!.documentItems.map { it.itemName })
        // 4500 × 2 = 9000.
        assertEquals(Money(9000), saved!!.total)
        assertEquals(CommonDoc.SentState.COMPLETED, saved!!.sentState)
    }
}
