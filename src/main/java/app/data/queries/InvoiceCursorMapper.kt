/*
 * Converts rows of the `sales` table whose type is 'invoice' into Invoice entities, together with
 * their business entity, client, items, payments, status, payment options and photos. getAll walks
 * the sales cursor and hands each row to mapInvoice. mapInvoice reads the sale's columns through
 * readStringSafe and the CursorReader helpers, and runs one query per related table keyed by the
 * sale id. Images are read through the injected ImagesRepository, the accounting entity comes from
 * AccountingPreferences, and the fallback currency comes from GetSystemCurrency. Once the entity
 * is built, its subtotal and total are recomputed from the mapped items rather than taken from the
 * stored columns.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import currencies.CurrencyEntry
import app.format.UiFormatter
import ids.IdGenerator
import data.dao.ImagesRepository
import data.dao.ImagesRepository.ImageType
import app.logging.AppLogger
import app.database.BaseRepository
import app.database.CursorReader.Companion.getBoolean as readBoolean
import app.database.CursorReader.Companion.getDateTime as readDateTime
import app.database.CursorReader.Companion.getDouble as readDouble
import app.database.CursorReader.Companion.getDecodedImage as readImage
import app.database.CursorReader.Companion.getMoney as readMoney
import org.joda.time.DateTime
import app.logging.AppLogger.logError
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.currency.GetSystemCurrency

/**
 * Keeps no state between calls apart from the three injected collaborators, and reads only from
 * the SQLiteDatabase passed to each method.
 */
