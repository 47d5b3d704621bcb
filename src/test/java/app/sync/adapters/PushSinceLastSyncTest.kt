/*
 * Checks that the client adapter picks what to push by comparing each row's updatedAt with the
 * last sync time stored for that accounting entity and table. Two clients are saved on either side
 * of a stored timestamp, and only the later one may come back. The adapter's controller provider
 * throws if it is used, so the selection has to happen without a network call.
 */
package app.sync.adapters

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.reports.ClientRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.SyncStorage
import sync.calls.ControllerProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSinceLastSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun onlyRowsChangedAfterTheLastSyncOfTheEntityArePushed() = runBlocking {
        val storage = SyncStorage(context)
        val clients = ClientRepository(db)
        // 400 is before the stored 500, so this row counts as already synced, while 600 is after
        // it and counts as changed.
        clients.saveClient(Client(id = "old", accountingEntityId = 3, email = null, name = "Synced", updatedAt = 400))
        clients.saveClient(Client(id = "new", accountingEntityId = 3, email = null, name = "Edited", updatedAt = 600))
        // Keyed by entity 3 and the clients table, matching the rows' accountingEntityId and the
        // entity asked for below.
        storage.setTimestamp(3, "clients", 500)

        val adapter = ClientSyncAdapter(storage, ControllerProvider { throw AssertionError("no call") }, clients)

        assertEquals(listOf("new"), adapter.getDataForPush(3).map { it.id })
    }
}
