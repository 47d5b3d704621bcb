/*
 * Reads estimate rows from the sales table of an SQLite database and turns each into an Estimate
 * entity. The related business entity, client, line items, payment options and uploaded photos
 * come from further queries keyed by the row's id. getAll walks the cursor and calls mapRow for
 * each row, while mapRow opens nested cursors that are each closed by use and leaves the outer
 * cursor on its current row. Each estimate gets a freshly generated id; the stored id is used only
 * to look up related rows. Subtotal and total are recomputed from the items after the entity is
 * built.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import currencies.CurrencyEntry
import data.dao.ImagesRepository
import data.dao.ImagesRepository.ImageType
import app.di.AppUtils
import app.format.UiFormatter
import app.currency.GetSystemCurrency
import app.logging.AppLogger
import app.database.BaseRepository
import app.database.CursorReader.Companion.getBoolean as readBoolean
import app.database.CursorReader.Companion.getDateTime as readDateTime
import app.database.CursorReader.Companion.getDouble as readDouble
import app.database.CursorReader.Companion.getDecodedImage as readImage
import app.database.CursorReader.Companion.getMoney as readMoney
import org.joda.time.DateTime
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import ids.IdGenerator

/**
 * imagesRepository is passed to every image read, getSelectedAccountingEntityId supplies the
 * accounting entity attached to each estimate, and getSystemCurrency is the fallback when a row
 * has no currencyId.
 */
