/*
 * Builds CompanyViewModel by hand from the app's injected DAOs and image repository, then checks a
 * load and save round trip on one stored business. onStart must run first; it drives one of the
 * view model's LiveData entries to CompanyState.Loaded. The company object in that state is
 * changed in place, and saveAndNavigate stores it. DAO calls run on their own joined threads, and
 * waitUntil runs the main looper until a condition holds.
 */
package com.mivotor.invoices.ui.main.more.company

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.di.AppComponent
import app.onboarding2.LegalEntityMapper
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.LegalEntity
import companyscreen.CompanyEvent
import companyscreen.CompanyState
import companyusecases.ArchiveCompany
import companyusecases.GetCompany
import companyusecases.SaveCompany
import companyusecases.SaveCompanyRx
import imageusecases.GetLogoUri
import imageusecases.GetRecentLogos
import imageusecases.GetSignatureUri
import imageusecases.SaveLogo
import imageusecases.SaveSignature
import invoiceusecases.HasCompanyInDraftInvoices
import invoiceusecases.UpdateDocCompaniesForDraftInvoices
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import system.GetSystemUiFormat

/**
 * The older company editor (no screen opens it: see the README) works on the stored businesses:
 * it shows the current business, and its save stores the edited name and notes on that business.
 */
@RunWith(RobolectricTestRunner::class)
class CompanyViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    private val c get() = app.generatedComponent() as AppComponent

    private fun waitUntil(condition: () -> Boolean) {
        // Tries up to 100 times, 50 ms apart (about 5 s in all), each time idling the looper
        // before checking; the final assertTrue makes a timeout fail.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    @Test
    fun showsTheCurrentBusinessAndSavesOnIt() {
        val businesses = c.legalEntityDao.get()
        val images = c.imageUploadRepository.get()
        // A phone number is stored so the load can be checked on a field other than the name.
        thread { businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme", phone = "555")) }.join()
        val vm = CompanyViewModel(
            app, SavedStateHandle(), c.analytics.get(), GetCompany(businesses), SaveCompanyRx(),
            SaveCompany(businesses, LegalEntityMapper(GetSystemCurrency(), GetSystemUiFormat(), AccountingPreferences(c.appConfig.get()))),
            SaveLogo(images), SaveSignature(images), GetSignatureUri(images), GetLogoUri(images), GetRecentLogos(images),
            UpdateDocCompaniesForDraftInvoices(), ArchiveCompany(), HasCompanyInDraftInvoices(),
        )
        vm.onStart()
        waitUntil { vm.liveDataList.any { it.value is CompanyState.Loaded } }
        // firstNotNullOf takes the first entry whose value is Loaded and throws if none is.
        val company = vm.liveDataList.firstNotNullOf { it.value as? CompanyState.Loaded }.company
        assertEquals("Acme" to "555", company.businessName to company.phone)

        // The fields are set on the loaded object itself; the assertions below show that
        // saveAndNavigate stores these values.
        company.businessName = "Acme Ltd"
        company.terms = "Net 30"
        vm.saveAndNavigate()
        waitUntil { vm.eventChannel.value == CompanyEvent.Done }
        var stored: LegalEntity? = null
        thread { stored = businesses.findEntityByName("b1") }.join()
        // The edited terms are expected back as the business's noteForClients.
        assertEquals("Acme Ltd" to "Net 30", stored!!.legalName to stored!!.noteForClients)
    }
}
