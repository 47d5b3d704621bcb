package app.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.reports.ClientRepository
import app.sync.accounting.AccountingEntitySyncRequest
import app.sync.adapters.ClientSyncAdapter
import app.sync.items.ItemSyncEntry
import app.sync.items.ItemSyncEntryBatch
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.SyncState
import com.mivotor.invoices.data.network.api.sync.SyncController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sync.SyncStorage
import sync.calls.ControllerProvider
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerDownSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun syncWithTheServerDownEndsInTheSyncErrorState() = runBlocking {
        TestServer.signIn("down@example.com")
        // A port nothing listens on.
        val port = ServerSocket(0).use { it.localPort }
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
            .client(app.remote.NetworkModule.authClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(SyncController::class.java)
        ClientRepository(db).saveClient(Client(id = "c1", accountingEntityId = 3, email = null, name = "Acme", updatedAt = 100))
        val clients = ClientSyncAdapter(SyncStorage(context), ControllerProvider { service }, ClientRepository(db))

        val result = AccountingEntitySyncRequest(3, listOf(
            listOf(ItemSyncEntryBatch(3, clients)), listOf(ItemSyncEntry(3, clients))
        )).sync()

        assertEquals(1, result.syncResult.size)
        assertTrue(!result.syncResult.single().isSuccess)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val state = SyncRepository(context).findFailure(result.syncResult.map { it.result })
        assertEquals("doc_sync_error", (state as SyncState.Failed).error)
    }
}
