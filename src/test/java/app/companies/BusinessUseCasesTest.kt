/*
 * Create, edit and archive one business on an in-memory app database. LegalEntitySaver writes,
 * LegalEntityRepository reads, and ArchiveLegalEntityUseCase archives, all over one
 * LocalLegalEntityRepository. The checks are that saving stamps a newer updatedAt, that an edit
 * keeps the same row, and that archiving keeps the row but drops it from the name list.
 */
package app.companies

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.onboarding2.LegalEntityRepository
import app.onboarding2.LegalEntitySaver
import app.reports.LocalLegalEntityRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The business use cases the editors and the list share (Get/Update/ArchiveLegalEntityUseCase),
 * on the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessUseCasesTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()
    /**
     * One repository shared by all three use cases, so each step sees the previous one's writes.
     */
    private val businesses = LocalLegalEntityRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun businessIsCreatedEditedAndArchived() = runBlocking {
        val update = LegalEntitySaver(businesses)
        val get = LegalEntityRepository(businesses)

        update.updateLegalEntityTimestamp(LegalEntity(id = "b1", accountingEntityId = 7, legalName = "Acme Studio", updatedAt = 1))
        val created = get.loadLegalEntity("b1")!!
        assertTrue(created.updatedAt > 1)

        // copy keeps id "b1", so this edits the same row, and the name list still shows one entry.
        update.updateLegalEntityTimestamp(created.copy(email = "hi@acme.test", taxNumber = "DE123"))
        assertEquals("DE123", get.loadLegalEntity("b1")!!.taxNumber)
        assertEquals(listOf("Acme Studio"), businesses.listEntityNames().map { it.legalName })

        // Although it is named deleteLegalEntity, the row remains: it is found again below with
        // archived set to true, but it is gone from listEntityNames.
        ArchiveLegalEntityUseCase(businesses).deleteLegalEntity(get.loadLegalEntity("b1")!!)
        assertTrue(get.loadLegalEntity("b1")!!.archived)
        assertEquals(emptyList<String>(), businesses.listEntityNames().map { it.legalName })
    }
}
