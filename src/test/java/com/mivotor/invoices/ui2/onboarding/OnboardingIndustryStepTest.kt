/*
 * Checks the onboarding industry step with RxJava's io and main-thread schedulers replaced by
 * trampoline, so loading and publishing run inline on the test thread. The constructor loads the
 * localized list at once, and the continue button stays disabled until an industry is picked.
 * saveIndustry writes the industry name and group into the only stored business, stores step 3 and
 * emits NavigateNext.
 */
package com.mivotor.invoices.ui2.onboarding

import analytics.AnalyticsHub
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.onboarding.industry.saveIndustry
import app.onboarding2.LegalEntityArchiveFilter
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.domain.entities.industry.IndustryName
import com.mivotor.invoices.ui2.onboarding.step_industry.IndustryViewState
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel
import industries.AppContextHolder
import industries.IndustriesCallable
import industrystep.Event
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import onboarding.SetOnboardingStepUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.SyncStorage

/**
 * The onboarding industry step: the industries come from the app's localized list, and Next with
 * a picked industry writes it into the business, stores the next step and moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingIndustryStepTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    private val businesses = LocalLegalEntityRepository(db)

    @Before
    fun schedulers() {
        // With trampoline, the IndustriesCallable work and its delivery finish before the
        // constructor returns, so liveDataList can be read without waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun close() {
        // The Rx plugins are process-wide and are reset after each test so that later tests get
        // the normal schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        db.close()
    }

    @Test
    fun pickedIndustryIsSavedIntoTheBusiness() = runBlocking {
        businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio"))
        val vm = OnboardingStepIndustryViewModel(
            SavedStateHandle(),
            SetOnboardingStepUseCase(account),
            IndustriesCallable(AppContextHolder(context)),
            LegalEntityArchiveFilter(businesses, LegalEntitySaver(businesses)),
            AnalyticsHub(context, emptyList(), "4.2.1") {},
        )
        val loaded = vm.liveDataList[1].value as IndustryViewState.IndustriesLoaded
        // Asking for more than 100 entries shows that the full list loaded, without depending on
        // its exact size.
        assertTrue(loaded.industries.size > 100)
        assertFalse((vm.liveDataList[2].value as IndustryViewState.ContinueEnabledState).enabled)

        val consulting = loaded.industries.first { it.name == IndustryName.CONSULTING }
        // The test sets the selection and then calls publishState to push a new continue-button
        // state.
        vm.selectedIndustry = consulting
        vm.publishState()
        assertTrue((vm.liveDataList[2].value as IndustryViewState.ContinueEnabledState).enabled)

        // saveIndustry is an extension function, and the looper is idled so its posted results
        // arrive before the assertions.
        vm.saveIndustry(consulting)
        shadowOf(context.mainLooper).idle()

        // single() fails if the save added a second record instead of updating b1.
        val business = businesses.listEntityNames().single()
        // The industry and its group are stored as enum-style name strings.
        assertEquals("CONSULTING", business.industryName)
        assertEquals("PROFESSIONAL_SERVICES", business.industryGroup)
        assertEquals(3, account.getOnboardingV2Step())
        // The outer value is the event wrapper, and its inner value is the actual event.
        assertTrue(vm.events.value.value is Event.NavigateNext)
    }
}
