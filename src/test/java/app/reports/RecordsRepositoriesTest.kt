/*
 * Checks the client, business, time-tracker and badge repositories against one in-memory database.
 * Before each test, ArchTaskExecutor is given an inline delegate so that LiveData hands its value
 * to an observer synchronously; the delegate is reset before the database closes. LiveData results
 * are read by a forever-observer that captures the value delivered when it subscribes.
 */
package app.reports

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.TrackerPause
import com.mivotor.invoices.data.entities.Badge
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordsRepositoriesTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()

    @Before
    fun runArchitectureTasksInline() {
        // observeForever checks for the main thread, which isMainThread returning true satisfies,
        // and any posted or disk work runs on the calling thread at once.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun close() {
        // Restores the default executor so that later tests do not run their architecture tasks
        // inline.
        ArchTaskExecutor.getInstance().setDelegate(null)
        db.close()
    }

    /**
     * Depends on the inline executor: the value must arrive during observeForever, otherwise null
     * is returned.
     */
    private fun <T> LiveData<T>.current(): T? {
        var value: T? = null
        observeForever { value = it }
        return value
    }

    @Test
    fun clientsAreSavedSearchedAndArchivedOnesLeftOut() {
        val clients = ClientRepository(db)
        clients.saveClient(Client(id = "c1", accountingEntityId = 7, email = "x@acme.test", name = "Acme Ltd", updatedAt = 100))
        clients.saveClient(Client(id = "c2", accountingEntityId = 7, email = null, name = "Blue Sky", updatedAt = 300))
        // c3 matches the search text but is archived; updatedAt values of 100 and 300 let the sync
        // page choose by time.
        clients.saveClient(Client(id = "c3", accountingEntityId = 7, email = null, name = "Acme Old", archived = true, updatedAt = 300))

        // The upper-case query still finds c1, so search ignores case, and archived c3 is left
        // out.
        assertEquals(listOf("c1"), clients.searchClients(10, 0, "ACME").map { it.id })
        assertEquals(1, clients.countClientsByName("acme"))
        // The count leaves out the archived client.
        assertEquals(2, clients.countClients())
        assertEquals(listOf("Acme Ltd", "Blue Sky"), clients.getClientsRange(10, 0).map { it.name })
        assertEquals("Blue Sky", clients.findClientFlow("c2").blockingGet().name)
        // The sync page includes archived c3 because only updatedAt above 200 counts; the ids are
        // sorted so that row order is not part of the check.
        assertEquals(listOf("c2", "c3"), runBlocking { clients.fetchClientsPage(200) }.map { it.id }.sorted())
    }

    @Test
    fun businessesAreSavedFoundAndSearched() {
        val businesses = LocalLegalEntityRepository(db)
        businesses.saveEntity(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio", email = "hi@acme.test", updatedAt = 100))
        businesses.saveEntity(LegalEntity(id = "b2", accountingEntityId = 7, legalName = "Zeta Works", updatedAt = 200))
        businesses.saveEntity(LegalEntity(id = "b3", accountingEntityId = 7, legalName = "Acme Gone", archived = true, updatedAt = 300))

        // The expected default is b2, not b1 and not the archived b3.
        assertEquals("Zeta Works", businesses.getDefaultEntity()?.legalName)
        assertEquals("Acme Studio", businesses.findEntityByName("b1")?.legalName)
        // The pattern passed in already holds the % wildcards; archived b3 matches it but is left
        // out.
        assertEquals(listOf("Acme Studio"), businesses.observeEntitiesByQuery("%acme%").current()?.map { it.legalName })
        assertEquals(listOf("Acme Studio", "Zeta Works"), businesses.listEntityNames().map { it.legalName })
        // getCount includes the archived business, so it is 3, unlike the client count above.
        assertEquals(3, businesses.getCount())
        // 250 lies between 200 and 300, so only b3 is returned, even though it is archived.
        assertEquals(listOf("b3"), runBlocking { businesses.getEntitiesPage(250) }.map { it.id })
    }

    @Test
    fun timeTrackerRowIsStoredWithItsItemAndDeleted() {
        // The item row is written through the DAO first, so the tracker read back can carry the
        // item.
        db.itemDao().insertItem(com.mivotor.invoices.data.db.entities.DbItem("i1", "Consulting", 7, Money(9000), true))
        val trackers = TimeTrackerRepository(db)
        val item = Item(id = "i1", accountingEntityId = 7, name = "Consulting", price = Money(9000), taxable = true)
        val tracker = TimeTracker(startTime = 1000L, pauses = mutableListOf(TrackerPause(2000L, 3000L)), item = item, state = TimeTrackerState.Paused)
        trackers.saveTimeTracker(tracker)

        val read = trackers.getTimeTracker()!!
        assertEquals(1000L, read.startTime)
        assertEquals(listOf(TrackerPause(2000L, 3000L)), read.pauses)
        assertEquals("Consulting", read.item?.name)
        assertEquals(TimeTrackerState.Paused, read.state)
        // The stream emits the list of stored trackers; its first emission holds only this one.
        assertEquals(listOf(1000L), trackers.observeTimeTracker().blockingFirst().map { it.startTime })

        trackers.deleteTimeTracker(tracker)
        assertNull(trackers.getTimeTracker())
    }

    @Test
    fun badgesAreReadAsMenuAndSubMenu() {
        // Rows are written with raw SQL; the stored text is read back as the Badge.Menu and
        // Badge.SubMenu constants of the same names, and NULL as null.
        db.openHelper.writableDatabase.execSQL("INSERT INTO badges (menu, subMenu) VALUES ('Invoices', 'InvoiceSyncError'), ('More', NULL)")

        val badges = BadgeRepository(db).getKey().blockingFirst()

        assertEquals(listOf(Badge.Menu.Invoices, Badge.Menu.More), badges.map { it.menu })
        assertEquals(listOf(Badge.SubMenu.InvoiceSyncError, null), badges.map { it.subMenu })
    }
}
