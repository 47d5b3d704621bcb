/*
 * Checks the onboarding settings step. Picking a UI format and a currency changes the label, the
 * secondary text and the currency sample that the view model publishes. SaveSettingsCoroutine is
 * then run directly with the view model, the selected currency and the EU format. It writes both
 * onto the stored business, stores the final step, emits Save and disables the button.
 * TestWork.init has to run before the view model is built.
 */
package com.mivotor.invoices.ui2.onboarding

import analytics.AnalyticsHub
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.TestWork
import app.currency.GetSystemCurrency
import app.format.UiFormatter
import app.onboarding2.LegalEntityArchiveFilter
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.onboarding.step_business_settings.BusinessSettingsEvent
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel
import com.mivotor.invoices.ui2.onboarding.step_business_settings.SaveSettingsCoroutine
import com.mivotor.invoices.ui2.onboarding.step_business_settings.ViewState
import kotlinx.coroutines.runBlocking
import onboarding.SetOnboardingStepUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import sync.SyncStorage
import system.GetSystemUiFormat

/**
 * The onboarding settings step: the samples follow the picked number format and currency, and
 * saving puts both on every active business and marks onboarding done (step 9999).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingSettingsStepTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun pickedFormatAndCurrencyAreShownAndSavedIntoTheBusinesses() = runBlocking {
        // This runs before the view model is built.
        TestWork.init(context)
        businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio"))
        val vm = OnboardingStepBusinessSettingsViewModel(
            context,
            SavedStateHandle(),
            SetOnboardingStepUseCase(account),
            GetSystemCurrency(),
            GetSystemUiFormat(),
            LegalEntityArchiveFilter(businesses, LegalEntitySaver(businesses)),
            AnalyticsHub(context, emptyList(), "4.2.1") {},
        )
        // The first published content is expected to use the US format label.
        val us = vm.contentLiveData.value.value!!
        assertEquals(context.getString(com.mivotor.invoices.R.string.format_us), us.text)

        val euro = Currency("EUR", "€")
        vm.setUiFormat(UiFormatter.EU_FORMAT)
        vm.setCurrency(euro)
        // The secondary text shows the currency code "EUR", not the symbol.
        assertEquals("EUR", vm.secondaryTextLiveData.value.value!!.secondaryText)
        val eu = vm.contentLiveData.value.value!!
        assertEquals(context.getString(com.mivotor.invoices.R.string.format_euro), eu.text)
        // European samples write the decimal comma.
        assertTrue(eu.currencySample, eu.currencySample!!.contains("12.345,67"))

        // The save is called directly rather than through a button, using the currency the view
        // model now holds.
        SaveSettingsCoroutine(vm, vm.selectedCurrency!!, UiFormatter.EU_FORMAT).save()
        shadowOf(context.mainLooper).idle()

        // single() shows that the one business was updated in place.
        val saved = businesses.listEntityNames().single()
        assertEquals(euro, saved.currency)
        assertEquals(UiFormatter.EU_FORMAT, saved.uiFormatter)
        assertEquals(9999, account.getOnboardingV2Step())
        assertTrue(vm.events.value is BusinessSettingsEvent.Save)
        // The save button is left disabled after saving.
        assertEquals(false, (vm.buttonStateLiveData.value.value as ViewState.ButtonState).enabled)
    }
}
