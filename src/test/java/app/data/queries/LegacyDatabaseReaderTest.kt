package app.data.queries

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.auth.AuthModule
import app.billing.AccountingEntitiesLoader
import app.config.TestServer
import app.currency.GetSystemCurrency
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.PaymentMethodType
import data.dao.ImagesRepository
import data.local.LocalDatabaseHelper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.data.Database
import saldo.utils.entities.Money
import storage.StorageHolder
import java.io.File

/**
 * The old app's database (dbv1) read through LocalDatabaseHelper and the mappers the old-data
 * migration picks for each type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyDatabaseReaderTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    // Left open: AccountingsModule keeps the DAO of the first account database it is given.
    private val accountDb = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    /**
     * Each image call returns empty or nothing, and saveAndUpload never emits, so reading old rows
     * touches no files.
     */
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = null
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = Uri.EMPTY
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = Single.never()
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = Single.just(emptyList())
    }

    @Test
    fun clientsItemsAndInvoicesOfTheOldDatabaseAreReadForTheCurrentEntity() {
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        StorageHolder.database = accountDb
        // Started before AccountingsModule is first built, so its client points at it.
        TestServer.server
        // 7 is the accountingEntityId that every client and invoice read below is expected to
        // carry.
        AccountingEntitiesLoader.repository.setCurrentEntityId(7)
        val current = AccountingPreferences(AccountingEntitiesLoader)
        val helper = LocalDatabaseHelper(context, noImages, current, GetSystemCurrency())
        // Every table and row written here is what the reads below are checked against, so
        // changing a value here changes the expected results.
        helper.writableDatabase.apply {
            execSQL("CREATE TABLE clients (id TEXT, name TEXT, contact TEXT, shippingAdressName TEXT, email TEXT, mobile TEXT, phone TEXT, note TEXT, isDeleted INTEGER)")
            execSQL("CREATE TABLE products (id TEXT, name TEXT, isDeleted INTEGER)")
            execSQL("CREATE TABLE product_prices (productId TEXT, value REAL, date TEXT)")
            execSQL("CREATE TABLE business_entities (id TEXT, name TEXT, email TEXT, phone TEXT, webSite TEXT, line1 TEXT, imageData TEXT, signatureImage TEXT)")
            execSQL("CREATE TABLE sales (id TEXT, type TEXT, number TEXT, currencyId TEXT, date TEXT, dueDate TEXT, beId TEXT, clientId TEXT, saleStatusId TEXT, taxValue REAL, taxLabel TEXT, taxRate REAL, taxInclusive INTEGER, discountAmount REAL, discountPercent REAL, deliveryCost REAL, subtotal REAL, totalAmount REAL, isDeleted INTEGER, autoSigned INTEGER, signatureImage TEXT, note TEXT)")
            execSQL("CREATE TABLE sale_items (saleId TEXT, productId TEXT, amount REAL, price REAL, total REAL)")
            execSQL("CREATE TABLE sale_payments (saleId TEXT, walletId TEXT, sum REAL)")
            execSQL("CREATE TABLE sale_payment_options (saleId TEXT, walletId TEXT)")
            execSQL("CREATE TABLE wallets (id TEXT, name TEXT, description TEXT)")
            execSQL("CREATE TABLE sale_statuses (id TEXT, name TEXT)")
            execSQL("CREATE TABLE uploaded_images (id TEXT, saleId TEXT, data TEXT, isDeleted INTEGER)")
            // c2 is deleted and has an empty name; it is read back archived and named "N/A".
            execSQL("INSERT INTO clients VALUES ('c1', 'Acme', 'Main St 1', NULL, 'a@acme.test', NULL, NULL, NULL, 0), ('c2', '', NULL, NULL, NULL, NULL, NULL, NULL, 1)")
            // p1 and p2 differ only by surrounding spaces; p3 is deleted.
            execSQL("INSERT INTO products VALUES ('p1', 'Tea', 0), ('p2', ' Tea ', 0), ('p3', 'Cake', 1)")
            // p2 has no price row.
            execSQL("INSERT INTO product_prices VALUES ('p1', 2.5, '2020-01-01'), ('p3', 4, '2020-01-01')")
            execSQL("INSERT INTO business_entities VALUES ('b1', 'My Shop', 'me@shop.test', NULL, NULL, 'Market 2', NULL, NULL)")
            // s1 stores 999 as its subtotal and total, yet the invoice is read with a total of
            // 103.00, so the reader recomputes the total from the lines, discount, shipping and
            // tax rather than using the stored amount.
            execSQL("INSERT INTO sales VALUES ('s1', 'invoice', 'INV-9', 'EUR', '2021-03-04 10:11:12.000', NULL, 'b1', 'c1', 'st1', 8, 'VAT', 8, 0, 10, 0, 5, 999, 999, 0, 0, NULL, 'thanks')")
            // s2 is an estimate, which is why the invoice reader counts only s1.
            execSQL("INSERT INTO sales VALUES ('s2', 'estimate', 'E-1', 'EUR', NULL, NULL, NULL, NULL, NULL, 0, NULL, 0, 0, 0, 0, 0, 0, 0, 0, 0, NULL, NULL)")
            // The lines carry their own prices, 10 and 60 (not the product prices 2.5 and 4),
            // giving 4 × 10 = 40 and 1 × 60 = 60.
            execSQL("INSERT INTO sale_items VALUES ('s1', 'p1', 4, 10, 40), ('s1', 'p3', 1, 60, 60)")
            execSQL("INSERT INTO wallets VALUES ('w1', 'My PayPal', 'pay@shop.test')")
            // The 20 paid through wallet w1 is read as Money(2000), so amounts are kept in cents.
            execSQL("INSERT INTO sale_payments VALUES ('s1', 'w1', 20)")
            execSQL("INSERT INTO sale_statuses VALUES ('st1', 'Shipped')")
        }
        val repository = helper.repository

        val clients = ClientMapper(repository.getSelectedAccountingEntityId).getAll(helper.readableDatabase)
        assertEquals(listOf("Acme" to false, "N/A" to true), clients.map { it.name to it.archived })
        assertEquals(listOf(7L, 7L), clients.map { it.accountingEntityId })

        val items = ItemListQuery(repository.getSelectedAccountingEntityId)
        // Two of the three product rows are counted. Yet the trimmed names read back are Tea and
        // Cake, so the deleted Cake row is still among those getAll returns.
        assertEquals(2, items.count(helper.readableDatabase))
        assertEquals(setOf("Tea", "Cake"), items.getAll(helper.readableDatabase).map { it.name.trim() }.toSet())

        val invoices = InvoiceCursorMapper(repository.imagesRepository, repository.getSelectedAccountingEntityId, repository.getSystemCurrency)
        assertEquals(1, invoices.count(helper.readableDatabase))
        val invoice = invoices.getAll(helper.readableDatabase).single()
        assertEquals("INV-9", invoice.number)
        assertEquals(7L, invoice.accountingEntityId)
        assertEquals("EUR", invoice.currency.code)
        assertEquals(listOf("Tea", "Cake"), invoice.documentItems.map { it.itemName })
        assertEquals("Acme", invoice.documentClient?.name)
        assertEquals("My Shop", invoice.documentLegalEntity?.legalName)
        // The wallet named "My PayPal" comes back as the PAY_PAL method type.
        assertEquals(listOf(PaymentMethodType.PAY_PAL to Money(2000)), invoice.payments.map { it.type to it.amount })
        // s1's status row is named Shipped, and the invoice is read as SENT.
        assertEquals(CommonDoc.SentState.SENT, invoice.sentState)
        // 40 + 60 of items, less 10 discount, plus 5 shipping and 8 tax not included.
        assertEquals(Money(10300), invoice.total)
        helper.close()
    }
}
