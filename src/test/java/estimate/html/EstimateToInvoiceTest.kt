/*
 * Converts a saved estimate into an invoice against an in-memory Room database, then saves it
 * through InvoiceUpdater. An invoice numbered INV-9 is stored first, so the new invoice's number
 * is expected to continue from it. The test then reads the saved invoice back. It checks the new
 * id and number, the copied entity, client, items and total, and that the sent state is back to
 * draft. A last check confirms that the estimate's own number did not change.
 */
package estimate.html

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.invoice.flow.InvoiceUpdater
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EstimateToInvoiceTest {

    /**
     * Each test instance gets its own in-memory database; main-thread queries are allowed because
     * the test calls the repositories directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), Database::class.java)
        .allowMainThreadQueries().build()
    /**
     * Both repositories share one database, so the mapper sees the invoices saved here.
     */
    private val invoices = InvoiceRepository(db)
    private val estimates = EstimateRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun estimateBecomesTheNextNumberedInvoice() = runBlocking {
        // The stored INV-9 is the number the next invoice is counted from, so INV-10 is expected
        // below.
        invoices.saveInvoice(Invoice(id = "i0", accountingEntityId = 3, currency = Currency("EUR", "€"), number = "INV-9",
            template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        val estimate = estimates.saveEstimate(Estimate(
            id = "e1", accountingEntityId = 3, currency = Currency("EUR", "€"), number = "EST-001",
            documentClient = DocumentClient(clientId = "c1", name = "Acme"),
            documentItems = listOf(DocumentItem(itemName = "Tea", price = Money(500), qty = 4.0, order = 0, total = Money(2000))),
            subtotal = Money(2000), total = Money(2000), sentState = CommonDoc.SentState.SENT,
            template = Template(), uiFormatter = null, docHistory = listOf(DocHistory()),
        ))

        // The mapper gets the invoice repository through the holder, presumably to pick the next
        // number; the result is saved in the next step.
        val invoice = EstimateToInvoiceMapper(InvoicesRepositoryHolder(invoices), estimate).map()
        InvoiceUpdater(invoices).updateInvoice(invoice)

        // The saved invoice is looked up by the id the mapper gave it.
        val saved = invoices.findInvoiceByNumber(invoice.id)
        // The invoice gets an id of its own instead of reusing the estimate's.
        assertNotEquals("e1", saved.id)
        assertEquals("INV-10", saved.number)
        assertEquals(3L, saved.accountingEntityId)
        assertEquals("Acme", saved.documentClient?.name)
        assertEquals(listOf("Tea"), saved.documentItems.map { it.itemName })
        assertEquals(Money(2000), saved.total)
        // The estimate was SENT, but the new invoice starts as a draft.
        assertEquals(CommonDoc.SentState.DRAFT, saved.sentState)
        // the estimate stays as it was
        assertEquals("EST-001", estimates.findEstimateByNumber("e1").number)
    }
}