class InvoiceCursorMapper(
    private val imagesRepository: ImagesRepository,
    private val getSelectedAccountingEntityId: AccountingPreferences,
    private val getSystemCurrency: GetSystemCurrency
) : BaseRepository() {
    /**
     * Uses the same type = 'invoice' filter as getAll, so it counts the rows getAll visits. getAll
     * may return fewer invoices when rows fail to map or have no id.
     */
    override fun count(db: SQLiteDatabase): Int =
        queryCount(db, "SELECT COUNT(id) FROM sales WHERE type = 'invoice'")
    /** Transformará todas as faturas da tabela `sales` */
    override fun getAll(database: SQLiteDatabase): List<Invoice> {
        val invoices = mutableListOf<Invoice>()

        AppLogger.info("Map invoices")
        // Each row is mapped inside its own try/catch, so a failure in one invoice is logged and
        // skipped and the loop goes on. A null from mapInvoice (no id) also just leaves that row
        // out.
        database.rawQuery("SELECT * FROM sales WHERE type = 'invoice'", arrayOf()).use { invoicesCursor ->
            while (invoicesCursor.moveToNext()) {
                try {
                    mapInvoice(database, invoicesCursor)?.let(invoices::add)
                } catch (t: Throwable) {
                    AppLogger.info("Can't map invoice")
                    logError(t)
                }
            }
        }

        return invoices
    }

    /**
     * Reads any column as an optional string and never lets an exception escape. NULL yields null,
     * and TEXT is returned as it is. A BLOB value or a missing column throws inside the try, is
     * logged and gives null. Example: an INTEGER 42 gives "42", and a FLOAT 1.5, read as Float,
     * gives "1.5".
     */
    private fun readStringSafe(cursor: Cursor, column: String): String? {
        return try {
            if (cursor.getType(cursor.getColumnIndexOrThrow(column)) == Cursor.FIELD_TYPE_NULL) {
                null
            } else {
                val index = cursor.getColumnIndexOrThrow(column)
                val value: Any? = when (val type = cursor.getType(index)) {
                    Cursor.FIELD_TYPE_NULL -> throw RuntimeException("Field $column is null")
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(index)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(index)
                    else -> throw RuntimeException("Type $type for field $column is NOT supported")
                }
                // INTEGER and FLOAT values are returned as their text form, so numeric ids are
                // kept.
                value?.toString()
            }
        } catch (e: Throwable) {
            AppLogger.error(e)
            null
        }
    }

    /**
     * Builds one Invoice from the row invoicesCursor is positioned on; it never moves that cursor
     * and runs its other queries on database. docId, the sale's own id, is used only to join
     * related tables, while the Invoice receives a freshly generated id.
     */
    private fun mapInvoice(database: SQLiteDatabase, invoicesCursor: Cursor): Invoice? {
        val docId = readStringSafe(invoicesCursor, "id") ?: return null
        val invoiceId = IdGenerator.generate()
        val num = readStringSafe(invoicesCursor, "number")
        // A missing or empty number becomes "N/A".
        val number = if (num.isNullOrEmpty()) "N/A" else num
        AppLogger.info("Found invoice with docId: $docId, number $number")

        // The code is looked up in CurrencyEntry.CURRENCIES only to find its symbol. An unknown
        // code is still kept, with an empty symbol, and only a null currencyId falls back to the
        // system currency.
        val currency = readStringSafe(invoicesCursor, "currencyId")?.let { currencyId ->
            AppLogger.info("Invoice currencyId $currencyId")
            val ec = CurrencyEntry.CURRENCIES.firstOrNull { it.code == currencyId }
            val currencyEntity = if (ec == null) Currency(currencyId, "") else Currency(ec.code, ec.symbol)
            AppLogger.info("Invoice currency $currencyEntity")
            currencyEntity
        } ?: getSystemCurrency()

        // The epoch, DateTime(0L), stands for "no date" here and for dueDate below.
        var issueDate = DateTime(0L)
        invoicesCursor.readDateTime("date")?.let { date -> issueDate = date }

        var dueDate = DateTime(0L)
        invoicesCursor.readDateTime("dueDate")?.let { date -> dueDate = date }

        // Any stored due date other than the epoch gives CUSTOM_DATE. A dueDate that could not be
        // read keeps the epoch and gives ON_RECEIPT.
        val dueDateType =
            if (dueDate != DateTime(0L)) {
                DueType.CUSTOM_DATE
            } else {
                DueType.ON_RECEIPT
            }

        // Read once here and attached later to the first item only.
        val taxValue = invoicesCursor.readMoney("taxValue")

        // The sale's own signature image takes precedence, and the query below is only a fallback
        // when it is absent.
        var companySignature: String? = null
        invoicesCursor.readImage("signatureImage", ImageType.SIGNATURE, imagesRepository)?.also { image ->
            companySignature = image
        }

        // autoSigned
        if (companySignature == null) {
            // Borrows the business entity's signature only when the sale has autoSigned = 1 and
            // its beId points at that entity.
            database.rawQuery(
                "SELECT be.signatureImage FROM business_entities be, sales s WHERE s.autoSigned = 1 AND be.id = s.beId AND s.id = ?",
                arrayOf(docId)
            ).use { signatureCursor ->
                if (signatureCursor.moveToFirst()) {
                    signatureCursor.readImage("signatureImage", ImageType.SIGNATURE, imagesRepository)?.also { image ->
                        companySignature = image
                    }
                }
            }
        }

        var company: DocumentLegalEntity? = null
        val clientId = readStringSafe(invoicesCursor, "beId")

        // empresa
        if (clientId != null) {
            // Only the first matching row is used. The company is built only if that row has an
            // id, a missing or blank name becomes "N/A", and an address is set only when line1 is
            // non-empty.
            database.rawQuery("SELECT * from business_entities WHERE id = ?", arrayOf(clientId)).use { companiesCursor ->
                AppLogger.info("Invoice try to parse company")
                if (companiesCursor.moveToFirst()) {
                    // obter dados empresa
                    readStringSafe(companiesCursor, "id")?.let { id ->
                        val name = readStringSafe(companiesCursor, "name")
                        val companyName = if (name.isNullOrEmpty()) "N/A" else name

                        company = DocumentLegalEntity(
                            companyName,
                            readStringSafe(companiesCursor, "email"),
                            phone = readStringSafe(companiesCursor, "phone"),
                            website = readStringSafe(companiesCursor, "webSite"),
                            logo = companiesCursor.readImage("imageData", ImageType.LOGO, imagesRepository),
                            address = readStringSafe(companiesCursor, "line1")?.takeIf { it.isNotEmpty() }
                                ?.let { Address(it) },
                            legalEntityId = id
                        )

                        AppLogger.info("Invoice company parsed")
                    }
                }
            }
        }

        // cliente
        var client: DocumentClient? = null
        val clientKey = readStringSafe(invoicesCursor, "clientId")

        if (clientKey != null) {
            // The client is built only when its row has both an id and a name. Otherwise client
            // stays null and the invoice carries no client.
            database.rawQuery("SELECT * from clients WHERE id = ?", arrayOf(clientKey)).use { clientsCursor ->
                AppLogger.info("Invoice try to parse client")
                if (clientsCursor.moveToFirst()) {
                    // obter dados do cliente da fatura
                    readStringSafe(clientsCursor, "id")?.let { id ->
                        readStringSafe(clientsCursor, "name")?.let { name ->
                            client = DocumentClient(
                                id,
                                billingAddress = Address(readStringSafe(clientsCursor, "contact")),
                                shippingAddress = Address(readStringSafe(clientsCursor, "shippingAdressName")),
                                email = readStringSafe(clientsCursor, "email"),
                                mobilePhone = readStringSafe(clientsCursor, "mobile"),
                                name = name,
                                note = readStringSafe(clientsCursor, "note"),
                                phone = readStringSafe(clientsCursor, "phone")
                            )
                            AppLogger.info("Invoice client parsed")
                        }
                    }
                }
            }
        }

        val items: MutableList<DocumentItem> = mutableListOf()

        // calcular items
        database.rawQuery(
            "SELECT si.*, p.name FROM sale_items si, products p WHERE si.saleId = ? AND si.productId = p.id",
            arrayOf(docId)
        ).use { itemCursor ->
            AppLogger.info("Invoice try to parse items")
            while (itemCursor.moveToNext()) {
                // obter item da fatura
                val total = itemCursor.readMoney("total")
                val description = readStringSafe(itemCursor, "name").orEmpty()
                val quantity = itemCursor.readDouble("amount")
                val price = itemCursor.readMoney("price")
                // aplicar imposto unico se nenhum item foi adicionado a fatura
                val itemTaxValue = if (items.isEmpty()) {
                    taxValue
                } else Money.ZERO
                // order is the list size before the add, so items are numbered 0, 1, 2 in cursor
                // order. Both subtotal and total take the stored line total.
                items.add(
                    DocumentItem(
                        subtotal = total,
                        total = total,
                        taxAmount = itemTaxValue,
                        itemName = description,
                        price = price,
                        qty = quantity,
                        taxable = true,
                        order = items.size
                    )
                )
                AppLogger.info("Invoice item parsed")
            }
        }

        // pagamentos
        val payments: MutableList<Payment> = mutableListOf()
        // The joins with sales and wallets mean a payment whose wallet row is missing is not
        // returned.
        database.rawQuery("SELECT sp.sum, w.name FROM sales s, sale_payments sp, wallets w WHERE s.id = sp.saleId AND w.id = sp.walletId AND s.id = ?", arrayOf(docId))
            .use { paymentCursor ->
                AppLogger.info("Invoice try to parse payments")
                while (paymentCursor.moveToNext()) {
                    // obter pagamento da fatura
                    val paymentValue = paymentCursor.readMoney("sum")
                    // Wallet names are matched case-insensitively by substring, in the order
                    // listed. "PayPal Wallet" gives PAY_PAL, and a name containing both "bank" and
                    // "check" gives BANK_ACCOUNT.
                    val name = readStringSafe(paymentCursor, "name")?.lowercase().orEmpty()

                    val payment = when {
                        name.contains("paypal") -> PaymentMethodType.PAY_PAL
                        name.contains("bank") -> PaymentMethodType.BANK_ACCOUNT
                        name.contains("check") -> PaymentMethodType.CHECK
                        else -> PaymentMethodType.OTHER
                    }

                    // Each payment gets a new id, so the sale_payments row id is not carried over.
                    payments.add(Payment(IdGenerator.generate(), paymentValue, payment))
                    AppLogger.info("Invoice payment parsed")
                }
            }

        // obter dados do estado da fatura
        var sentState = CommonDoc.SentState.DRAFT
        val statusId = readStringSafe(invoicesCursor, "saleStatusId")
        // um id nulo é procurado como "null"
        database.rawQuery("SELECT name FROM sale_statuses WHERE id = ? LIMIT 1", arrayOf(statusId.toString())).use { statusCursor ->
            AppLogger.info("Invoice try to parse sentState")
            // If no status row is found, reading the name fails inside readStringSafe and yields
            // null, so sentState stays DRAFT. The same happens for any name not listed, while
            // "Paid" and "Delivered" both map to VIEWED.
            statusCursor.moveToFirst()
            when (readStringSafe(statusCursor, "name")) {
                "Shipped" -> sentState = CommonDoc.SentState.SENT
                "New" -> sentState = CommonDoc.SentState.DRAFT
                "Paid" -> sentState = CommonDoc.SentState.VIEWED
                "Delivered" -> sentState = CommonDoc.SentState.VIEWED
            }
        }

        // opções de pagamento
        val paymentOptions = StringBuilder()
        // Builds free text from the wallets offered for this sale: name and description each on
        // their own line, then a blank line when either was present. Example: "Cash" with no
        // description gives "Cash\n\n".
        database.rawQuery(
            "SELECT w.name, w.description FROM wallets w, sale_payment_options spo WHERE w.id = spo.walletId AND spo.saleId = ?",
            arrayOf(docId)
        ).use { payOptionsCursor ->
            while (payOptionsCursor.moveToNext()) {
                val name = readStringSafe(payOptionsCursor, "name")
                val desc = readStringSafe(payOptionsCursor, "description")
                name?.let { paymentOptions.append(it).append('\n') }
                desc?.let { paymentOptions.append(it).append('\n') }

                if (name != null || desc != null) {
                    paymentOptions.append('\n')
                }
            }
        }

        // obter fotografias
        val photoIds: MutableList<String> = mutableListOf()
        AppLogger.info("Invoice try to parse photos")
        // Ids are collected first and the image data is read in a second pass, one query per id.
        // Rows flagged isDeleted are left out.
        database.rawQuery("SELECT id FROM uploaded_images WHERE saleId = ? AND isDeleted = 0", arrayOf(docId)).use { pCursor ->
            while (pCursor.moveToNext()) {
                readStringSafe(pCursor, "id")?.let(photoIds::add)
            }
        }
        AppLogger.info("Invoice photoIds: ${photoIds.size}")

        val photos: MutableList<String> = mutableListOf()
        // runCatching isolates each photo, so one unreadable image is logged and skipped while the
        // others are kept.
        photoIds.forEach { pId ->
            runCatching {
                database.rawQuery("SELECT data FROM uploaded_images WHERE id = ? LIMIT 1", arrayOf(pId)).use { dataCursor ->
                    while (dataCursor.moveToNext()) {
                        dataCursor.readImage("data", ImageType.PHOTO, imagesRepository)?.also(photos::add)
                    }
                }
            }.onFailure {
                logError(it)
            }
        }
        AppLogger.info("Invoice parsed photos: ${photos.size}")

        // The shipping address comes from the sale's own address columns, not from the client's
        // shipping address.
        val address = Address(
            readStringSafe(invoicesCursor, "addressLine1"),
            readStringSafe(invoicesCursor, "addressLine2"),
            readStringSafe(invoicesCursor, "city"),
            country = readStringSafe(invoicesCursor, "country"),
            postalCode = readStringSafe(invoicesCursor, "postalCode"),
            state = readStringSafe(invoicesCursor, "state"),
        )

        // The discount carries both the stored amount and percentage under the PERCENTAGE type.
        // The total computed below subtracts only amount.
        val discountApplied = Discount(
            amount = invoicesCursor.readMoney("discountAmount"),
            percentage = invoicesCursor.readDouble("discountPercent"),
            type = DiscountType.PERCENTAGE,
        )


        // A single tax entry is built from the sale's label and rate.
        val taxes = mutableListOf(
            Tax(
                name = readStringSafe(invoicesCursor, "taxLabel"),
                rate = invoicesCursor.readDouble("taxRate")
            )
        )

        // The same timestamp is used for the history entry and updatedAt, so both show the moment
        // of mapping, not the sale's original times.
        val createTime = System.currentTimeMillis()
        // Every mapped invoice is assigned to the accounting entity selected at mapping time,
        // whatever entity the sale came from.
        val currentAccountingId = getSelectedAccountingEntityId.getCurrentEntityId()

        // archived is taken from isDeleted, so deleted sales are still mapped, only marked as
        // archived. taxType, template and formatter are fixed values rather than read from the
        // row.
        val invoice = Invoice(
            invoiceId,
            currentAccountingId,
            currency,
            dueDate,
            issueDate,
            dueDateType,
            taxType = TaxType.ON_TOTAL,
            taxIncluded = invoicesCursor.readBoolean("taxInclusive"),
            shippingAddress = address,
            discount = discountApplied,
            shippingAmount = invoicesCursor.readMoney("deliveryCost"),
            paymentInstructions = paymentOptions.toString(),
            taxes = taxes,
            sentState = sentState,
            payments = payments,
            number = number,
            docHistory = mutableListOf(DocHistory(timestamp = createTime)),
            total = invoicesCursor.readMoney("totalAmount"),
            archived = invoicesCursor.readBoolean("isDeleted"),
            documentLegalEntity = company,
            note = readStringSafe(invoicesCursor, "note"),
            documentClient = client,
            shippingTrackNumber = readStringSafe(invoicesCursor, "fulfillmentTrackingNumber"),
            documentItems = items,
            terms = readStringSafe(invoicesCursor, "terms"),
            signature = companySignature,
            photos = photos,
            subtotal = invoicesCursor.readMoney("subtotal"),
            updatedAt = createTime,
            template = Template(),
            uiFormatter = UiFormatter.US_FORMAT,
        )

        // The stored subtotal and totalAmount are overwritten here. Subtotal becomes the sum of
        // item totals. Total subtracts the discount amount, adds shipping, and adds totalTax only
        // when tax is not included. Example: items of 50 and 30 give a subtotal of 80. A discount
        // of 8, shipping of 5 and a totalTax of 6 then give 83, or 77 when taxInclusive is set.
        val totalItems = items.fold(Money(0L)) { total, item -> total.plus(item.total) }
        invoice.subtotal = totalItems
        invoice.total = invoice
            .subtotal
            .minus(discountApplied.amount)
            .plus(invoice.shippingAmount ?: Money.ZERO)
            .plus(if (!invoice.taxIncluded) invoice.totalTax else Money.ZERO)

        return invoice
    }
}
