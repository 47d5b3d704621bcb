/*
 * Exercises EstimateRepository on an in-memory database: saving and then reading by id, a
 * date-range paging source, and the updatedAt query that sync pushes from. One helper builds every
 * estimate with the same account, client, business and single item, and all dates are midnight
 * UTC, so results depend only on id, number, issue date, updatedAt and the archived flag.
 */
package app.reports

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Template
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EstimateRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()

    private val repository = EstimateRepository(db)

    @After
    fun close() = db.close()

    /**
     * Midnight UTC keeps the millis the same in any machine time zone, so range bounds compare
     * exactly.
     */
    private fun day(d: Int) = DateTime(2024, 3, d, 0, 0, DateTimeZone.UTC)

    private fun estimate(id: String, number: String, issued: DateTime, updatedAt: Long = 1) = Estimate(
        id = id,
        accountingEntityId = 7,
        currency = Currency("USD", "$"),
        issueDate = issued,
        number = number,
        total = Money(4500),
        documentClient = DocumentClient(clientId = "c1", name = "Globex"),
        documentLegalEntity = DocumentLegalEntity(legalName = "My Shop"),
        documentItems = listOf(DocumentItem(itemName = "Design", price = Money(4500), order = 0, total = Money(4500))),
        updatedAt = updatedAt,
        template = Template(),
        uiFormatter = null,
        docHistory = listOf(DocHistory()),
    )

    /**
     * Loads the first page of up to 20 rows with no key and no placeholders; the cast fails the
     * test if an Error or Invalid result comes back.
     */
    private fun PagingSource<Int, EstimateData>.firstPage() = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun savedEstimateReloadsWithItemsClientAndBusiness() {
        repository.saveEstimate(estimate("e1", "EST-001", day(2)))

        // The lookup is given the id, not the number.
        val read = repository.findEstimateByNumber("e1")

        assertEquals("EST-001", read.number)
        assertEquals(day(2), read.issueDate)
        assertEquals("Globex", read.documentClient?.name)
        assertEquals("My Shop", read.documentLegalEntity?.legalName)
        assertEquals(listOf("Design"), read.documentItems.map { it.itemName })
        // After EST-001 the expected next number is EST-002: the numeric suffix is incremented and
        // the prefix kept.
        assertEquals("EST-002", repository.getLastNumber())
    }

    @Test
    fun dateRangePagingListsOnlyEstimatesIssuedInsideNewestFirst() {
        repository.insertEstimates(listOf(
            estimate("e1", "1", day(1)), estimate("e2", "2", day(10)), estimate("e3", "3", day(20)),
        ))
        // e4 is issued inside the range but archived, so it must be left out.
        val archived = estimate("e4", "4", day(12)).apply { archived = true }
        repository.saveEstimate(archived)

        // The range is day 5 to day 25: e1 (day 1) falls before it, e2 and e3 are inside, and e4
        // is archived.
        val page = repository.estimatesPagingSourceInRange(day(5).millis, day(25).millis).firstPage()

        // Newest issue date first, so day 20 comes before day 10.
        assertEquals(listOf("e3", "e2"), page.map { it.estimate.id })
        // Each page row carries its loaded items as well as the estimate.
        assertEquals(listOf("Design"), page[0].documentItems.map { it.itemName })
    }

    @Test
    fun rowsChangedSinceATimeAreTheOnesSyncPushes() {
        repository.saveEstimate(estimate("old", "1", day(1), updatedAt = 100))
        repository.saveEstimate(estimate("new", "2", day(2), updatedAt = 300))

        // With 200 as the time, only the row with updatedAt 300 is newer; the row with 100 is not.
        val changed = runBlocking { repository.getEstimatesPage(200) }

        assertEquals(listOf("new"), changed.map { it.id })
    }
}
