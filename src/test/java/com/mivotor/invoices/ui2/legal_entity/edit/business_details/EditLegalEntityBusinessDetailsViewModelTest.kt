/*
 * Builds EditLegalEntityBusinessDetailsViewModel over an in-memory Room database holding one
 * business and drives its form. Loading fills a Loaded state and the form fields. A validation
 * with a bad e-mail emits ValidationErrors and stores nothing. A validation with a good e-mail
 * saves the edit, which is awaited through an Empty state. ValidateLegalEntityCoroutine is the
 * path that validates and then saves; every later state is collected in one list and waited for
 * with waitUntil.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.images.SignatureUriProvider
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.reports.LocalLegalEntityRepository
import app.tutorial.IndustryLoaderHolder
import app.validation.EmailValidator
import app.validation.PhoneValidator
import app.validation.WebUrlValidator
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.ImagesRepository
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A business's details (More → Business entities → a business → Business details): the form loads
 * the stored business, a bad e-mail is refused, and a valid edit is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLegalEntityBusinessDetailsViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)

    /**
     * getImage returns Uri.EMPTY and listImages an empty list, so image loading finishes with no
     * results.
     */
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = null
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = Uri.EMPTY
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = Single.never()
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = Single.just(emptyList())
    }

    @After
    fun close() = db.close()

    /**
     * Polls the condition for up to 5 seconds, idling the main looper every 10 ms, then idles once
     * more and asserts, so a timeout fails the test.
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
    fun detailsAreLoadedABadEmailIsRefusedAndTheEditIsSaved() {
        // The city is seeded so the test can check later that a field not edited in the form
        // survives the save.
        businesses.saveEntity(LegalEntity(id = "le-b1", accountingEntityId = 7, legalName = "Acme", email = "a@acme.test",
            address = Address(city = "Oslo")))
        val vm = EditLegalEntityBusinessDetailsViewModel(
            context,
            SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-b1")),
            LegalEntitySaver(businesses),
            LegalEntityValidator(EmailValidator(), PhoneValidator(), WebUrlValidator()),
            IndustryLoaderHolder(context),
            SignatureUriProvider(noImages),
            LegalEntityRepository(businesses),
        )
        val states = mutableListOf<EditBusinessDetailsState>()
        vm.stateEvents.observeForever { states.add(it) }
        waitUntil { states.any { it is EditBusinessDetailsState.Loaded } }
        assertEquals("Acme", (states.first { it is EditBusinessDetailsState.Loaded } as EditBusinessDetailsState.Loaded).companyName)
        // formCity is filled from the stored address, so loading sets the form fields as well as
        // emitting the Loaded state.
        assertEquals("Oslo", vm.formCity)

        vm.formBusinessName = "Acme Studio"
        vm.formEmail = "not an e-mail"
        // The name changes too, but validate() has to stop on the bad e-mail before anything is
        // saved.
        runBlocking { ValidateLegalEntityCoroutine(vm).validate() }
        waitUntil { states.any { it is EditBusinessDetailsState.ValidationErrors } }
        val errors = states.first { it is EditBusinessDetailsState.ValidationErrors } as EditBusinessDetailsState.ValidationErrors
        assertTrue(errors.emailError)
        // The phone was never entered, and an empty phone does not count as an error.
        assertFalse(errors.phoneError)
        // The stored name is still "Acme", so a failed validation saved nothing.
        assertEquals("Acme", businesses.findEntityByName("le-b1")!!.legalName)

        vm.formEmail = "studio@acme.test"
        // With a valid e-mail, the same call validates and then saves.
        runBlocking { ValidateLegalEntityCoroutine(vm).validate() }
        waitUntil { states.any { it is EditBusinessDetailsState.Empty } }
        val saved = businesses.findEntityByName("le-b1")!!
        assertEquals("Acme Studio", saved.legalName)
        assertEquals("studio@acme.test", saved.email)
        // The city was never touched on the form yet is still stored, so the save keeps fields the
        // form left alone.
        assertEquals("Oslo", saved.address?.city)
    }
}
