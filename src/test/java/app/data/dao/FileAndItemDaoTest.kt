/*
 * Checks the file and item DAOs against an in-memory Room database. JUnit builds a new one for
 * each test, and close() shuts it afterwards. The file tests follow the sync flag through insert
 * and update into getFilesForSync. The item test covers lookup by entity and name, dropping
 * archived rows from lists, and the updatedAt cut-off.
 */
package app.data.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbFile
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.Tax
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileAndItemDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun filesMarkedSyncedLeaveTheUploadList() {
        val files = db.fileDao()
        files.insert(DbFile("logo", false))
        files.insert(DbFile("photo", false))

        // Inserting "logo" again replaces its row rather than adding one: the list ends as just
        // "photo". So insert acts as an upsert on the id, and true takes the file off the upload
        // list.
        files.insert(DbFile("logo", true))

        assertEquals(listOf("photo"), files.getFilesForSync().blockingGet().map { it.id })
    }

    @Test
    fun updatingAFileKeepsItsRow() {
        val files = db.fileDao()
        files.insert(DbFile("logo", true))

        // Setting the flag back to false puts "logo" back on the list, so false means the file
        // still has to be uploaded.
        files.update(DbFile("logo", false))

        assertEquals(listOf("logo"), files.getFilesForSync().blockingGet().map { it.id })
    }

    @Test
    fun itemsAreSavedFoundByNameAndArchivedOnesLeftOutOfLists() {
        val items = db.itemDao()
        items.insertItem(DbItem("i1", "Tea", 7, Money(500), true, Tax("VAT", 10.0), updatedAt = 100))
        items.insertItem(DbItem("i2", "Cake", 7, Money(900), false, updatedAt = 300))
        items.insertItem(DbItem("i3", "Old tea", 7, Money(100), false, archived = true, updatedAt = 300))

        assertEquals(Tax("VAT", 10.0), items.findItem(7, "Tea")?.tax)
        // i3 is archived, so the list leaves it out, while getAllItems on the next line still
        // counts all three rows.
        assertEquals(listOf("Tea", "Cake"), items.getItemsList().map { it.name })
        assertEquals(3, items.getAllItems().size)
        // Only i2 and i3 have updatedAt 300, above the cut-off of 200; i1 at 100 is left out. The
        // archived i3 is kept, and the ids are sorted because order is not part of the check.
        assertEquals(listOf("i2", "i3"), runBlocking { items.getUpdatedAfter(200) }.map { it.id }.sorted())
    }
}
