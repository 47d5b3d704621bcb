/*
 * Runs report queries and InvoiceRepository's client copy on an in-memory Room database. The
 * invoice() helper fixes entity 7, client c1 "Acme" and a June day at UTC midnight. One test
 * checks both ends of the date range and the currency filter. The other checks which sent states
 * take an edited client's new name.
 */
package app.data.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.reports.InvoiceRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportQueriesTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()

    private val invoices = InvoiceRepository(db)

    @After
    fun close() = db.close()

    /**
     * UTC midnight makes each day's millis the same on every machine, whatever its time zone.
     */
    private fun day(d: Int) = DateTime(2024, 6, d, 0, 0, DateTimeZone.UTC)

    private fun invoice(id: String, d: Int, code: String, state: CommonDoc.SentState = CommonDoc.SentState.SENT) = Invoice(
        id = id, accountingEntityId = 7, currency = Currency(code, code), number = id, issueDate = day(d),
        sentState = state, documentClient = DocumentClient(clientId = "c1", name = "Acme"),
        template = Template(), uiFormatter = null, docHistory = listOf(DocHistory()),
    )

    @Test
    fun reportPeriodQueriesTakeBothEndsAndTheCurrency() {
        // The rows are a on day 1 (EUR), b on day 15 (EUR), c on day 15 (USD) and d on day 30
        // (EUR).
        invoices.insertInvoices(listOf(invoice("a", 1, "EUR"), invoice("b", 15, "EUR"), invoice("c", 15, "USD"), invoice("d", 30, "EUR")))
        val dao = db.documentDao()

        // Both bounds are inclusive: a on day 1 and b and c on day 15 are in, and d on day 30 is
        // out.
        assertEquals(listOf("a", "b", "c"), dao.getInvoicesBetween(day(1).millis, day(15).millis).map { it.invoice.id }.sorted())
        // Same range with the currency passed between the two bounds: EUR drops c, leaving a and
        // b.
        assertEquals(listOf("a", "b"), dao.getInvoicesByClientAndDate(day(1).millis, "EUR", day(15).millis).map { it.invoice.id }.sorted())
    }

    @Test
    fun editedClientIsCopiedOntoItsDraftAndCompletedDocumentsOnly() {
        invoices.insertInvoices(listOf(
            invoice("draft", 1, "EUR", CommonDoc.SentState.DRAFT),
            invoice("sent", 2, "EUR", CommonDoc.SentState.SENT),
        ))

        // blockingGet waits until the copy is written, so the reads below see it.
        invoices.observeInvoicesForClient(Client(id = "c1", accountingEntityId = 7, email = "new@acme.test", name = "Acme Renamed"))
            .blockingGet()

        assertEquals("Acme Renamed", invoices.findInvoiceByNumber("draft").documentClient?.name)
        // The SENT invoice keeps the name copied at issue; only the draft takes "Acme Renamed".
        assertEquals("Acme", invoices.findInvoiceByNumber("sent").documentClient?.name)
    }
}
