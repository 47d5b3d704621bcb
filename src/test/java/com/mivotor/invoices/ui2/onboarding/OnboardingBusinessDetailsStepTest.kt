/*
 * Checks the onboarding business-details step against a real in-memory database and real
 * preferences. The view model loads the stored business and publishes it as FormFilled. saveData
 * first validates the name, then writes it and the step. Each outcome is read from the single
 * getEvents() LiveData, so only its latest value can be checked at any moment.
 */
package com.mivotor.invoices.ui2.onboarding

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.onboarding2.LegalEntityMapper
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import app.validation.EmailValidator
import app.validation.PhoneValidator
import app.validation.WebUrlValidator
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingEvent
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsViewModel
import onboarding.SetOnboardingStepUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.SyncStorage
import system.GetSystemUiFormat
import usecase.GetOrCreateLegalEntityUseCase

/**
 * The onboarding business-details step: the stored business fills the form, a blank name is
 * refused, and a valid form is saved onto the business and onboarding goes on at step 2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingBusinessDetailsStepTest {
    /**
     * JUnit creates a new instance per test, so the database, the preferences store and the
     * repository are fresh for every test.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    /**
     * Tries for up to 200 rounds of 20 ms, about 4 seconds, idling the main looper before each
     * check. On a timeout it returns quietly, and the assertion that follows reports the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun storedBusinessFillsTheFormAndTheEditedOneIsSaved() {
        businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio"))
        val vm = OnboardingStepBusinessDetailsViewModel(
            SavedStateHandle(),
            SetOnboardingStepUseCase(account),
            GetOrCreateLegalEntityUseCase(businesses, LegalEntityMapper(GetSystemCurrency(), GetSystemUiFormat(), AccountingPreferences())),
            LegalEntitySaver(businesses),
            LegalEntityValidator(EmailValidator(), PhoneValidator(), WebUrlValidator()),
            AnalyticsHub(context, emptyList(), "4.2.1") {},
        )
        // The stored business is read asynchronously, so FormFilled can only be read after it has
        // been posted.
        waitFor { vm.getEvents().value is OnboardingEvent.FormFilled }
        assertEquals("Acme Studio", (vm.getEvents().value as OnboardingEvent.FormFilled).businessName)

        // A name made only of a space counts as blank. The refusal is published before saveData
        // returns, so no wait is needed.
        vm.formBusinessName = " "
        vm.saveData()
        assertTrue(vm.getEvents().value is OnboardingEvent.FieldRequired)

        vm.formBusinessName = "Acme Design"
        vm.saveData()
        // The save completes asynchronously, and NavigateUp is published only after it has
        // finished.
        waitFor { vm.getEvents().value is OnboardingEvent.NavigateUp }
        assertTrue(vm.getEvents().value is OnboardingEvent.NavigateUp)
        // The edited name is written back onto the same record "b1", and the stored onboarding
        // step becomes 2.
        assertEquals("Acme Design", businesses.findEntityByName("b1")!!.legalName)
        assertEquals(2, account.getOnboardingV2Step())
    }
}
