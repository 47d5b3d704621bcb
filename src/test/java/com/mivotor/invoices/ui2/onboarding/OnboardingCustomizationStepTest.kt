/*
 * Checks the onboarding customization step: picking a number and a color updates the template, a
 * sample invoice is rendered to HTML off the main thread, and applyTemplateAndContinue stores the
 * template and the step. Global auth and storage singletons have to be set before the view model
 * is built. The HTML generator gets an image repository that throws on every lookup, so the
 * preview has to render without loading any image. Two businesses are stored, one of them
 * archived, to show which records the filter updates.
 */
package com.mivotor.invoices.ui2.onboarding

import analytics.AnalyticsHub
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.address.AddressFormatter
import app.auth.AuthModule
import app.billing.AccountingEntitiesLoader
import app.currency.GetSystemCurrency
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.invoice.flow.InvoiceHtmlGenerator
import app.invoice.flow.SampleInvoiceFactory
import app.onboarding2.LegalEntityArchiveFilter
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import app.uri.UriToByteArray
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.CustomizationEvent
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.PreviewState
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.applyTemplateAndContinue
import data.dao.ImagesRepository
import io.reactivex.Single
import java.io.File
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
import storage.StorageHolder
import sync.SyncStorage

/**
 * The onboarding customization step: the sample invoice is previewed in the chosen template, and
 * Continue puts the template on every active business and stores step 7.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingCustomizationStepTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    private val businesses = LocalLegalEntityRepository(db)

    /**
     * saveBitmap, getImage, saveAndUpload and listImages all throw, and clear does nothing. Any
     * image lookup during rendering therefore fails the test.
     */
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = error("no images")
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = error("no images")
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = error("no images")
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = error("no images")
    }

    @After
    fun close() = db.close()

    @Test
    fun chosenTemplateIsPreviewedAndSavedOnContinue() = runBlocking {
        // These process-wide singletons are assigned before the view model is built, and they are
        // given a separate in-memory auth database.
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        StorageHolder.database = Room.inMemoryDatabaseBuilder(context, saldo.auth.data.Database::class.java)
            .allowMainThreadQueries().build()
        businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio"))
        // Business b2 is archived, so the template saved on Continue must not reach it.
        businesses.saveEntity(LegalEntity(id = "b2", accountingEntityId = 7, legalName = "Closed", archived = true))
        val vm = OnboardingStepDraveDorViewModel(
            SavedStateHandle(),
            SetOnboardingStepUseCase(account),
            InvoiceHtmlGenerator(
                context, LogoUriProvider(noImages), SignatureUriProvider(noImages), PhotoUriProvider(noImages),
                UriToByteArray(context), AddressFormatter()
            ),
            SampleInvoiceFactory(GetSystemCurrency(), AccountingPreferences(AccountingEntitiesLoader)),
            LegalEntityArchiveFilter(businesses, LegalEntitySaver(businesses)),
            AnalyticsHub(context, emptyList(), "4.2.1") {},
        )

        // Both calls publish synchronously: slot 1 gets the size pair built from the number, and
        // slot 2 gets a titled message carrying the color string.
        vm.updateNumber(2)
        vm.selectColor("#424242")
        val sizes = vm.liveDataList[1].value as CustomizationEvent.ShowSizePair
        assertEquals(2, sizes.width)
        assertEquals(0, sizes.height)
        assertEquals("#424242", (vm.liveDataList[2].value as CustomizationEvent.ShowTitledMessage).message)

        // The preview is rendered off the main thread and posted.
        var html: CustomizationEvent.ShowHtml? = null
        // Polls up to 100 times with 50 ms between tries. The loop breaks only once HTML exists
        // and the stub invoice carries Template(2, "#424242"), because a preview posted earlier
        // may not yet use the chosen template.
        for (i in 0 until 100) {
            shadowOf(context.mainLooper).idle()
            html = vm.liveDataList[3].value as CustomizationEvent.ShowHtml?
            if (html != null && vm.stubInvoiceForPreview?.template == Template(2, "#424242")) break
            Thread.sleep(50)
        }
        // If the loop ran out with no HTML, html!! throws and fails the test here.
        assertTrue(html!!.html.contains("<html", ignoreCase = true))

        // The looper is idled so that whatever the call posts is delivered before the checks.
        vm.applyTemplateAndContinue(vm.template)
        shadowOf(context.mainLooper).idle()

        // b1 gets the chosen template, while archived b2 keeps the default Template().
        val saved = businesses.listEntityIds()
        assertEquals(Template(2, "#424242"), saved.single { it.id == "b1" }.template)
        assertEquals(Template(), saved.single { it.id == "b2" }.template)
        assertEquals(7, account.getOnboardingV2Step())
        // After Continue, the preview effect is back to Empty.
        assertTrue(vm.effects.value is PreviewState.Empty)
    }
}
