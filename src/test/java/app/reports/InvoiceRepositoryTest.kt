/*
 * Covers InvoiceRepository on a fresh in-memory database for each test: round trips with items,
 * payments, taxes and address; replacement on re-save; next-number and duplicate-number rules;
 * paging by range, currency and query; paid-status sums; archiving; and the sync query. One
 * builder fixes every field except id, number and payments, and tests change the rest with apply,
 * so each assertion isolates a single rule.
 */
package app.reports

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.Template
import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), Database::class.java
    ).allowMainThreadQueries().build()

    private val repository = InvoiceRepository(db)

    @After
    fun close() = db.close()

    /**
     * The total 12100 is the subtotal 10000 (1000 + 9000 from the items) plus 21% VAT of 2100.
     * Items are given with order 1 before order 0, so the read can show sorting by order.
     */
    private fun invoice(id: String, number: String, payments: List<Payment> = emptyList()) = Invoice(
        id = id,
        accountingEntityId = 7,
        currency = Currency("EUR", "€"),
        number = number,
        payments = payments.toMutableList(),
        taxes = mutableListOf(Tax("VAT", 21.0)),
        shippingAddress = Address(city = "Lyon"),
        total = Money(12100),
        subtotal = Money(10000),
        documentClient = DocumentClient(clientId = "c1", name = "Acme", email = "a@acme.test"),
        documentLegalEntity = DocumentLegalEntity(legalName = "My Shop", legalEntityId = "le1"),
        documentItems = listOf(
            DocumentItem(itemName = "Tea", price = Money(500), qty = 2.0, order = 1, taxable = true, total = Money(1000)),
            DocumentItem(itemName = "Cup", price = Money(9000), qty = 1.0, order = 0, total = Money(9000)),
        ),
        template = Template(),
        uiFormatter = null,
        docHistory = listOf(DocHistory()),
    )

    @Test
    fun savedInvoiceReloadsWithItemsClientBusinessAndPayments() {
        val paid = Payment(id = "p1", amount = Money(2000), type = PaymentMethodType.OTHER)
        repository.saveInvoice(invoice("i1", "INV-001", listOf(paid)))

        val read = repository.findInvoiceByNumber("i1")

        assertEquals("INV-001", read.number)
        assertEquals(Currency("EUR", "€"), read.currency)
        // Read back sorted by the order field, so Cup (0) comes before Tea (1), although Tea was
        // listed first.
        assertEquals(listOf("Cup", "Tea"), read.documentItems.map { it.itemName })
        // qty is a Double, hence the zero delta; index 1 is Tea after sorting.
        assertEquals(2.0, read.documentItems[1].qty, 0.0)
        assertTrue(read.documentItems[1].taxable)
        assertEquals("Acme", read.documentClient?.name)
        assertEquals("My Shop", read.documentLegalEntity?.legalName)
        assertEquals(listOf(Money(2000)), read.payments.map { it.amount })
        assertEquals(listOf(Tax("VAT", 21.0)), read.taxes)
        assertEquals("Lyon", read.shippingAddress?.city)
        assertEquals(Money(12100), read.total)
    }

    @Test
    fun savingAgainReplacesItemsAndPaymentsInsteadOfAddingThem() {
        repository.saveInvoice(invoice("i1", "INV-001", listOf(Payment(id = "p1", amount = Money(100)))))
        val edited = invoice("i1", "INV-001", listOf(Payment(id = "p2", amount = Money(300))))
        // The second save keeps one item and swaps payment p1 for p2 under the same id, so
        // leftover child rows would show up in the read.
        edited.documentItems = edited.documentItems.take(1)
        repository.saveInvoice(edited)

        val read = repository.findInvoiceByNumber("i1")
        assertEquals(1, read.documentItems.size)
        assertEquals(listOf("p2"), read.payments.map { it.id })
        // Still a single invoice row, because the same id was saved again.
        assertEquals(1, repository.countInvoices())
    }

    @Test
    fun nextNumberFollowsTheLastNumbersPattern() {
        // With no invoices stored, the suggested number is 001.
        assertEquals("001", repository.getLastNumber())
        repository.saveInvoice(invoice("i1", "INV-009"))
        // The digits after the prefix are incremented and keep their width: INV-009 gives INV-010.
        assertEquals("INV-010", repository.getLastNumber())
    }

    @Test
    fun numberIsTakenOnlyByAnotherInvoice() {
        repository.saveInvoice(invoice("i1", "INV-001"))
        // The second argument is the id to ignore: from another id the number is taken, and from
        // its owner's id it is not.
        assertTrue(repository.existsByNumber("INV-001", "other"))
        assertFalse(repository.existsByNumber("INV-001", "i1"))
    }

    private fun PagingSource<Int, InvoiceData>.firstPage() = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    /**
     * The id doubles as the number, and the issue date is midnight UTC on the given day of the
     * month.
     */
    private fun dated(id: String, day: Int, currency: Currency, payments: List<Payment> = emptyList()) =
        invoice(id, id, payments).apply {
            issueDate = DateTime(2024, 5, day, 0, 0, DateTimeZone.UTC)
            this.currency = currency
        }

    @Test
    fun rangePagingFiltersByCurrencyAndDateAndSumsFollowThePaidStatus() {
        val eur = Currency("EUR", "€")
        val usd = Currency("USD", "$")
        repository.insertInvoices(listOf(
            dated("paid", 3, eur, listOf(Payment(id = "p", amount = Money(12100)))),
            dated("open", 10, eur),
            dated("dollars", 11, usd),
            dated("late", 28, eur),
        ))
        // The range runs from day 1 to day 20, so late (day 28) is outside and the other three are
        // inside.
        val from = DateTime(2024, 5, 1, 0, 0, DateTimeZone.UTC).millis
        val to = DateTime(2024, 5, 20, 0, 0, DateTimeZone.UTC).millis

        // Euros only, newest first: open (day 10) comes before paid (day 3), and dollars and late
        // are dropped.
        assertEquals(listOf("open", "paid"), repository.invoicesPagingSourceInRange(eur, from, to).firstPage().map { it.invoice.id })
        // A null currency removes the currency filter, so dollars (day 11) now leads.
        assertEquals(listOf("dollars", "open", "paid"), repository.invoicesPagingSourceInRange(null, from, to).firstPage().map { it.invoice.id })
        // Currency with no date bound, so late (day 28) appears and leads.
        assertEquals(listOf("late", "open", "paid"), repository.invoicesPagingSourceByCurrency(eur).firstPage().map { it.invoice.id })
        // Both euro invoices in range total 12100 each. Status 1 gives their sum of 24200, while
        // statuses 2 and 3 each select one of them; only paid has a payment covering its whole
        // total.
        assertEquals(12100L, repository.sumTotalsInRange(2, from, to, eur))
        assertEquals(12100L, repository.sumTotalsInRange(3, from, to, eur))
        assertEquals(24200L, repository.sumTotalsInRange(1, from, to, eur))
        // Both sides are compared as sets, so order is not checked.
        assertEquals(listOf(usd, eur).toSet(), repository.listCurrencies().toSet())
    }

    @Test
    fun archivedInvoicesLeaveTheListsButKeepTheirRow() {
        repository.saveInvoice(invoice("i1", "INV-001"))
        repository.saveInvoice(invoice("i2", "INV-002").apply { archived = true })

        // A null currency lists every invoice except the archived one.
        assertEquals(listOf("i1"), repository.invoicesPagingSourceByCurrency(null).firstPage().map { it.invoice.id })
        assertEquals(listOf("i1"), repository.listInvoiceIds().map { it.id })
        // The archived row still exists and is counted.
        assertEquals(2, repository.countInvoices())
    }

    @Test
    fun searchMatchesItemClientOrNumberPrefix() {
        repository.saveInvoice(invoice("i1", "INV-001"))
        // Only i2's client name starts with the lower-case query, so the match ignores case; the
        // shared item names and both numbers do not match it.
        repository.saveInvoice(invoice("i2", "X-9").apply { documentClient = DocumentClient(clientId = "c2", name = "Globex") })

        assertEquals(listOf("i2"), repository.invoicesPagingSourceByQuery("glob").firstPage().map { it.invoice.id })
    }

    @Test
    fun rowsChangedSinceATimeAreTheOnesSyncPushes() {
        repository.saveInvoice(invoice("old", "1").apply { updatedAt = 100 })
        repository.saveInvoice(invoice("new", "2").apply { updatedAt = 300 })

        // Only the row with updatedAt 300 is past 200.
        assertEquals(listOf("new"), runBlocking { repository.getInvoicesPage(200) }.map { it.id })
    }
}
