/*
 * Runs SyncDataWorker end to end, first against the test server and then against a port with no
 * listener. signIn prepares the static auth module, its account database and a server session.
 * worker assembles the five sync adapters into an AccountingSyncSource, all sharing one
 * SyncStorage and one ControllerProvider. The first test saves local rows, has the server hold a
 * client from elsewhere, runs doWork and checks both directions; the second checks that an
 * unreachable server ends in a failure whose output SyncRepository maps to the doc_sync_error
 * state.
 */
package com.mivotor.invoices.data.workers

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.accounting.AccountingPreferences
import app.auth.AuthModule
import app.billing.AccountingEntitiesLoader
import app.billing.SsoAuthManager
import app.config.TestServer
import app.config.TestWork
import app.reports.ClientRepository
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalItemRepository
import app.reports.LocalLegalEntityRepository
import app.sync.AccountingSyncSource
import app.sync.SyncRepository
import app.sync.adapters.ClientSyncAdapter
import app.sync.adapters.CompanySyncAdapter
import app.sync.adapters.EstimateSyncAdapter
import app.sync.adapters.InvoiceSyncAdapter
import app.sync.adapters.ItemSyncAdapter
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.SyncState
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.data.network.api.sync.SyncController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.sync.entities.req.PushRequest
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import storage.StorageHolder
import sync.SyncStorage
import sync.calls.ControllerProvider
import java.net.ServerSocket
import java.util.UUID
import saldo.auth.data.Database as AccountDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncDataWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /** What the app's start sets up for the sync: the auth module and its account database. */
    private fun signIn(email: String) {
        // Assigned on AuthModule itself, so these values outlive this test and are shared with
        // later tests in the same JVM.
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        // The read only tests whether the lateinit is set. An unset one throws
        // UninitializedPropertyAccessException, which leads to building an in-memory account
        // database, while one set by an earlier test is kept.
        try {
            StorageHolder.database
        } catch (e: UninitializedPropertyAccessException) {
            StorageHolder.database = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).allowMainThreadQueries().build()
        }
        TestServer.signIn(email)
    }

    /** The worker as the app's worker factory builds it, on this device's database. */
    private fun worker(service: SyncController): SyncDataWorker {
        // All adapters share this storage and this provider, so they read the same sync timestamps
        // and call the same service.
        val storage = SyncStorage(context)
        val api = ControllerProvider { service }
        val source = AccountingSyncSource(
            SsoAuthManager,
            ClientSyncAdapter(storage, api, ClientRepository(db)),
            ItemSyncAdapter(storage, api, LocalItemRepository(db, AccountingPreferences(AccountingEntitiesLoader))),
            CompanySyncAdapter(storage, api, LocalLegalEntityRepository(db)),
            EstimateSyncAdapter(storage, api, EstimateRepository(db)),
            InvoiceSyncAdapter(storage, api, InvoiceRepository(db)),
            AccountingEntitiesLoader,
        )
        return SyncDataWorker(context, TestWork.params(), source)
    }

    @Test
    fun fullSyncPushesSavedInvoiceClientAndItemAndPullsRowsOfAnotherDevice() = runBlocking {
        // A fresh random address gives each run its own user, and with it its own accounting
        // entity on the shared server, so rows from other tests cannot enter the single() and set
        // checks below.
        val email = "sync-${UUID.randomUUID()}@example.com"
        signIn(email)
        // The server assigns the entity id, and the local rows are saved under it so the adapters
        // treat them as this user's data.
        val entityId = TestServer.server.store().user(email).accountingEntityId
        val service = TestServer.service(SyncController::class.java)
        // Client c1, item i1 and invoice inv1, which references c1, are the local rows the sync
        // must push.
        ClientRepository(db).saveClient(Client(id = "c1", accountingEntityId = entityId, email = "a@acme.test", name = "Acme"))
        // Money(250) is expected to reach the server as the plain number 250 in the price field,
        // and the invoice's Money(1000) as 1000 in total.
        LocalItemRepository(db, AccountingPreferences()).saveItem(Item(id = "i1", accountingEntityId = entityId, name = "Paint", price = Money(250)))
        InvoiceRepository(db).saveInvoice(Invoice(id = "inv1", accountingEntityId = entityId, currency = Currency("EUR", "€"),
            number = "INV-001", total = Money(1000), subtotal = Money(1000),
            documentClient = DocumentClient(clientId = "c1", name = "Acme"), template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        // Another device of the same user pushed a client.
        service.pushClients(entityId, PushRequest(listOf(Client(id = "c2", accountingEntityId = entityId, email = null, name = "Blue Sky"))))

        // Called directly inside runBlocking, without WorkManager scheduling it.
        val result = worker(service).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val store = TestServer.server.store()
        // single() also shows that the invoice was pushed once for this entity, not duplicated.
        assertEquals("INV-001", store.rows(entityId, "invoices").single()["number"].asString)
        assertEquals(1000L, store.rows(entityId, "invoices").single()["total"].asLong)
        assertEquals(250L, store.rows(entityId, "items").single()["price"].asLong)
        // c1 was pushed from this device and c2 came from the other one, so both must be on the
        // server after the run.
        assertEquals(setOf("c1", "c2"), store.rows(entityId, "clients").map { it["id"].asString }.toSet())
        // c2 was pulled into the local database by the same run.
        assertEquals("Blue Sky", ClientRepository(db).findClientFlow("c2").blockingGet().name)
    }

    @Test
    fun syncWithTheServerDownFailsWithTheSyncErrorState() = runBlocking {
        val email = "down-${UUID.randomUUID()}@example.com"
        signIn(email)
        val entityId = TestServer.server.store().user(email).accountingEntityId
        // A pending local client, so the run has something to send.
        ClientRepository(db).saveClient(Client(id = "c1", accountingEntityId = entityId, email = null, name = "Acme"))
        // The sync calls go to a port nothing listens on.
        val port = ServerSocket(0).use { it.localPort }
        // Uses the app's authClient and a Gson converter like a working controller would, so the
        // calls fail only when connecting to the closed port.
        val down = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
            .client(app.remote.NetworkModule.authClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(SyncController::class.java)

        val result = worker(down).doWork()

        // The cast throws ClassCastException, failing the test, if the worker returned success or
        // retry instead of failure.
        val output = (result as ListenableWorker.Result.Failure).outputData
        // A Wi-Fi transport is set on the active network before getSyncState is called, so the
        // state below is computed on a device that reports a network.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // Built by hand in the FAILED state around the worker's output data, so SyncRepository can
        // read the state without WorkManager having run the worker.
        val work = WorkInfo(UUID.randomUUID(), WorkInfo.State.FAILED, emptySet(), output)
        assertEquals("doc_sync_error", (SyncRepository(context).getSyncState(work) as SyncState.Failed).error)
    }
}