class EstimateRepository(
    private val imagesRepository: ImagesRepository,
    private val getSelectedAccountingEntityId: AccountingPreferences,
    private val getSystemCurrency: GetSystemCurrency,
) : BaseRepository() {

    /**
     * Uses the same type = 'estimate' filter as getAll, so the count includes rows that getAll may
     * later skip.
     */
    override fun count(db: SQLiteDatabase): Int =
        queryCount(db, "SELECT COUNT(id) FROM sales WHERE type = 'estimate'")

    /**
     * Returns estimates in cursor order. A row whose mapRow gives null because it has no id is
     * dropped without a log line, and a row that throws is logged and skipped so the remaining
     * rows are still mapped.
     */
    override fun getAll(db: SQLiteDatabase): List<Estimate> {
        val estimates = mutableListOf<Estimate>()
        AppLogger.info("Map estimates")
        db.rawQuery("SELECT * FROM sales WHERE type = 'estimate'", emptyArray()).use { cursor ->
            while (cursor.moveToNext()) {
                runCatching {
                    cursor.mapRow(db)?.let { estimates += it }
                }.onFailure {
                    AppLogger.info("Can't map estimate")
                    AppUtils.logError(it)
                }
            }
        }
        return estimates
    }

    // INTEGER and FLOAT values are returned as their text form; read errors are logged and give null
    private fun Cursor.readString(name: String): String? {
        // getColumnIndexOrThrow throws for an unknown column, so a missing column ends up logged
        // and read as null rather than failing the caller.
        return runCatching {
            val index = getColumnIndexOrThrow(name)
            // runCatching takes an inline lambda, so this return leaves readString itself with
            // null and does not log.
            if (isNull(index)) return null
            val value = when (getType(index)) {
                Cursor.FIELD_TYPE_INTEGER -> getLong(index)
                Cursor.FIELD_TYPE_FLOAT -> getFloat(index)
                Cursor.FIELD_TYPE_STRING -> getString(index)
                else -> throw RuntimeException("Type ${getType(index)} for field $name is NOT supported")
            }
            value.toString()
        }.onFailure { AppLogger.error(it) }.getOrNull()
    }

    private fun Cursor.mapRow(db: SQLiteDatabase): Estimate? {
        // Without a stored id none of the related rows can be found, so the whole row is skipped.
        val id = readString("id") ?: return null
        // The entity id is new on every call, so mapping the same row twice gives two estimates
        // with different ids.
        val docId = IdGenerator.generateId()
        // Both a null and an empty number become "N/A".
        val number = readString("number").orEmpty().ifEmpty { "N/A" }
        AppLogger.info("Found estimate with docId: $id, number $number")

        val currencyId = readString("currencyId")
        val amountCurrency = if (currencyId != null) {
            AppLogger.info("Estimate currencyId ${currencyId}")
            // A code found in CurrencyEntry.CURRENCIES keeps its symbol, an unknown code such as
            // "XYZ" becomes Currency("XYZ", "") with an empty symbol, and a null currencyId falls
            // back to the system currency.
            val entry = CurrencyEntry.CURRENCIES.find { it.code == currencyId }
            val currency = if (entry == null) {
                Currency(currencyId, "")
            } else {
                Currency(entry.code, entry.symbol)
            }
            AppLogger.info("Estimate currency $currency")
            currency
        } else getSystemCurrency()

        // A missing or unreadable date becomes the Unix epoch instead of null.
        val estimateFor = readDateTime("date") ?: DateTime(0L)

        val taxValue = readMoney("taxValue")

        // The row's own signatureImage is used first. Only when it is null is the business
        // entity's signature read, and only for sales with autoSigned = 1 whose beId matches a
        // business entity.
        val signatureImage = readImage(
            name = "signatureImage",
            type = ImageType.SIGNATURE,
            imagesRepository = imagesRepository
        ) ?: db.rawQuery(
            "SELECT be.signatureImage FROM business_entities be, sales s WHERE s.autoSigned = 1 AND be.id = s.beId AND s.id = ?",
            arrayOf(id)
        ).use { cursor ->
            if (!cursor.moveToFirst()) null
            else cursor.readImage("signatureImage", ImageType.SIGNATURE, imagesRepository)
        }

        val businessEntityId = readString("beId")
        // No beId means no legal entity; otherwise readLegalEntity reads only the first matching
        // row.
        val legalEntity = businessEntityId?.let { id ->
            db.rawQuery(
                "SELECT * from business_entities WHERE id = ?",
                arrayOf(id)
            ).use { cursor ->
                cursor.readLegalEntity()
            }
        }

        val clientId = readString("clientId")
        val client = clientId?.let { id ->
            db.rawQuery(
                "SELECT * from clients WHERE id = ?",
                arrayOf(id)
            ).use { cursor -> cursor.readClient() }
        }

        // The inner join with products leaves out items whose productId has no product row, and
        // positions follow the query's result order.
        val items = mutableListOf<DocumentItem>()
        db.rawQuery(
            "SELECT si.*, p.name from sale_items si, products p WHERE si.saleId = ? AND si.productId = p.id",
            arrayOf(id)
        ).use { cursor ->
            AppLogger.info("Estimate try to parse items")
            var position = 0
            while (cursor.moveToNext()) {
                val total = cursor.readMoney("total")
                val name = cursor.readString("name") ?: ""
                val amount = cursor.readDouble("amount")
                val price = cursor.readMoney("price")
                // The sale's whole tax is placed on the first item only, so three items with
                // taxValue 12 carry 12, 0 and 0. Every item is marked taxable.
                items += DocumentItem(
                    taxAmount = if (position == 0) taxValue else Money.ZERO,
                    subtotal = total,
                    total = total,
                    itemName = name,
                    price = price,
                    qty = amount,
                    taxable = true,
                    order = position
                )
                AppLogger.info("Estimate found item")
                position++
            }
        }

        // Each wallet adds its name and description on separate lines, then a blank line if either
        // was present, so one wallet "Bank" with description "Acct 1" gives "Bank\nAcct 1\n\n".
        // With no linked wallets the result is an empty string.
        val paymentInstructions = db.rawQuery(
            "SELECT w.name, w.description FROM wallets w, sale_payment_options spo WHERE w.id = spo.walletId AND spo.saleId = ?",
            arrayOf(id)
        ).use { cursor ->
            AppLogger.info("Estimate try to parse payment instructions")
            val str = buildString {
                while (cursor.moveToNext()) {
                    val name = cursor.readString("name")
                    val description = cursor.readString("description")
                    name?.let { append(it).append('\n') }
                    description?.let { append(it).append('\n') }
                    if (name != null || description != null) append('\n')
                }
            }
            AppLogger.info("Estimate payment instructions parsed")
            str
        }

        AppLogger.info("Estimate try to parse photos")
        // Photo ids are collected first and their data is read afterwards, one query per id.
        val photoIds = mutableListOf<String>()
        db.rawQuery(
            "SELECT id FROM uploaded_images WHERE saleId = ? AND isDeleted = 0",
            arrayOf(id)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                cursor.readString("id")?.let {
                    photoIds += it
                }
            }
        }
        AppLogger.info("Estimate photoIds: ${photoIds.size}")
        // A photo whose read throws is logged and dropped, and mapNotNull also drops photos whose
        // data reads as null, so photos can be shorter than photoIds.
        val photos = photoIds.mapNotNull { photoId ->
            runCatching {
                db.rawQuery(
                    "SELECT data FROM uploaded_images WHERE id = ? LIMIT 1",
                    arrayOf(photoId),
                ).use { cursor ->
                    var data: String? = null
                    // LIMIT 1 gives at most one row, so the loop yields that row's data or null.
                    while (cursor.moveToNext()) {
                        data = cursor.readImage("data", ImageType.PHOTO, imagesRepository)
                    }
                    data
                }
            }.onFailure {
                AppUtils.logError(it)
            }.getOrNull()
        }
        AppLogger.info("Estimate parsed photos: ${photos.size}")

        // The shipping address is built from the sale row's own columns, even when they are all
        // null.
        val address = Address(
            addressLine1 = readString("addressLine1"),
            addressLine2 = readString("addressLine2"),
            city = readString("city"),
            country = readString("country"),
            postalCode = readString("postalCode"),
            state = readString("state")
        )

        // Both the amount and the percentage are copied, but the type is always PERCENTAGE.
        val discount = Discount(
            amount = readMoney("discountAmount"),
            percentage = readDouble("discountPercent"),
            type = DiscountType.PERCENTAGE
        )

        // The sale holds a single tax, so the estimate gets exactly one Tax built from the label
        // and rate.
        val taxName = readString("taxLabel")
        val taxRate = readDouble("taxRate")
        val tax = Tax(
            name = taxName,
            rate = taxRate
        )

        // One timestamp feeds both updatedAt and the only history entry, so they match.
        val modified = System.currentTimeMillis()
        val accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId()

        // The stored template and number format are not read; every estimate gets a default
        // Template, US_FORMAT and ON_TOTAL tax.
        val estimate = Estimate(
            id = docId,
            accountingEntityId = accountingEntityId,
            currency = amountCurrency,
            issueDate = estimateFor,
            note = readString("note"),
            number = number,
            taxType = TaxType.ON_TOTAL,
            taxIncluded = readBoolean("taxInclusive"),
            paymentInstructions = paymentInstructions,
            photos = photos,
            shippingAddress = address,
            shippingAmount = readMoney("deliveryCost"),
            signature = signatureImage,
            subtotal = readMoney("subtotal"),
            taxes = mutableListOf(tax),
            discount = discount,
            terms = readString("terms"),
            total = readMoney("totalAmount"),
            documentClient = client,
            documentLegalEntity = legalEntity,
            documentItems = items,
            updatedAt = modified,
            archived = readBoolean("isDeleted"),
            template = Template(),
            uiFormatter = UiFormatter.US_FORMAT,
            docHistory = mutableListOf(DocHistory(timestamp = modified)),
        )

        // The stored subtotal is replaced by the sum of item totals, so items of 40 and 60 give
        // 100 whatever the subtotal column held.
        estimate.subtotal = estimate.documentItems.fold(Money(0L)) { sum, item -> sum + item.total!! }
        with(estimate) {
            // The total is recomputed, not taken from totalAmount. Example: subtotal 100, discount
            // 10, shipping 5 and tax not included gives 95 plus totalTax. A missing discount
            // amount or item total is read as 0 (readMoney), so nothing throws here.
            total = subtotal!! - discount!!.amount!! + (shippingAmount ?: Money.ZERO) +
                    (if (taxIncluded) Money.ZERO else totalTax)
        }

        return estimate
    }

    /**
     * Reads only the first row of the cursor. It gives null when there is no row or no id, and
     * adds an address only when line1 is non-empty.
     */
    private fun Cursor.readLegalEntity(): DocumentLegalEntity? {
        AppLogger.info("Estimate try to parse company")
        if (!moveToFirst()) return null
        val id = readString("id") ?: return null

        val companyName = readString("name").orEmpty().ifEmpty { "N/A" }
        val line1 = readString("line1")
        val address = if (line1.isNullOrEmpty()) null else Address(addressLine1 = line1)
        val logo = readImage(
            name = "imageData",
            type = ImageType.LOGO,
            imagesRepository = imagesRepository
        )

        val companyEntity = DocumentLegalEntity(
            legalEntityId = id,
            legalName = companyName,
            phone = readString("phone"),
            email = readString("email"),
            website = readString("webSite"),
            address = address,
            logo = logo,
        )

        AppLogger.info("Estimate company parsed")

        return companyEntity
    }

    /**
     * Gives null when there is no row or when the id or name is missing. The billing address line
     * holds the contact column, and the shipping address line holds shippingAdressName.
     */
    private fun Cursor.readClient(): DocumentClient? {
        AppLogger.info("Estimate try to parse client")
        if (!moveToFirst()) return null
        val id = readString("id") ?: return null
        val name = readString("name") ?: return null
        val clientAddress = Address(addressLine1 = readString("contact"))
        val shippingAdress = Address(addressLine1 = readString("shippingAdressName"))

        val client = DocumentClient(
            clientId = id,
            name = name,
            mobilePhone = readString("mobile"),
            phone = readString("phone"),
            email = readString("email"),
            billingAddress = clientAddress,
            shippingAddress = shippingAdress,
            note = readString("note"),
        )

        AppLogger.info("Estimate client parsed")

        return client
    }

}
