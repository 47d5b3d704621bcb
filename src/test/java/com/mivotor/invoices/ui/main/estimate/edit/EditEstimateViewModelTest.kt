/*
 * Stores an estimate with two items, opens it in an EditEstimateViewModel built by hand from the
 * app's DI component, deletes one item and runs the save block. await polls the main looper until
 * the view model has loaded the estimate, and again until it emits the editable event that follows
 * the save. The stored estimate is then read back to check that only the remaining item is left
 * and that the total equals that item's amount.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.di.AppComponent
import app.estimate.edit.validateAndSaveBlock
import app.images.LogoUriProvider
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.DoubleAmountFormatter
import app.invoice.flow.MoneyAmountFormatter
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.onboarding2.LegalEntitiesRepositoryHolder
import app.onboarding2.LegalEntitySaver
import app.reports.PreferencesStore2
import app.startup.ContextHolder
import app.startup.LocalizedDateFormatter
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Template
import domain.calculation.DocumentItemCalculator
import domain.calculation.DocumentTotalsCalculator
import domain.calculation.TaxCalculator
import estimate.html.CreateEstimateUseCase
import estimate.html.EstimateSource
import estimate.html.ItemsOrEstimatesHolder
import estimate.html.SaveEstimateUseCase
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.PaymentMethodMappings
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The estimate editor opened on a stored estimate: an item swiped away and the estimate saved
 * leaves the stored estimate with the other item and the totals worked out again.
 */
@RunWith(RobolectricTestRunner::class)
class EditEstimateViewModelTest {
    private val context: BaseApp = ApplicationProvider.getApplicationContext()
    private val component = context.generatedComponent() as AppComponent

    /**
     * Builds the view model from the component's DAOs and repositories. The id goes into the
     * SavedStateHandle under "Editor.ID_EXTRA". The same ApplyLegalEntityToDocument instance is
     * passed both to CreateEstimateUseCase and as the last argument.
     */
    private fun viewModel(id: String): EditEstimateViewModel {
        val estimates = component.estimateDao.get()
        val legalEntities = component.legalEntityDao.get()
        val analytics = component.analytics.get()
        val formatter = component.sessionManager.get()
        val apply = ApplyLegalEntityToDocument(GetSystemCurrency(), PaymentMethodMappings())
        return EditEstimateViewModel(
            context, SavedStateHandle(mapOf("Editor.ID_EXTRA" to id)), analytics,
            DocumentTotalsCalculator(DocumentItemCalculator(), TaxCalculator()),
            DoubleAmountFormatter(formatter), MoneyAmountFormatter(formatter), EstimateSource(estimates),
            SaveEstimateUseCase(estimates),
            CreateEstimateUseCase(GetAnyLegalEntity(legalEntities), ItemsOrEstimatesHolder(estimates), GetSystemCurrency(),
                AccountingPreferences(component.appConfig.get()), apply),
            LocalizedDateFormatter(ContextHolder(context)), LogoUriProvider(component.imageUploadRepository.get()),
            LegalEntitiesRepositoryHolder(legalEntities), LegalEntitySaver(legalEntities),
            GetTutorialUseCase(component.accountRepository.get()), SaveTutorialUseCase(component.accountRepository.get()),
            DocumentCompletionTracker(PreferencesStore2(context), analytics), apply
        )
    }

    /**
     * Runs up to 100 rounds, each idling the main looper and then reading. The first non-null
     * value returns from await directly through the non-local return in let. Otherwise it sleeps
     * 50 ms, so it gives up with "timed out" after roughly five seconds of sleeping.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    @Test
    fun itemRemovedAndSavedIsStoredWithNewTotals() {
        // The two items add up to the stored total: 4500 + 2500 = 7000.
        val stored = Estimate(
            id = "e1", accountingEntityId = 7, currency = Currency("USD", "$"),
            issueDate = DateTime(2024, 3, 1, 0, 0, DateTimeZone.UTC), number = "EST-1", total = Money(7000),
            documentClient = DocumentClient(clientId = "c1", name = "Globex"),
            documentLegalEntity = DocumentLegalEntity(legalName = "My Shop"),
            documentItems = listOf(
                DocumentItem(itemName = "Design", price = Money(4500), order = 0, total = Money(4500)),
                DocumentItem(itemName = "Hosting", price = Money(2500), order = 1, total = Money(2500))),
            template = Template(), uiFormatter = null, docHistory = listOf(DocHistory()),
        )
        // Joining the thread makes sure the row is saved before the view model is created and
        // reads it.
        thread { component.estimateDao.get().saveEstimate(stored) }.join()

        val model = viewModel("e1")
        // Deleting an item needs the loaded estimate, so the test waits for workingEstimate first.
        await { model.workingEstimate }
        // Index 0 is "Design" (order 0), which leaves only "Hosting".
        model.onDeleteItem(0)
        model.launch(validateAndSaveBlock(model))
        // The safe cast gives null for any other event, so await keeps polling until the save
        // reports SetEditableEvent.
        val event = await { model.eventChannel.value as? EditEstimateEvent.SetEditableEvent }

        assertEquals(true, event.editable)
        var saved: Estimate? = null
        thread { saved = component.estimateDao.get().findEstimateByNumber("e1") }.join()
        assertEquals(listOf("Hosting"), saved!!.documentItems.map { it.itemName })
        // The new total is 7000 − 4500 = 2500, which is Hosting's amount alone.
        assertEquals(Money(2500), saved!!.total)
    }
}
