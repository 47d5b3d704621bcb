package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.reports.ClientRepository
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalLegalEntityRepository
import app.sync.accounting.AccountingEntitySyncRequest
import app.sync.adapters.ClientSyncAdapter
import app.sync.adapters.CompanySyncAdapter
import app.sync.adapters.EstimateSyncAdapter
import app.sync.adapters.InvoiceSyncAdapter
import app.sync.items.ItemSyncEntry
import app.sync.items.ItemSyncEntryBatch
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.data.network.api.sync.SyncController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sync.entities.SyncResult
import saldo.auth.sync.entities.req.PushRequest
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import sync.SyncStorage
import sync.calls.ControllerProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The sync of one accounting entity as AccountingSyncSource builds it, on this device's database
     * (the items stage joins once LocalItemRepository is in the build).
     */
    private fun syncRequest(entityId: Long, service: SyncController): AccountingEntitySyncRequest {
        val storage = SyncStorage(context)
        val api = ControllerProvider { service }
        val clients = ClientSyncAdapter(storage, api, ClientRepository(db))
        val businesses = CompanySyncAdapter(storage, api, LocalLegalEntityRepository(db))
        val estimates = EstimateSyncAdapter(storage, api, EstimateRepository(db))
        val invoices = InvoiceSyncAdapter(storage, api, InvoiceRepository(db))
        return AccountingEntitySyncRequest(entityId, listOf(
            listOf(ItemSyncEntryBatch(entityId, clients), ItemSyncEntryBatch(entityId, businesses)),
            listOf(ItemSyncEntryBatch(entityId, estimates), ItemSyncEntryBatch(entityId, invoices)),
            listOf(ItemSyncEntry(entityId, clients), ItemSyncEntry(entityId, businesses)),
            listOf(ItemSyncEntry(entityId, estimates), ItemSyncEntry(entityId, invoices)),
        ))
    }

    @Test
    fun savedInvoiceAndClientArePushedAndRowsOfAnotherDevicePulled() = runBlocking {
        val auth = TestServer.signIn("sync@example.com")
        val entityId = TestServer.server.store().user("sync@example.com").accountingEntityId
        val service = TestServer.service(SyncController::class.java)

        ClientRepository(db).saveClient(Client(id = "c1", accountingEntityId = entityId, email = "a@acme.test", name = "Acme", updatedAt = 100))
        InvoiceRepository(db).saveInvoice(Invoice(id = "inv1", accountingEntityId = entityId, currency = Currency("EUR", "€"),
            number = "INV-001", total = Money(1000), subtotal = Money(1000),
            documentClient = DocumentClient(clientId = "c1", name = "Acme"), template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        // Another device of the same user pushed a client.
        service.pushClients(entityId, PushRequest(listOf(Client(id = "c2", accountingEntityId = entityId, email = null, name = "Blue Sky", updatedAt = 200))))

        val result = syncRequest(entityId, service).sync()

        assertTrue(result.syncResult.all { it.result == SyncResult.Result.SUCCESS })
        val store = TestServer.server.store()
        assertEquals("INV-001", store.rows(entityId, "invoices").single()["number"].asString)
        assertEquals(1000L, store.rows(entityId, "invoices").single()["total"].asLong)
        assertEquals(setOf("c1", "c2"), store.rows(entityId, "clients").map { it["id"].asString }.toSet())
        assertEquals("Blue Sky", ClientRepository(db).findClientFlow("c2").blockingGet().name)
    }
}
