/*
 * Builds CreateLegalEntityViewModel by hand from in-memory Room databases and the real mapper,
 * saver and validators, without the app's DI graph. A picked signature goes through
 * updateSignature and SignatureUriProvider and comes out as an ImageSelected event. The save path
 * builds a LegalEntity from the form fields, runs the top-level saveEntity, then idles the main
 * looper so posted LiveData values arrive. The assertions read the business back from the
 * repository and check the last ScreenEffect.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.auth.AuthModule
import app.billing.AccountingEntitiesLoader
import app.config.TestWork
import app.currency.GetSystemCurrency
import app.images.SignatureUriProvider
import app.onboarding2.LegalEntityMapper
import app.onboarding2.LegalEntitySaver
import app.onboarding2.LegalEntityValidator
import app.reports.LocalLegalEntityRepository
import app.tutorial.IndustryLoaderHolder
import app.validation.EmailValidator
import app.validation.PhoneValidator
import app.validation.WebUrlValidator
import com.mivotor.invoices.data.db.Database
import data.dao.ImagesRepository
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import system.GetSystemUiFormat
import storage.StorageHolder
import validation.RequiredNotEmptyValidator

/**
 * New business (More → Business entities → add): the typed form becomes a business that is stored
 * and handed back to the list, and a picked signature is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateLegalEntityViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the repository be called directly from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val businesses = LocalLegalEntityRepository(db)
    /**
     * Only getImage gives a real value, a file URI built from the uuid; the save and list calls
     * return null or never emit, so only displaying a signature is covered.
     */
    private val signatures = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = null
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = Uri.parse("file:///signatures/$uuid.png")
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = Single.never()
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = Single.never()
    }

    /**
     * A separate in-memory account database, handed to StorageHolder in signedIn().
     */
    private val accountDb = Room.inMemoryDatabaseBuilder(context, saldo.auth.data.Database::class.java).allowMainThreadQueries().build()

    /**
     * These are global singletons, set before each test because the view model and its
     * collaborators are built inside the test afterwards.
     */
    @Before
    fun signedIn() {
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        StorageHolder.database = accountDb
        // The current entity id 7 is what the saved business is expected to carry, as the
        // assertion on accountingEntityId checks.
        AccountingEntitiesLoader.repository.setCurrentEntityId(7)
        TestWork.init(context)
    }

    /**
     * Closes both in-memory databases, so every test starts from empty ones.
     */
    @After
    fun close() {
        db.close()
        accountDb.close()
    }

    @Test
    fun theTypedBusinessIsStoredAndHandedBack() {
        val vm = CreateLegalEntityViewModel(
            context,
            SavedStateHandle(),
            LegalEntityMapper(GetSystemCurrency(), GetSystemUiFormat(), AccountingPreferences(AccountingEntitiesLoader)),
            LegalEntitySaver(businesses),
            LegalEntityValidator(EmailValidator(), PhoneValidator(), WebUrlValidator()),
            RequiredNotEmptyValidator(),
            IndustryLoaderHolder(context),
            SignatureUriProvider(signatures),
        )
        val shown = mutableListOf<CreateLegalEntityEvent>()
        // Every source in liveDataList is observed into one list, so the entries follow the order
        // in which they were delivered across all sources.
        vm.liveDataList.forEach { source -> source.observeForever { shown.add(it) } }
        vm.updateSignature("sig-1")
        assertEquals(Uri.parse("file:///signatures/sig-1.png"), (shown.last() as CreateLegalEntityEvent.ImageSelected).imageUri)

        val effects = mutableListOf<ScreenEffect>()
        vm.eventChannel.observeForever { effects.add(it) }
        vm.formBusinessName = "Acme Studio"
        vm.formEmail = "hello@acme.test"
        // formSignature is copied in, and it holds "sig-1" from updateSignature, which the stored
        // signature is checked against below.
        val entity = vm.emptyLegalEntity.createDefault().copy(legalName = vm.formBusinessName, email = vm.formEmail, signature = vm.formSignature)
        // runBlocking waits for the suspending save; the idle after it delivers the main-thread
        // posts, so the EntitySaved effect is in the list before it is read.
        runBlocking { saveEntity(vm, entity) }
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test if saveEntity stored nothing under the entity's id.
        val stored = businesses.findEntityByName(entity.id)!!
        assertEquals("Acme Studio", stored.legalName)
        assertEquals("sig-1", stored.signature)
        // createDefault() plus the copy never set accountingEntityId here, so 7 has to come from
        // the current entity id set in signedIn().
        assertEquals(7L, stored.accountingEntityId)
        assertTrue(effects.last() is ScreenEffect.EntitySaved)
        assertEquals(entity.id, (effects.last() as ScreenEffect.EntitySaved).legalEntity.id)
    }
}
