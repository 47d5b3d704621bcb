/*
 * Wires DeleteAccountViewModel from real repositories over an in-memory Room database, the shared
 * SsoAuthManager and a support-email repository bound to TestServer, then runs one deletion. The
 * user signed in on TestServer is also put into SsoAuthManager's storage. The assertions expect
 * the e-mail to carry that user's address, customer id and id. The e-mail is then read from the
 * server's store. The screen event is read from the view model once the main looper has been
 * drained.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import analytics.AnalyticsHub
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.auth2.LogoutUseCase
import app.billing.AccountingEntitiesLoader
import app.billing.BillingManager
import app.billing.SsoAuthManager
import app.clients.search.ClientCsvExporter
import app.config.TestServer
import app.export.ExportDependencies
import app.format.SystemLocaleFormatter
import app.invoice.flow.CsvExportDeps
import app.items.CsvExportDependencies
import app.reports.ClientRepository
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalItemRepository
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import app.startup.AccountRepositoryHolder2
import app.startup.DeletionDependencies
import app.startup.IsPremiumUser
import app.startup.IsRestrictProcessingMode
import app.startup.StartupTracker
import app.startup.UnsubscribeDependencies
import app.support.SupportEmailRepository
import com.mivotor.invoices.data.db.Database
import data.dao.ImagesRepository
import estimate.html.EstimatesSource
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.auth.api.controllers.SupportEmailController
import sources.LegalEntityCsvExporter
import sync.SyncStorage

/**
 * Deleting the account sends the "Data Deletion Request" support e-mail of the signed-in user to
 * the stand-in server and tells the screen it succeeded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The test runs on the main thread, where Room refuses queries unless this is allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * An ImagesRepository that saves nothing. saveAndUpload never emits, getImage gives Uri.EMPTY
     * and listImages an empty list, so the logout path writes and uploads no image.
     */
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = null
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = Uri.EMPTY
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = Single.never()
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = Single.just(emptyList())
    }

    @Test
    fun deletionRequestReachesSupportAsTheSignedInUser() {
        val auth = TestServer.signIn("dora@example.com")
        // Stores the same user that TestServer signed in under sso_user, so the request and the
        // expected subject and body refer to one user.
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        val account = PreferencesStore(context, db, SyncStorage(context))
        val invoices = InvoiceRepository(db)
        val estimates = EstimateRepository(db)
        val entities = LocalLegalEntityRepository(db)
        val hub = AnalyticsHub(context, emptyList(), "test") {}
        val export = ExportDependencies(
            context, SsoAuthManager, LegalEntityCsvExporter(context, entities), ClientCsvExporter(context, ClientRepository(db)),
            CsvExportDependencies(context, LocalItemRepository(db, AccountingPreferences(AccountingEntitiesLoader)), SystemLocaleFormatter()), CsvExportDeps(context, invoices),
            EstimatesSource(context, estimates),
        )
        val tracker = StartupTracker(
            context, account, invoices, estimates, entities, hub, IsPremiumUser(BillingManager),
            IsRestrictProcessingMode(account), AccountRepositoryHolder2(account), SsoAuthManager,
        )
        val logout = LogoutUseCase(account, noImages, UnsubscribeDependencies(context, account), tracker, SsoAuthManager)
        // The lambda supplies a SupportEmailController client aimed at TestServer, so the sent
        // e-mail lands in the store read below.
        val support = SupportEmailRepository { TestServer.service(SupportEmailController::class.java) }
        val viewModel = DeleteAccountViewModel(hub, export, DeletionDependencies(context, support, SsoAuthManager), logout)

        // runBlocking returns only after the suspend deletion has finished, so the e-mail has been
        // sent before the store is read.
        runBlocking { viewModel.performDeleteAccount() }

        // last() takes the newest support e-mail, so mails stored earlier on the server do not
        // affect the check.
        val mail = TestServer.server.store().supportEmails().last()
        assertEquals("[${context.getString(com.mivotor.invoices.R.string.app_name)}] Data Deletion Request for user: dora@example.com", mail["subject"].asString)
        assertEquals("CustomerId: ${auth.user.customerId}, id: ${auth.user.id}", mail["messageBody"].asString)
        // The Back event reaches events through the main looper; idling delivers it before the
        // value is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Back is a single INSTANCE, so identity is compared.
        assertSame(DeleteAccountEvent.Back.INSTANCE, viewModel.events.value)
    }
}
