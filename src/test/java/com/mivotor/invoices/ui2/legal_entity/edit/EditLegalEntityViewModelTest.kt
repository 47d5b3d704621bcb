/*
 * Builds EditLegalEntityViewModel over an in-memory Room database seeded with one business and
 * checks three things. The name is loaded into a NameState. A tax update block stores its tax
 * fields. A logo block stores the logo id and produces a LogoState with a URI. Blocks go through
 * launchWithErrorHandler with an ErrorForwarder, so failures show up as ShowError events. Because
 * the view model's work finishes off the test thread, every check polls with waitUntil.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.images.LogoUriProvider
import app.onboarding2.LegalEntitiesHolder
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import data.dao.ImagesRepository
import io.reactivex.Single
import java.io.File
import legalentity.updateLegalEntityBlock
import legalentity.updateLegalEntityTax
import listeners.SetLogoAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The business hub (More → Business entities → a business): it shows the business name, and the
 * results of the tax and logo screens are stored on the business, as the fragment's result
 * listeners run them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLegalEntityViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)
    /**
     * getImage builds a file URI from the uuid, which is what gives the later LogoState a non-null
     * logoUri; the other calls return nothing useful.
     */
    private val logos = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = null
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = Uri.parse("file:///logos/$uuid.png")
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = Single.never()
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = Single.never()
    }

    @After
    fun close() = db.close()

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 10 ms between checks, so
     * background work can finish and post back; the last idle and assert make a timeout fail the
     * test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    @Test
    fun theNameIsShownAndTheTaxAndLogoResultsAreStored() {
        // Seeded before the view model is built, because it loads the business named by the
        // LEGAL_ENTITY_ID argument.
        businesses.saveEntity(LegalEntity(id = "le-h1", accountingEntityId = 7, legalName = "Acme"))
        val vm = EditLegalEntityViewModel(
            context,
            SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-h1")),
            LogoUriProvider(logos),
            LegalEntitiesHolder(businesses),
            LegalEntitySaver(businesses),
        )
        val states = mutableListOf<EditLegalEntityState>()
        // Every state source feeds one list, so a wait can look for any state type regardless of
        // which source sent it.
        vm.stateSources.forEach { source -> source.observeForever { states.add(it) } }
        waitUntil { states.any { it is EditLegalEntityState.NameState } }
        assertEquals("Acme", (states.first { it is EditLegalEntityState.NameState } as EditLegalEntityState.NameState).name)

        val errors = mutableListOf<EditLegalEntityEvent>()
        // Collects events so the final assertion can check that neither update reported an error.
        vm.events.observeForever { errors.add(it) }
        // Wraps the tax action in an update block, the same path the fragment's result listener
        // uses.
        vm.launchWithErrorHandler(vm.updateLegalEntityBlock(updateLegalEntityTax(Tax("VAT", 20.0), TaxType.PER_ITEM, true)), ErrorForwarder(vm))
        // The repository is polled until tax is set, since the save completes after the launch
        // returns.
        waitUntil { businesses.findEntityByName("le-h1")!!.tax != null }
        val taxed = businesses.findEntityByName("le-h1")!!
        assertEquals(Tax("VAT", 20.0), taxed.tax)
        assertEquals(TaxType.PER_ITEM, taxed.taxType)
        assertTrue(taxed.taxIncluded)

        // The same path for the logo result; only "logo-7" is checked afterwards.
        vm.launchWithErrorHandler(vm.updateLegalEntityBlock(SetLogoAction("logo-7", 1)), ErrorForwarder(vm))
        waitUntil { businesses.findEntityByName("le-h1")!!.logo == "logo-7" }
        // Waits for a LogoState whose URI comes from the logos repository above.
        waitUntil { states.any { it is EditLegalEntityState.LogoState && it.logoUri != null } }
        assertTrue(errors.none { it is EditLegalEntityEvent.ShowError })
    }
}
