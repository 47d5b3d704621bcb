/*
 * Stores estimates and their attached client, legal-entity and item rows in a Room database,
 * implementing the abstract EstimateDao. Writes go through insertion adapters whose bind methods
 * fill SQL parameters by position. They turn money into Long values, flags into 1 or 0, enums into
 * their names and nested objects into JSON text through one shared EntityJsonConverter. Reads that
 * return EstimateData run in a transaction: one pass over the estimates rows collects ids,
 * loadClients, loadLegalEntities and loadItems fill id-keyed maps in batches of at most 999 ids,
 * and a second pass builds each result. Paged, search and change queries only bind a statement and
 * hand it to EstimateListLoader, EstimateCursorReader or EstimateListFetcher.
 */
package app.data.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.json.EntityJsonConverter
import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.DbFile
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.db.entities.estimate.DbEstimate
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import app.format.UiFormatter
import saldo.utils.entities.Money

/**
 * Concrete EstimateDao bound to one RoomDatabase. Three kinds of state are built once per instance
 * and reused by every call: the JSON converter, the insertion adapters for estimates, document
 * clients, legal entities and items, and the shared DELETE-by-docId statements. getNextNumber,
 * saveEstimates and saveEstimate keep their logic in EstimateDao and are only wrapped here in a
 * database transaction.
 */
@Suppress("unchecked", "deprecation")
class EstimateDao2(@JvmField val database: RoomDatabase) : EstimateDao() {

    /**
     * Single EntityJsonConverter instance shared by every bind and read in this class for the JSON
     * columns: taxes, addresses, photos, template, history, item tax and item discount. The money
     * and tax-type conversions are called on EntityJsonConverter itself rather than on this
     * instance.
     */
    @JvmField val converters = EntityJsonConverter()

    /**
     * Insert-or-replace adapter for one DbEstimate row, used by insertEstimate.
     * EntityInsertionAdapter prepares the SQL from createQuery and then calls bind for each
     * entity. The column list in the SQL and the parameter indices in bind must stay in step:
     * parameter n fills the n-th listed column.
     */
    val estimateInsertAdapter =
        object : EntityInsertionAdapter<DbEstimate>(database) {
            // Lists all 29 estimates columns with 29 placeholders. Under OR REPLACE, a row that
            // conflicts with the new one on a unique or primary key constraint is deleted first
            // and the new row takes its place. A repeated insert of the same estimate therefore
            // overwrites it instead of throwing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `estimates` (`id`,`accounting_entity_id`,`currency_code`,`currency_symbol`,`discount_amount`,`discount_input`,`discount_percentage`,`tax_type`,`issue_date`,`note`,`number`,`payment_instructions`,`signature`,`sent_state`,`subtotal_amount`,`tax_included`,`tax_rate`,`taxes`,`terms`,`total_amount`,`shipping_address`,`shipping_amount`,`photos`,`created_at`,`updated_at`,`archived`,`template`,`uiFormatter`,`history`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills parameters 1 to 29 from the entity in column order. Nullable text binds NULL
            // when absent. Non-null Kotlin primitives such as accountingEntityId,
            // discountPercentage, issueDate, taxRate, the two timestamps and the two flags are
            // always bound directly, so those columns never receive NULL from this adapter.
            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbEstimate
            ) {
                // Unlike the child tables, the estimate key has no nullif wrapper: the id string
                // is bound exactly as the caller supplies it.
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                // accountingEntityId is a non-null Long; findByNumber later reads this column back
                // for a given estimate id.
                statement.bindLong(2, entity.accountingEntityId)
                // Currency code and symbol may be bound as NULL here, but every estimate reader
                // asserts both non-null. A row saved with either missing makes any read that
                // reaches it throw NullPointerException.
                if (entity.currencyCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.currencyCode)
                }
                if (entity.currencySymbol == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.currencySymbol)
                }
                // Money values are stored as the Long returned by
                // EntityJsonConverter.moneyToCents, or NULL when that returns null. The readers
                // turn the Long back with moneyFromCents, so the two helpers must agree on the
                // scale.
                val _tmp: Long? = EntityJsonConverter.moneyToCents(entity.discountAmount)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp)
                }
                if (entity.discountInput == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.discountInput!!)
                }
                // discountPercentage and, further down, taxRate are plain doubles stored without
                // conversion.
                statement.bindDouble(7, entity.discountPercentage)
                // The tax type is stored by enum constant name (TaxType.name) and read back
                // through EntityJsonConverter.taxTypeFromString. Renaming a TaxType constant
                // changes what gets written, and older rows then depend on how taxTypeFromString
                // treats the old text.
                val _tmp_1: String? = entity.taxType?.name
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                // issue_date is what getPage filters with BETWEEN and what the listing queries
                // sort on first.
                statement.bindLong(9, entity.issueDate)
                // Note, payment instructions, signature and terms are optional text; NULL here
                // reads back as null with no assertion.
                if (entity.note == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.note!!)
                }
                // number is asserted non-null when an estimate is read, and getAll, getLastNumber,
                // existsWithPrefix and getSnapshot all query this column.
                if (entity.number == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.number)
                }
                if (entity.paymentInstructions == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.paymentInstructions!!)
                }
                if (entity.signature == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.signature!!)
                }
                // sentState is stored as the constant's exact name. The when is an expression over
                // the enum, so adding a SentState constant stops compilation here until it is
                // mapped. The reader __CommonDoc_SentState_enumToString must be extended too, or
                // it throws IllegalArgumentException for the new text.
                if (entity.sentState == null) {
                    statement.bindNull(14)
                } else {
                    val _tmp_2: String? = when (entity.sentState) {
                        null -> null
                        CommonDoc.SentState.DRAFT -> "DRAFT"
                        CommonDoc.SentState.COMPLETED -> "COMPLETED"
                        CommonDoc.SentState.SENT -> "SENT"
                        CommonDoc.SentState.VIEWED -> "VIEWED"
                        CommonDoc.SentState.PRINTED -> "PRINTED"
                    }
                    statement.bindString(14, _tmp_2!!)
                }
                // Subtotal uses the same moneyToCents encoding; on read it is asserted non-null.
                val _tmp_3: Long? = EntityJsonConverter.moneyToCents(entity.subtotal)
                if (_tmp_3 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmp_3)
                }
                // Booleans are stored as 1 for true and 0 for false. The readers treat any
                // non-zero value as true, so a stored 2 also reads back as true.
                val _tmp_4: Int = if (entity.taxIncluded) 1 else 0
                statement.bindLong(16, _tmp_4.toLong())
                statement.bindDouble(17, entity.taxRate)
                // The tax list becomes one JSON text value from the shared converter. If
                // taxListToJson returns null the column is NULL, and taxListFromJson receives that
                // null on read.
                val _tmp_5: String? = this@EstimateDao2.converters.taxListToJson(entity.taxes)
                if (_tmp_5 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmp_5)
                }
                if (entity.terms == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, entity.terms!!)
                }
                // Total uses the same moneyToCents encoding and is asserted non-null on read, like
                // discount and subtotal.
                val _tmp_6: Long? = EntityJsonConverter.moneyToCents(entity.total)
                if (_tmp_6 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, _tmp_6)
                }
                // Shipping address is JSON from addressToJson, the same encoding used for client
                // billing and shipping addresses and for the legal-entity address.
                val _tmp_7: String? = this@EstimateDao2.converters.addressToJson(entity.shippingAddress)
                if (_tmp_7 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmp_7)
                }
                // shippingAmount is the one estimate money field read back without a non-null
                // assertion. A NULL here comes back as whatever moneyFromCents returns for null.
                val _tmp_8: Long? = EntityJsonConverter.moneyToCents(entity.shippingAmount)
                if (_tmp_8 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmp_8)
                }
                // Photos are a list of strings stored as one JSON text value via stringListToJson.
                val _tmp_9: String? = this@EstimateDao2.converters.stringListToJson(entity.photos)
                if (_tmp_9 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmp_9)
                }
                // Creation and update times are plain Longs. getUpdatedAfter compares updated_at
                // with a caller value and getLastNumber picks the row with the largest created_at,
                // so saves must keep these values consistent for ordering.
                statement.bindLong(24, entity.createdAt)
                statement.bindLong(25, entity.updatedAt)
                // archived is written as 0 or 1. getAll, getEstimates, getPage, getSettings,
                // getSnapshot and existsWithPrefix keep only rows with archived = 0, so setting it
                // true hides the estimate from them without deleting it.
                val _tmp_10: Int = if (entity.archived) 1 else 0
                statement.bindLong(26, _tmp_10.toLong())
                // Template is JSON via templateToJson; a null result binds NULL and reads back
                // through templateFromJson.
                val _tmp_11: String? = this@EstimateDao2.converters.templateToJson(entity.template)
                if (_tmp_11 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindString(27, _tmp_11)
                }
                // uiFormatter is optional: null binds NULL, otherwise the constant name is
                // written. As with sentState, the when must name every UiFormatter constant, and
                // __UiFormatter_enumToString must accept any new name or reads throw.
                if (entity.uiFormatter == null) {
                    statement.bindNull(28)
                } else {
                    val _tmp_12: String? = entity.uiFormatter?.let {
                        when (it) {
                            UiFormatter.US_FORMAT -> "US_FORMAT"
                            UiFormatter.CANADA_FORMAT -> "CANADA_FORMAT"
                            UiFormatter.UK_FORMAT -> "UK_FORMAT"
                            UiFormatter.EU_FORMAT -> "EU_FORMAT"
                        }
                    }
                    statement.bindString(28, _tmp_12!!)
                }
                // History entries are stored together as one JSON text value from
                // docHistoryListToJson.
                val _tmp_13: String? = this@EstimateDao2.converters.docHistoryListToJson(entity.history)
                if (_tmp_13 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmp_13)
                }
            }
        }

    // Constructed but not kept by this DAO
    init {
        object : EntityInsertionAdapter<DbFile>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `files` (`id`,`synced`) VALUES (?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbFile
            ) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                val _tmp: Int = if (entity.synced) 1 else 0
                statement.bindLong(2, _tmp.toLong())
            }
        }
    }

    /**
     * Insert-or-replace adapter for one DbDocumentClient, used by insertDocumentClient. Its ten
     * parameters map in order to the columns named in the SQL.
     */
    val clientInsertAdapter =
        object : EntityInsertionAdapter<DbDocumentClient>(database) {
            // nullif(?, 0) turns a pk of 0 into NULL and leaves any other value unchanged. A
            // client with pk 0 is written without an explicit key. A client with pk 7 is written
            // with key 7 and, under OR REPLACE, replaces a row already holding it.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `document_clients` (`pk`,`clientId`,`docId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbDocumentClient
            ) {
                // pk is a non-null Long and is always bound; 0 is the one value the SQL treats as
                // having no key.
                statement.bindLong(1, entity.pk)
                // clientId, docId and name are bound as NULL when missing, but loadClients asserts
                // all three non-null when it reads the row back. A client saved without them makes
                // every estimate read that loads it throw NullPointerException.
                if (entity.clientId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.clientId)
                }
                if (entity.docId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.docId)
                }
                // Billing and shipping addresses are each serialized separately through
                // addressToJson; either may be NULL and reads back as null.
                val _tmp: String? = this@EstimateDao2.converters.addressToJson(entity.billingAddress)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
                val _tmp_1: String? = this@EstimateDao2.converters.addressToJson(entity.shippingAddress)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_1)
                }
                // Email, mobile phone, note and phone are optional and bind NULL when missing.
                if (entity.email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.email!!)
                }
                if (entity.mobilePhone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.mobilePhone!!)
                }
                if (entity.name == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.name)
                }
                if (entity.note == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.note!!)
                }
                if (entity.phone == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.phone!!)
                }
            }
        }

    /**
     * Insert-or-replace adapter for one DbDocumentLegalEntity, used by insertDocumentLegalEntity.
     * It has thirteen parameters in the order of the column list.
     */
    val legalEntityInsertAdapter =
        object : EntityInsertionAdapter<DbDocumentLegalEntity>(database) {
            // Uses the same nullif(?, 0) rule on pk as the client adapter: 0 means no explicit
            // key, and any other value is written as given.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `document_legal_entities` (`pk`,`docId`,`legalName`,`email`,`taxNumber`,`noteForClients`,`phone`,`website`,`logo`,`signature`,`address`,`legalEntityId`,`disableStripePaymentLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbDocumentLegalEntity
            ) {
                statement.bindLong(1, entity.pk)
                // docId and legalName bind NULL when missing, yet loadLegalEntities asserts both
                // non-null. A row saved without them makes estimate reads throw.
                if (entity.docId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.docId)
                }
                if (entity.legalName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.legalName)
                }
                if (entity.email == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.email!!)
                }
                if (entity.taxNumber == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.taxNumber!!)
                }
                if (entity.noteForClients == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.noteForClients!!)
                }
                if (entity.phone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.phone!!)
                }
                if (entity.website == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.website!!)
                }
                if (entity.logo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.logo!!)
                }
                if (entity.signature == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.signature!!)
                }
                // The address is one JSON text column from addressToJson.
                val _tmp: String? = this@EstimateDao2.converters.addressToJson(entity.address)
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp)
                }
                if (entity.legalEntityId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.legalEntityId)
                }
                // disableStripePaymentLink is a non-null Boolean stored as 1 or 0 and read back as
                // true for any non-zero value.
                val _tmp_1: Int = if (entity.disableStripePaymentLink) 1 else 0
                statement.bindLong(13, _tmp_1.toLong())
            }
        }

    /**
     * Insert-or-replace adapter for one DbDocumentItem, used by insertDocumentItem. Each call
     * writes one line item, so an estimate with several items needs one insert per item.
     */
    val itemInsertAdapter =
        object : EntityInsertionAdapter<DbDocumentItem>(database) {
            // The order column is quoted with backticks because ORDER is an SQL keyword; the
            // SELECT in loadItems quotes it the same way. pk follows the nullif(?, 0) rule.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `document_items` (`pk`,`itemName`,`docId`,`total`,`subtotal`,`taxAmount`,`price`,`qty`,`isTaxable`,`tax`,`discount`,`order`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbDocumentItem
            ) {
                statement.bindLong(1, entity.pk)
                // itemName and docId bind NULL when missing, but loadItems asserts both non-null,
                // so such rows break later reads.
                if (entity.itemName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.itemName)
                }
                if (entity.docId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.docId)
                }
                // The four money fields (total, subtotal, tax amount and price) each go through
                // moneyToCents. loadItems asserts all four non-null on read, so a NULL in any of
                // them fails the read of that item.
                val _tmp: Long? = EntityJsonConverter.moneyToCents(entity.total)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                val _tmp_1: Long? = EntityJsonConverter.moneyToCents(entity.subtotal)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp_1)
                }
                val _tmp_2: Long? = EntityJsonConverter.moneyToCents(entity.taxAmount)
                if (_tmp_2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp_2)
                }
                val _tmp_3: Long? = EntityJsonConverter.moneyToCents(entity.price)
                if (_tmp_3 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_3)
                }
                // qty is a Double, so fractional quantities such as 1.5 are stored as given.
                statement.bindDouble(8, entity.qty)
                val _tmp_4: Int = if (entity.isTaxable) 1 else 0
                statement.bindLong(9, _tmp_4.toLong())
                // The item's single tax and discount are each stored as JSON text. Null results
                // bind NULL and come back through taxFromJson and discountFromJson.
                val _tmp_5: String? = this@EstimateDao2.converters.taxToJson(entity.tax)
                if (_tmp_5 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_5)
                }
                val _tmp_6: String? = this@EstimateDao2.converters.discountToJson(entity.discount)
                if (_tmp_6 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp_6)
                }
                // order is an Int widened to Long for binding; loadItems reads it back with
                // getInt. loadItems does not sort by it, so callers that need item order must sort
                // the list themselves.
                statement.bindLong(12, entity.order.toLong())
                if (entity.description == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.description!!)
                }
            }
        }

    // Constructed but not kept by this DAO
    init {
        object : EntityInsertionAdapter<DbItem>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `items` (`id`,`name`,`accountingEntityId`,`price`,`isTaxable`,`tax`,`description`,`createdAt`,`updatedAt`,`archived`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbItem
            ) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                if (entity.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.name)
                }
                statement.bindLong(3, entity.accountingEntityId)
                val _tmp: Long? = EntityJsonConverter.moneyToCents(entity.price)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                val _tmp_1: Int = if (entity.isTaxable) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: String? = this@EstimateDao2.converters.taxToJson(entity.tax)
                if (_tmp_2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp_2)
                }
                if (entity.description == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.description!!)
                }
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                val _tmp_3: Int = if (entity.archived) 1 else 0
                statement.bindLong(10, _tmp_3.toLong())
            }
        }
        object : EntityInsertionAdapter<DbDocumentLegalEntity>(database) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `document_legal_entities` (`pk`,`docId`,`legalName`,`email`,`taxNumber`,`noteForClients`,`phone`,`website`,`logo`,`signature`,`address`,`legalEntityId`,`disableStripePaymentLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbDocumentLegalEntity
            ) {
                statement.bindLong(1, entity.pk)
                if (entity.docId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.docId)
                }
                if (entity.legalName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.legalName)
                }
                if (entity.email == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.email!!)
                }
                if (entity.taxNumber == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.taxNumber!!)
                }
                if (entity.noteForClients == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.noteForClients!!)
                }
                if (entity.phone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.phone!!)
                }
                if (entity.website == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.website!!)
                }
                if (entity.logo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.logo!!)
                }
                if (entity.signature == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.signature!!)
                }
                val _tmp: String? = this@EstimateDao2.converters.addressToJson(entity.address)
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp)
                }
                if (entity.legalEntityId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, entity.legalEntityId)
                }
                val _tmp_1: Int = if (entity.disableStripePaymentLink) 1 else 0
                statement.bindLong(13, _tmp_1.toLong())
            }
        }
        object : EntityInsertionAdapter<DbDocumentClient>(database) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `document_clients` (`pk`,`clientId`,`docId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbDocumentClient
            ) {
                statement.bindLong(1, entity.pk)
                if (entity.clientId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.clientId)
                }
                if (entity.docId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.docId)
                }
                val _tmp: String? = this@EstimateDao2.converters.addressToJson(entity.billingAddress)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
                val _tmp_1: String? = this@EstimateDao2.converters.addressToJson(entity.shippingAddress)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_1)
                }
                if (entity.email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.email!!)
                }
                if (entity.mobilePhone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.mobilePhone!!)
                }
                if (entity.name == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.name)
                }
                if (entity.note == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.note!!)
                }
                if (entity.phone == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, entity.phone!!)
                }
            }
        }
        object : EntityDeletionOrUpdateAdapter<DbFile>(database) {
            override fun createQuery(): String =
                "DELETE FROM `files` WHERE `id` = ?"

            override fun bind(
                statement: SupportSQLiteStatement,
                entity: DbFile
            ) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
            }
        }
    }

    /**
     * Reusable DELETE of every document_items row for one docId, used by deleteDocumentItems.
     * SharedSQLiteStatement hands out a cached compiled statement through acquire and takes it
     * back through release, so each use must release what it acquired.
     */
    val deleteItemsStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM document_items WHERE docId = ?"
        }

    /**
     * Reusable DELETE of the legal-entity rows for one docId, used by deleteDocumentLegalEntities.
     */
    val deleteLegalEntitiesStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM document_legal_entities WHERE docId = ?"
        }

    /**
     * Reusable DELETE of the client rows for one docId, used by deleteDocumentClients.
     */
    val deleteClientsStatement =
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM document_clients WHERE docId = ?"
        }

    // Constructed but not kept by this DAO
    init {
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM estimates"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "UPDATE estimates SET updated_at=? WHERE id=?"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "UPDATE estimates SET signature=? WHERE id=?"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "UPDATE document_legal_entities SET logo=? WHERE docId=?"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM estimates WHERE id=?"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM document_legal_entities WHERE docId=?"
        }
        object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM document_clients WHERE docId=?"
        }
    }

    /**
     * Deletes every client row whose docId equals the argument. A null docId binds NULL, and since
     * docId = NULL is never true in SQL, that call deletes nothing. An id with no rows is not an
     * error; the statement simply affects zero rows.
     */
    override fun deleteDocumentClients(docId: String?) {
        // Room refuses blocking DAO calls from a thread that is in the middle of a suspending
        // transaction. This throws IllegalStateException in that case, before any statement is
        // acquired.
        this.database.assertNotSuspendingTransaction()
        // Borrows the shared compiled statement; the finally block below returns it whether or not
        // execution succeeds.
        val _stmt: SupportSQLiteStatement = this.deleteClientsStatement.acquire()
        if (docId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, docId)
        }
        // The DELETE runs in its own transaction. If the caller already began one, this nests
        // inside it and the outer transaction decides the final commit.
        this.database.beginTransaction()
        try {
            _stmt.execute()
            // Reached only if execute did not throw; without this mark, endTransaction rolls the
            // delete back.
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
            // Releasing after the transaction ends lets the next call reuse the statement even
            // when execute threw.
            this.deleteClientsStatement.release(_stmt)
        }
    }

    /**
     * Same pattern as deleteDocumentClients for document_items: all items of the document go in
     * one statement, and a null docId matches nothing.
     */
    override fun deleteDocumentItems(docId: String?) {
        this.database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = this.deleteItemsStatement.acquire()
        if (docId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, docId)
        }
        this.database.beginTransaction()
        try {
            _stmt.execute()
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
            this.deleteItemsStatement.release(_stmt)
        }
    }

    /**
     * Same pattern for document_legal_entities: every legal-entity row of the document is removed,
     * and a null docId removes nothing.
     */
    override fun deleteDocumentLegalEntities(docId: String?) {
        this.database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = this.deleteLegalEntitiesStatement.acquire()
        if (docId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, docId)
        }
        this.database.beginTransaction()
        try {
            _stmt.execute()
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
            this.deleteLegalEntitiesStatement.release(_stmt)
        }
    }

    /**
     * Counts all estimate rows, archived ones included. SELECT count(*) yields exactly one row, so
     * an empty table returns 0 from that row; the else branch covers a cursor with no rows at all.
     */
    override fun count3(): Int {
        val _sql: String = "SELECT count(*) FROM estimates"
        // Borrows a pooled query object with no arguments; the finally block returns it to the
        // pool after the cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            val _result: Int
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the number column of every non-archived estimate, in the order SQLite yields them,
     * since the query has no ORDER BY. Duplicate numbers appear once per row, and a NULL number
     * becomes a null entry. The list size therefore equals the count of non-archived rows.
     */
    override fun getAll(): ArrayList<String?> {
        val _sql: String = "SELECT number FROM estimates WHERE archived = 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            // Pre-sized to the row count so the list does not grow while filling.
            val _result: ArrayList<String?> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up the estimate whose id equals the docId parameter and returns its
     * accounting_entity_id. Returns null when no estimate has that id, when docId is null (id =
     * NULL matches nothing), or when the stored value is NULL.
     */
    override fun findByNumber(docId: String?): Long? {
        val _sql: String = "SELECT accounting_entity_id FROM estimates WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (docId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, docId)
        }
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            val _result: Long?
            if (_cursor.moveToFirst()) {
                // A row was found; a NULL cell still yields null rather than 0, because of the
                // isNull check.
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getLong(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Loads every estimate, archived ones included, with its client, legal entity and items
     * attached. The estimates query and the three child queries run in one transaction, so the
     * children are read from the same database state as the parent rows. A write landing between
     * the queries cannot pair an estimate with missing or newer children.
     */
    override fun getAllIds(): ArrayList<EstimateData> {
        val _sql: String = "SELECT * FROM estimates"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            // The true flag lets Room's query helper copy a windowed cursor into memory. This
            // keeps the two full passes below reading the same rows.
            val _cursor: Cursor = query(this.database, _statement, true)
            try {
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow throws if the SELECT * result lacks one of these columns,
                // for example after a schema change renamed it.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfAccountingEntityId: Int = getColumnIndexOrThrow(_cursor,
                    "accounting_entity_id")
                val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_cursor,
                    "currency_code")
                val _cursorIndexOfCurrencySymbol: Int = getColumnIndexOrThrow(_cursor,
                    "currency_symbol")
                val _cursorIndexOfDiscountAmount: Int = getColumnIndexOrThrow(_cursor,
                    "discount_amount")
                val _cursorIndexOfDiscountInput: Int = getColumnIndexOrThrow(_cursor,
                    "discount_input")
                val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor,
                    "discount_percentage")
                val _cursorIndexOfTaxType: Int = getColumnIndexOrThrow(_cursor, "tax_type")
                val _cursorIndexOfIssueDate: Int = getColumnIndexOrThrow(_cursor,
                    "issue_date")
                val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                val _cursorIndexOfPaymentInstructions: Int = getColumnIndexOrThrow(_cursor,
                    "payment_instructions")
                val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor,
                    "signature")
                val _cursorIndexOfSentState: Int = getColumnIndexOrThrow(_cursor,
                    "sent_state")
                val _cursorIndexOfSubtotal: Int = getColumnIndexOrThrow(_cursor,
                    "subtotal_amount")
                val _cursorIndexOfTaxIncluded: Int = getColumnIndexOrThrow(_cursor,
                    "tax_included")
                val _cursorIndexOfTaxRate: Int = getColumnIndexOrThrow(_cursor, "tax_rate")
                val _cursorIndexOfTaxes: Int = getColumnIndexOrThrow(_cursor, "taxes")
                val _cursorIndexOfTerms: Int = getColumnIndexOrThrow(_cursor, "terms")
                val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor,
                    "total_amount")
                val _cursorIndexOfShippingAddress: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_address")
                val _cursorIndexOfShippingAmount: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_amount")
                val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "created_at")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "updated_at")
                val _cursorIndexOfArchived: Int = getColumnIndexOrThrow(_cursor, "archived")
                val _cursorIndexOfTemplate: Int = getColumnIndexOrThrow(_cursor, "template")
                val _cursorIndexOfUiFormatter: Int = getColumnIndexOrThrow(_cursor,
                    "uiFormatter")
                val _cursorIndexOfHistory: Int = getColumnIndexOrThrow(_cursor, "history")
                // Three maps keyed by estimate id collect child rows: one client per id, one legal
                // entity per id, and a list of items per id. The loaders walk these maps by
                // position with keyAt when they split large key sets.
                val _collectionClients: ArrayMap<String, DbDocumentClient?> = ArrayMap<String,
                        DbDocumentClient?>()
                val _collectionLegalEntities:
                        ArrayMap<String, DbDocumentLegalEntity?> = ArrayMap<String,
                        DbDocumentLegalEntity?>()
                val _collectionItems: ArrayMap<String, ArrayList<DbDocumentItem>?> = ArrayMap<String,
                        ArrayList<DbDocumentItem>?>()
                // First pass: every row's id is registered in all three maps before any child
                // query runs, so the loaders know which documents to fetch.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                    // Clients and legal entities start as null placeholders. An id that no child
                    // row matches keeps that null, and its estimate gets no client or legal
                    // entity.
                    _collectionClients.put(_tmpKey, null)
                    val _tmpKey_1: String
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
                    _collectionLegalEntities.put(_tmpKey_1, null)
                    val _tmpKey_2: String
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
                    // A list is created only if none exists yet, so a repeated id shares one list
                    // instead of splitting its items across two.
                    if (_collectionItems.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionItems.put(_tmpKey_2, ArrayList<DbDocumentItem>())
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0.
                _cursor.moveToPosition(-1)
                // Each loader runs one or more IN queries on docId and writes its results back
                // into the map it was given. All three must finish before the second pass, which
                // only reads the maps.
                this.loadClients(_collectionClients)
                this.loadLegalEntities(_collectionLegalEntities)
                this.loadItems(_collectionItems)
                // Pre-sized to the estimate count; exactly one EstimateData is added per row.
                val _result: ArrayList<EstimateData> = ArrayList(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item_1: EstimateData
                    // Nullable columns are checked with isNull first, because getString or getLong
                    // alone would not tell a NULL apart from a stored value.
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpAccountingEntityId: Long
                    // accounting_entity_id, discount_percentage, issue_date, tax_rate, created_at
                    // and updated_at have no null check. A NULL cell gives whatever the cursor
                    // returns for NULL, which is 0 on Android's SQLite cursor.
                    _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId)
                    val _tmpCurrencyCode: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                        _tmpCurrencyCode = null
                    } else {
                        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode)
                    }
                    val _tmpCurrencySymbol: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                        _tmpCurrencySymbol = null
                    } else {
                        _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol)
                    }
                    val _tmp: Long?
                    if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfDiscountAmount)
                    }
                    // discount_amount, subtotal_amount and total_amount are asserted non-null
                    // after moneyFromCents. If that helper returns null for a NULL cell, the whole
                    // call throws NullPointerException rather than skipping the row.
                    val _tmpDiscountAmount: Money = EntityJsonConverter.moneyFromCents(_tmp)!!
                    val _tmpDiscountInput: String?
                    if (_cursor.isNull(_cursorIndexOfDiscountInput)) {
                        _tmpDiscountInput = null
                    } else {
                        _tmpDiscountInput = _cursor.getString(_cursorIndexOfDiscountInput)
                    }
                    val _tmpDiscountPercentage: Double
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
                    val _tmpTaxType: TaxType?
                    val _tmpType: String?
                    if (_cursor.isNull(_cursorIndexOfTaxType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfTaxType)
                    }
                    // taxTypeFromString receives the stored constant name or null; its result is
                    // asserted non-null when the DbEstimate is built.
                    _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmpType)
                    val _tmpIssueDate: Long
                    _tmpIssueDate = _cursor.getLong(_cursorIndexOfIssueDate)
                    val _tmpNote: String?
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote)
                    }
                    val _tmpNumber: String?
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                    }
                    val _tmpPaymentInstructions: String?
                    if (_cursor.isNull(_cursorIndexOfPaymentInstructions)) {
                        _tmpPaymentInstructions = null
                    } else {
                        _tmpPaymentInstructions = _cursor.getString(_cursorIndexOfPaymentInstructions)
                    }
                    val _tmpSignature: String?
                    if (_cursor.isNull(_cursorIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                    }
                    // sent_state is read without an isNull check. A NULL cell reaches
                    // __CommonDoc_SentState_enumToString as null and yields null, which the
                    // non-null assertion in the DbEstimate construction then rejects.
                    val _tmpSentState: CommonDoc.SentState?
                    val _tmp_1: String? = _cursor.getString(_cursorIndexOfSentState)
                    _tmpSentState = __CommonDoc_SentState_enumToString(_tmp_1)
                    val _tmpSubtotal: Money
                    val _tmp_2: Long?
                    if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfSubtotal)
                    }
                    _tmpSubtotal = EntityJsonConverter.moneyFromCents(_tmp_2)!!
                    val _tmpTaxIncluded: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded)
                    // The stored integer is compared with zero: 0 reads as false, any other value
                    // as true.
                    _tmpTaxIncluded = _tmp_3 != 0
                    val _tmpTaxRate: Double
                    _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate)
                    val _tmpTaxes: List<Tax>
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfTaxes)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfTaxes)
                    }
                    // JSON text, or null, becomes the tax list. The result type is non-null, so
                    // taxListFromJson decides what a NULL column turns into.
                    _tmpTaxes = this@EstimateDao2.converters.taxListFromJson(_tmpString)
                    val _tmpTerms: String?
                    if (_cursor.isNull(_cursorIndexOfTerms)) {
                        _tmpTerms = null
                    } else {
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms)
                    }
                    val _tmpTotal: Money
                    val _tmp_4: Long?
                    if (_cursor.isNull(_cursorIndexOfTotal)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTotal)
                    }
                    _tmpTotal = EntityJsonConverter.moneyFromCents(_tmp_4)!!
                    val _tmpShippingAddress: Address?
                    val _tmpString_1: String?
                    if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
                        _tmpString_1 = null
                    } else {
                        _tmpString_1 = _cursor.getString(_cursorIndexOfShippingAddress)
                    }
                    _tmpShippingAddress = this@EstimateDao2.converters.addressFromJson(_tmpString_1)
                    val _tmpShippingAmount: Money?
                    val _tmp_5: Long?
                    if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfShippingAmount)
                    }
                    // Unlike the other money fields, shipping_amount keeps the nullable result of
                    // moneyFromCents. An estimate without shipping reads back with shippingAmount
                    // null.
                    _tmpShippingAmount = EntityJsonConverter.moneyFromCents(_tmp_5)
                    val _tmpPhotos: List<String>
                    val _tmpString_2: String?
                    if (_cursor.isNull(_cursorIndexOfPhotos)) {
                        _tmpString_2 = null
                    } else {
                        _tmpString_2 = _cursor.getString(_cursorIndexOfPhotos)
                    }
                    // stringListFromJson receives null for a NULL cell and must still return a
                    // list, since the field type is non-null.
                    _tmpPhotos = this@EstimateDao2.converters.stringListFromJson(_tmpString_2)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                    val _tmpArchived: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _cursor.getInt(_cursorIndexOfArchived)
                    // Archived flag; getAllIds includes archived rows, so this can be true in its
                    // results.
                    _tmpArchived = _tmp_6 != 0
                    val _tmpTemplate: Template?
                    val _tmpString_3: String?
                    if (_cursor.isNull(_cursorIndexOfTemplate)) {
                        _tmpString_3 = null
                    } else {
                        _tmpString_3 = _cursor.getString(_cursorIndexOfTemplate)
                    }
                    // The template stays nullable, so a NULL cell simply gives no template.
                    _tmpTemplate = this@EstimateDao2.converters.templateFromJson(_tmpString_3)
                    // uiFormatter is read like sent_state but stays nullable in the DbEstimate, so
                    // a NULL column gives a null formatter rather than an exception.
                    val _tmpUiFormatter: UiFormatter?
                    val _tmp_7: String? = _cursor.getString(_cursorIndexOfUiFormatter)
                    _tmpUiFormatter = __UiFormatter_enumToString(_tmp_7)
                    val _tmpHistory: List<DocHistory>
                    val _tmpString_4: String?
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmpString_4 = null
                    } else {
                        _tmpString_4 = _cursor.getString(_cursorIndexOfHistory)
                    }
                    _tmpHistory = this@EstimateDao2.converters.docHistoryListFromJson(_tmpString_4)
                    // Builds the estimate entity. id, currency code, currency symbol, tax type,
                    // number and sent state are asserted non-null. A NULL in any of them throws
                    // NullPointerException, leaves the transaction unmarked, and the caller gets
                    // no partial list.
                    val _tmpEstimate: DbEstimate = DbEstimate(_tmpId!!, _tmpAccountingEntityId,
                            _tmpCurrencyCode!!, _tmpCurrencySymbol!!, _tmpDiscountAmount, _tmpDiscountInput,
                            _tmpDiscountPercentage, _tmpTaxType!!, _tmpIssueDate, _tmpNote, _tmpNumber!!,
                            _tmpPaymentInstructions, _tmpSignature, _tmpSentState!!, _tmpSubtotal,
                            _tmpTaxIncluded, _tmpTaxRate, _tmpTaxes, _tmpTerms, _tmpTotal,
                            _tmpShippingAddress, _tmpShippingAmount, _tmpPhotos, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpArchived, _tmpTemplate, _tmpUiFormatter, _tmpHistory)
                    val _tmpClientCollection: DbDocumentClient?
                    val _tmpKey_3: String
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
                    // getOrDefault returns the client that loadClients stored for this id, or null
                    // if none matched.
                    _tmpClientCollection = _collectionClients.getOrDefault(_tmpKey_3, null)
                    val _tmpLegalEntityCollection: DbDocumentLegalEntity?
                    val _tmpKey_4: String
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfId)
                    _tmpLegalEntityCollection = _collectionLegalEntities.getOrDefault(_tmpKey_4, null)
                    val _tmpItemCollection: ArrayList<DbDocumentItem>?
                    val _tmpKey_5: String
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfId)
                    // Every id got a list in the first pass, so the empty-list fallback only
                    // covers an id missing from the map. Either way, the items list handed to
                    // EstimateData is never null.
                    val _item_2: ArrayList<DbDocumentItem>? =
                            _collectionItems.getOrDefault(_tmpKey_5, null)
                    if (_item_2 != null) {
                        _tmpItemCollection = _item_2
                    } else {
                        _tmpItemCollection = ArrayList<DbDocumentItem>()
                    }
                    // Combines the entity with its client (possibly null), legal entity (possibly
                    // null) and items (never null).
                    _item_1 = EstimateData(_tmpEstimate, _tmpClientCollection,
                            _tmpLegalEntityCollection, _tmpItemCollection)
                    _result.add(_item_1)
                }
                // The read transaction is marked successful only after every row was built. Any
                // exception above skips this, and endTransaction then rolls back.
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor is closed and the query object returned to Room's pool before the
                // transaction ends, whether or not the read succeeded.
                _cursor.close()
                _statement.release()
            }
        } finally {
            // Ends the transaction in every case, committing only if setTransactionSuccessful ran.
            this.database.endTransaction()
        }
    }

    /**
     * Loads one estimate by id with its children, or returns null when no row has that id. It uses
     * the same two-pass scheme as getAllIds, so the child loaders run in the same transaction as
     * the estimate query.
     */
    override fun getEstimateData(id: String): EstimateData? {
        val _sql: String = "SELECT * FROM estimates WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // id is a non-null String, so it is always bound as text.
        _statement.bindString(_argIndex, id)
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            val _cursor: Cursor = query(this.database, _statement, true)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfAccountingEntityId: Int = getColumnIndexOrThrow(_cursor,
                    "accounting_entity_id")
                val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_cursor,
                    "currency_code")
                val _cursorIndexOfCurrencySymbol: Int = getColumnIndexOrThrow(_cursor,
                    "currency_symbol")
                val _cursorIndexOfDiscountAmount: Int = getColumnIndexOrThrow(_cursor,
                    "discount_amount")
                val _cursorIndexOfDiscountInput: Int = getColumnIndexOrThrow(_cursor,
                    "discount_input")
                val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor,
                    "discount_percentage")
                val _cursorIndexOfTaxType: Int = getColumnIndexOrThrow(_cursor, "tax_type")
                val _cursorIndexOfIssueDate: Int = getColumnIndexOrThrow(_cursor,
                    "issue_date")
                val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                val _cursorIndexOfPaymentInstructions: Int = getColumnIndexOrThrow(_cursor,
                    "payment_instructions")
                val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor,
                    "signature")
                val _cursorIndexOfSentState: Int = getColumnIndexOrThrow(_cursor,
                    "sent_state")
                val _cursorIndexOfSubtotal: Int = getColumnIndexOrThrow(_cursor,
                    "subtotal_amount")
                val _cursorIndexOfTaxIncluded: Int = getColumnIndexOrThrow(_cursor,
                    "tax_included")
                val _cursorIndexOfTaxRate: Int = getColumnIndexOrThrow(_cursor, "tax_rate")
                val _cursorIndexOfTaxes: Int = getColumnIndexOrThrow(_cursor, "taxes")
                val _cursorIndexOfTerms: Int = getColumnIndexOrThrow(_cursor, "terms")
                val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor,
                    "total_amount")
                val _cursorIndexOfShippingAddress: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_address")
                val _cursorIndexOfShippingAmount: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_amount")
                val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "created_at")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "updated_at")
                val _cursorIndexOfArchived: Int = getColumnIndexOrThrow(_cursor, "archived")
                val _cursorIndexOfTemplate: Int = getColumnIndexOrThrow(_cursor, "template")
                val _cursorIndexOfUiFormatter: Int = getColumnIndexOrThrow(_cursor,
                    "uiFormatter")
                val _cursorIndexOfHistory: Int = getColumnIndexOrThrow(_cursor, "history")
                val _collectionClients: ArrayMap<String, DbDocumentClient?> = ArrayMap<String,
                        DbDocumentClient?>()
                val _collectionLegalEntities:
                        ArrayMap<String, DbDocumentLegalEntity?> = ArrayMap<String,
                        DbDocumentLegalEntity?>()
                val _collectionItems: ArrayMap<String, ArrayList<DbDocumentItem>?> = ArrayMap<String,
                        ArrayList<DbDocumentItem>?>()
                // For an id with no row the maps stay empty, and each loader returns at once on
                // its isEmpty check, so no child query runs.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                    _collectionClients.put(_tmpKey, null)
                    val _tmpKey_1: String
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
                    _collectionLegalEntities.put(_tmpKey_1, null)
                    val _tmpKey_2: String
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
                    if (_collectionItems.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionItems.put(_tmpKey_2, ArrayList<DbDocumentItem>())
                    }
                }
                _cursor.moveToPosition(-1)
                this.loadClients(_collectionClients)
                this.loadLegalEntities(_collectionLegalEntities)
                this.loadItems(_collectionItems)
                val _result: EstimateData?
                if (_cursor.moveToFirst()) {
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpAccountingEntityId: Long
                    _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId)
                    val _tmpCurrencyCode: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                        _tmpCurrencyCode = null
                    } else {
                        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode)
                    }
                    val _tmpCurrencySymbol: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                        _tmpCurrencySymbol = null
                    } else {
                        _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol)
                    }
                    val _tmp: Long?
                    if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfDiscountAmount)
                    }
                    // Same required-money rule as getAllIds: a null from moneyFromCents throws
                    // instead of producing an estimate.
                    val _tmpDiscountAmount: Money = EntityJsonConverter.moneyFromCents(_tmp)!!
                    val _tmpDiscountInput: String?
                    if (_cursor.isNull(_cursorIndexOfDiscountInput)) {
                        _tmpDiscountInput = null
                    } else {
                        _tmpDiscountInput = _cursor.getString(_cursorIndexOfDiscountInput)
                    }
                    val _tmpDiscountPercentage: Double
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
                    val _tmpTaxType: TaxType?
                    val _tmpType: String?
                    if (_cursor.isNull(_cursorIndexOfTaxType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfTaxType)
                    }
                    _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmpType)
                    val _tmpIssueDate: Long
                    _tmpIssueDate = _cursor.getLong(_cursorIndexOfIssueDate)
                    val _tmpNote: String?
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote)
                    }
                    val _tmpNumber: String?
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                    }
                    val _tmpPaymentInstructions: String?
                    if (_cursor.isNull(_cursorIndexOfPaymentInstructions)) {
                        _tmpPaymentInstructions = null
                    } else {
                        _tmpPaymentInstructions = _cursor.getString(_cursorIndexOfPaymentInstructions)
                    }
                    val _tmpSignature: String?
                    if (_cursor.isNull(_cursorIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                    }
                    val _tmpSentState: CommonDoc.SentState?
                    val _tmp_1: String? = _cursor.getString(_cursorIndexOfSentState)
                    _tmpSentState = __CommonDoc_SentState_enumToString(_tmp_1)
                    val _tmpSubtotal: Money
                    val _tmp_2: Long?
                    if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfSubtotal)
                    }
                    _tmpSubtotal = EntityJsonConverter.moneyFromCents(_tmp_2)!!
                    val _tmpTaxIncluded: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded)
                    _tmpTaxIncluded = _tmp_3 != 0
                    val _tmpTaxRate: Double
                    _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate)
                    val _tmpTaxes: List<Tax>
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfTaxes)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfTaxes)
                    }
                    _tmpTaxes = this@EstimateDao2.converters.taxListFromJson(_tmpString)
                    val _tmpTerms: String?
                    if (_cursor.isNull(_cursorIndexOfTerms)) {
                        _tmpTerms = null
                    } else {
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms)
                    }
                    val _tmpTotal: Money
                    val _tmp_4: Long?
                    if (_cursor.isNull(_cursorIndexOfTotal)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTotal)
                    }
                    _tmpTotal = EntityJsonConverter.moneyFromCents(_tmp_4)!!
                    val _tmpShippingAddress: Address?
                    val _tmpString_1: String?
                    if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
                        _tmpString_1 = null
                    } else {
                        _tmpString_1 = _cursor.getString(_cursorIndexOfShippingAddress)
                    }
                    _tmpShippingAddress = this@EstimateDao2.converters.addressFromJson(_tmpString_1)
                    val _tmpShippingAmount: Money?
                    val _tmp_5: Long?
                    if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfShippingAmount)
                    }
                    _tmpShippingAmount = EntityJsonConverter.moneyFromCents(_tmp_5)
                    val _tmpPhotos: List<String>
                    val _tmpString_2: String?
                    if (_cursor.isNull(_cursorIndexOfPhotos)) {
                        _tmpString_2 = null
                    } else {
                        _tmpString_2 = _cursor.getString(_cursorIndexOfPhotos)
                    }
                    _tmpPhotos = this@EstimateDao2.converters.stringListFromJson(_tmpString_2)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                    val _tmpArchived: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _cursor.getInt(_cursorIndexOfArchived)
                    _tmpArchived = _tmp_6 != 0
                    val _tmpTemplate: Template?
                    val _tmpString_3: String?
                    if (_cursor.isNull(_cursorIndexOfTemplate)) {
                        _tmpString_3 = null
                    } else {
                        _tmpString_3 = _cursor.getString(_cursorIndexOfTemplate)
                    }
                    _tmpTemplate = this@EstimateDao2.converters.templateFromJson(_tmpString_3)
                    val _tmpUiFormatter: UiFormatter?
                    val _tmp_7: String? = _cursor.getString(_cursorIndexOfUiFormatter)
                    _tmpUiFormatter = __UiFormatter_enumToString(_tmp_7)
                    val _tmpHistory: List<DocHistory>
                    val _tmpString_4: String?
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmpString_4 = null
                    } else {
                        _tmpString_4 = _cursor.getString(_cursorIndexOfHistory)
                    }
                    _tmpHistory = this@EstimateDao2.converters.docHistoryListFromJson(_tmpString_4)
                    // Same non-null assertions as in getAllIds. A stored NULL in a required column
                    // throws, so a null result means only that no row matched.
                    val _tmpEstimate: DbEstimate = DbEstimate(_tmpId!!, _tmpAccountingEntityId,
                            _tmpCurrencyCode!!, _tmpCurrencySymbol!!, _tmpDiscountAmount, _tmpDiscountInput,
                            _tmpDiscountPercentage, _tmpTaxType!!, _tmpIssueDate, _tmpNote, _tmpNumber!!,
                            _tmpPaymentInstructions, _tmpSignature, _tmpSentState!!, _tmpSubtotal,
                            _tmpTaxIncluded, _tmpTaxRate, _tmpTaxes, _tmpTerms, _tmpTotal,
                            _tmpShippingAddress, _tmpShippingAmount, _tmpPhotos, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpArchived, _tmpTemplate, _tmpUiFormatter, _tmpHistory)
                    val _tmpClientCollection: DbDocumentClient?
                    val _tmpKey_3: String
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
                    _tmpClientCollection = _collectionClients.getOrDefault(_tmpKey_3, null)
                    val _tmpLegalEntityCollection: DbDocumentLegalEntity?
                    val _tmpKey_4: String
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfId)
                    _tmpLegalEntityCollection = _collectionLegalEntities.getOrDefault(_tmpKey_4, null)
                    val _tmpItemCollection: ArrayList<DbDocumentItem>?
                    val _tmpKey_5: String
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfId)
                    val _item: ArrayList<DbDocumentItem>? =
                            _collectionItems.getOrDefault(_tmpKey_5, null)
                    if (_item != null) {
                        _tmpItemCollection = _item
                    } else {
                        _tmpItemCollection = ArrayList<DbDocumentItem>()
                    }
                    _result = EstimateData(_tmpEstimate, _tmpClientCollection,
                            _tmpLegalEntityCollection, _tmpItemCollection)
                } else {
                    // No row for the id: the transaction is still marked successful, and null is
                    // returned.
                    _result = null
                }
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Same as getAllIds but limited to rows with archived = 0. Archived estimates are never loaded
     * here, and their children are not fetched because their ids never enter the maps.
     */
    override fun getEstimates(): ArrayList<EstimateData> {
        val _sql: String = "SELECT * FROM estimates WHERE archived = 0"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            // Same copy flag as the other two-pass readers, since this cursor is also walked
            // twice.
            val _cursor: Cursor = query(this.database, _statement, true)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfAccountingEntityId: Int = getColumnIndexOrThrow(_cursor,
                    "accounting_entity_id")
                val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_cursor,
                    "currency_code")
                val _cursorIndexOfCurrencySymbol: Int = getColumnIndexOrThrow(_cursor,
                    "currency_symbol")
                val _cursorIndexOfDiscountAmount: Int = getColumnIndexOrThrow(_cursor,
                    "discount_amount")
                val _cursorIndexOfDiscountInput: Int = getColumnIndexOrThrow(_cursor,
                    "discount_input")
                val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor,
                    "discount_percentage")
                val _cursorIndexOfTaxType: Int = getColumnIndexOrThrow(_cursor, "tax_type")
                val _cursorIndexOfIssueDate: Int = getColumnIndexOrThrow(_cursor,
                    "issue_date")
                val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                val _cursorIndexOfPaymentInstructions: Int = getColumnIndexOrThrow(_cursor,
                    "payment_instructions")
                val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor,
                    "signature")
                val _cursorIndexOfSentState: Int = getColumnIndexOrThrow(_cursor,
                    "sent_state")
                val _cursorIndexOfSubtotal: Int = getColumnIndexOrThrow(_cursor,
                    "subtotal_amount")
                val _cursorIndexOfTaxIncluded: Int = getColumnIndexOrThrow(_cursor,
                    "tax_included")
                val _cursorIndexOfTaxRate: Int = getColumnIndexOrThrow(_cursor, "tax_rate")
                val _cursorIndexOfTaxes: Int = getColumnIndexOrThrow(_cursor, "taxes")
                val _cursorIndexOfTerms: Int = getColumnIndexOrThrow(_cursor, "terms")
                val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_cursor,
                    "total_amount")
                val _cursorIndexOfShippingAddress: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_address")
                val _cursorIndexOfShippingAmount: Int = getColumnIndexOrThrow(_cursor,
                    "shipping_amount")
                val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "created_at")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor,
                    "updated_at")
                val _cursorIndexOfArchived: Int = getColumnIndexOrThrow(_cursor, "archived")
                val _cursorIndexOfTemplate: Int = getColumnIndexOrThrow(_cursor, "template")
                val _cursorIndexOfUiFormatter: Int = getColumnIndexOrThrow(_cursor,
                    "uiFormatter")
                val _cursorIndexOfHistory: Int = getColumnIndexOrThrow(_cursor, "history")
                val _collectionClients: ArrayMap<String, DbDocumentClient?> = ArrayMap<String,
                        DbDocumentClient?>()
                val _collectionLegalEntities:
                        ArrayMap<String, DbDocumentLegalEntity?> = ArrayMap<String,
                        DbDocumentLegalEntity?>()
                val _collectionItems: ArrayMap<String, ArrayList<DbDocumentItem>?> = ArrayMap<String,
                        ArrayList<DbDocumentItem>?>()
                // Only ids of non-archived rows are collected, so each child query's IN list
                // covers just the visible estimates.
                while (_cursor.moveToNext()) {
                    val _tmpKey: String
                    _tmpKey = _cursor.getString(_cursorIndexOfId)
                    _collectionClients.put(_tmpKey, null)
                    val _tmpKey_1: String
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
                    _collectionLegalEntities.put(_tmpKey_1, null)
                    val _tmpKey_2: String
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfId)
                    if (_collectionItems.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionItems.put(_tmpKey_2, ArrayList<DbDocumentItem>())
                    }
                }
                // Rewinds so that the building pass starts at the first row again.
                _cursor.moveToPosition(-1)
                // Loads children for all collected ids before any EstimateData is built; the
                // second loop only reads the filled maps.
                this.loadClients(_collectionClients)
                this.loadLegalEntities(_collectionLegalEntities)
                this.loadItems(_collectionItems)
                val _result: ArrayList<EstimateData> = ArrayList(_cursor.getCount())
                // Second pass identical to getAllIds: required columns are asserted, children are
                // attached from the maps, and one EstimateData is built per row.
                while (_cursor.moveToNext()) {
                    val _item_1: EstimateData
                    val _tmpId: String?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                    }
                    val _tmpAccountingEntityId: Long
                    _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId)
                    val _tmpCurrencyCode: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                        _tmpCurrencyCode = null
                    } else {
                        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode)
                    }
                    val _tmpCurrencySymbol: String?
                    if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                        _tmpCurrencySymbol = null
                    } else {
                        _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol)
                    }
                    val _tmp: Long?
                    if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfDiscountAmount)
                    }
                    val _tmpDiscountAmount: Money = EntityJsonConverter.moneyFromCents(_tmp)!!
                    val _tmpDiscountInput: String?
                    if (_cursor.isNull(_cursorIndexOfDiscountInput)) {
                        _tmpDiscountInput = null
                    } else {
                        _tmpDiscountInput = _cursor.getString(_cursorIndexOfDiscountInput)
                    }
                    val _tmpDiscountPercentage: Double
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
                    val _tmpTaxType: TaxType?
                    val _tmpType: String?
                    if (_cursor.isNull(_cursorIndexOfTaxType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfTaxType)
                    }
                    _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmpType)
                    val _tmpIssueDate: Long
                    _tmpIssueDate = _cursor.getLong(_cursorIndexOfIssueDate)
                    val _tmpNote: String?
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote)
                    }
                    val _tmpNumber: String?
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                    }
                    val _tmpPaymentInstructions: String?
                    if (_cursor.isNull(_cursorIndexOfPaymentInstructions)) {
                        _tmpPaymentInstructions = null
                    } else {
                        _tmpPaymentInstructions = _cursor.getString(_cursorIndexOfPaymentInstructions)
                    }
                    val _tmpSignature: String?
                    if (_cursor.isNull(_cursorIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                    }
                    val _tmpSentState: CommonDoc.SentState?
                    val _tmp_1: String? = _cursor.getString(_cursorIndexOfSentState)
                    _tmpSentState = __CommonDoc_SentState_enumToString(_tmp_1)
                    val _tmpSubtotal: Money
                    val _tmp_2: Long?
                    if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfSubtotal)
                    }
                    _tmpSubtotal = EntityJsonConverter.moneyFromCents(_tmp_2)!!
                    val _tmpTaxIncluded: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded)
                    _tmpTaxIncluded = _tmp_3 != 0
                    val _tmpTaxRate: Double
                    _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate)
                    val _tmpTaxes: List<Tax>
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfTaxes)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfTaxes)
                    }
                    _tmpTaxes = this@EstimateDao2.converters.taxListFromJson(_tmpString)
                    val _tmpTerms: String?
                    if (_cursor.isNull(_cursorIndexOfTerms)) {
                        _tmpTerms = null
                    } else {
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms)
                    }
                    val _tmpTotal: Money
                    val _tmp_4: Long?
                    if (_cursor.isNull(_cursorIndexOfTotal)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfTotal)
                    }
                    _tmpTotal = EntityJsonConverter.moneyFromCents(_tmp_4)!!
                    val _tmpShippingAddress: Address?
                    val _tmpString_1: String?
                    if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
                        _tmpString_1 = null
                    } else {
                        _tmpString_1 = _cursor.getString(_cursorIndexOfShippingAddress)
                    }
                    _tmpShippingAddress = this@EstimateDao2.converters.addressFromJson(_tmpString_1)
                    val _tmpShippingAmount: Money?
                    val _tmp_5: Long?
                    if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfShippingAmount)
                    }
                    _tmpShippingAmount = EntityJsonConverter.moneyFromCents(_tmp_5)
                    val _tmpPhotos: List<String>
                    val _tmpString_2: String?
                    if (_cursor.isNull(_cursorIndexOfPhotos)) {
                        _tmpString_2 = null
                    } else {
                        _tmpString_2 = _cursor.getString(_cursorIndexOfPhotos)
                    }
                    _tmpPhotos = this@EstimateDao2.converters.stringListFromJson(_tmpString_2)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                    val _tmpArchived: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _cursor.getInt(_cursorIndexOfArchived)
                    _tmpArchived = _tmp_6 != 0
                    val _tmpTemplate: Template?
                    val _tmpString_3: String?
                    if (_cursor.isNull(_cursorIndexOfTemplate)) {
                        _tmpString_3 = null
                    } else {
                        _tmpString_3 = _cursor.getString(_cursorIndexOfTemplate)
                    }
                    _tmpTemplate = this@EstimateDao2.converters.templateFromJson(_tmpString_3)
                    val _tmpUiFormatter: UiFormatter?
                    val _tmp_7: String? = _cursor.getString(_cursorIndexOfUiFormatter)
                    _tmpUiFormatter = __UiFormatter_enumToString(_tmp_7)
                    val _tmpHistory: List<DocHistory>
                    val _tmpString_4: String?
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmpString_4 = null
                    } else {
                        _tmpString_4 = _cursor.getString(_cursorIndexOfHistory)
                    }
                    _tmpHistory = this@EstimateDao2.converters.docHistoryListFromJson(_tmpString_4)
                    // A NULL in id, currency code, currency symbol, tax type, number or sent state
                    // throws here and aborts the whole list.
                    val _tmpEstimate: DbEstimate = DbEstimate(_tmpId!!, _tmpAccountingEntityId,
                            _tmpCurrencyCode!!, _tmpCurrencySymbol!!, _tmpDiscountAmount, _tmpDiscountInput,
                            _tmpDiscountPercentage, _tmpTaxType!!, _tmpIssueDate, _tmpNote, _tmpNumber!!,
                            _tmpPaymentInstructions, _tmpSignature, _tmpSentState!!, _tmpSubtotal,
                            _tmpTaxIncluded, _tmpTaxRate, _tmpTaxes, _tmpTerms, _tmpTotal,
                            _tmpShippingAddress, _tmpShippingAmount, _tmpPhotos, _tmpCreatedAt,
                            _tmpUpdatedAt, _tmpArchived, _tmpTemplate, _tmpUiFormatter, _tmpHistory)
                    val _tmpClientCollection: DbDocumentClient?
                    val _tmpKey_3: String
                    _tmpKey_3 = _cursor.getString(_cursorIndexOfId)
                    _tmpClientCollection = _collectionClients.getOrDefault(_tmpKey_3, null)
                    val _tmpLegalEntityCollection: DbDocumentLegalEntity?
                    val _tmpKey_4: String
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfId)
                    _tmpLegalEntityCollection = _collectionLegalEntities.getOrDefault(_tmpKey_4, null)
                    val _tmpItemCollection: ArrayList<DbDocumentItem>?
                    val _tmpKey_5: String
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfId)
                    val _item_2: ArrayList<DbDocumentItem>? =
                            _collectionItems.getOrDefault(_tmpKey_5, null)
                    if (_item_2 != null) {
                        _tmpItemCollection = _item_2
                    } else {
                        _tmpItemCollection = ArrayList<DbDocumentItem>()
                    }
                    _item_1 = EstimateData(_tmpEstimate, _tmpClientCollection,
                            _tmpLegalEntityCollection, _tmpItemCollection)
                    _result.add(_item_1)
                }
                // Commits the read transaction only after all rows were converted without error.
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Builds the statement for non-archived estimates whose issue_date lies between from and to,
     * and returns it inside an EstimateListLoader; no query runs here. BETWEEN is inclusive, so
     * from = 100 and to = 200 keeps dates 100, 150 and 200 but not 201. A from greater than to
     * matches nothing.
     */
    override fun getPage(
        from: Long,
        to: Long
    ): EstimateListLoader {
        // Rows come newest issue date first; estimates with the same issue date are ordered by
        // newest created_at.
        val _sql: String =
                "SELECT * FROM estimates WHERE archived = 0 AND issue_date BETWEEN ? AND ? ORDER BY issue_date DESC, created_at DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        // Parameters are positional: from fills the first placeholder as the lower bound, and to
        // fills the second as the upper bound.
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, from)
        _argIndex = 2
        _statement.bindLong(_argIndex, to)
        // The statement is not released here. It is passed on with the database and the names of
        // the four tables the data comes from: estimates and the three child tables filled by the
        // load helpers.
        return EstimateListLoader(this, _statement, this.database,
                *arrayOf("document_clients", "document_legal_entities", "document_items", "estimates"))
    }

    /**
     * Returns every estimate, archived or not, whose updated_at is strictly greater than
     * lastUpdatedAt. With lastUpdatedAt = 500, a row updated at 500 is excluded and one updated at
     * 501 is included. Passing the latest timestamp already seen therefore does not return that
     * row again.
     */
    override suspend fun getUpdatedAfter(lastUpdatedAt: Long): List<EstimateData> {
        val _sql: String = "SELECT * FROM estimates WHERE updated_at > ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, lastUpdatedAt)
        // CoroutinesRoom.execute runs EstimateListFetcher inside a database transaction (the true
        // flag) on Room's executor and suspends until it finishes. The CancellationSignal lets the
        // running query be cancelled when the coroutine is cancelled.
        return CoroutinesRoom.execute(database, true, CancellationSignal(),
                EstimateListFetcher(this, _statement))
    }

    /**
     * Prepares, without running, the query for all non-archived estimates, sorted by newest issue
     * date and then newest creation for ties. It is wrapped in an EstimateCursorReader with the
     * same four table names as getPage.
     */
    override fun getSettings(): EstimateCursorReader {
        val _sql: String =
                "SELECT * FROM estimates WHERE archived = 0 ORDER BY issue_date DESC, created_at DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return EstimateCursorReader(this, _statement, this.database,
                *arrayOf("document_clients", "document_legal_entities", "document_items", "estimates"))
    }

    /**
     * Returns the number of the estimate with the greatest created_at, archived ones included. On
     * an empty table MAX gives NULL, created_at = NULL matches nothing, and the result is null. A
     * NULL number also gives null.
     */
    override fun getLastNumber(): String? {
        // If several rows share the greatest created_at, all of them match and only the first one
        // the cursor returns is used; with no ORDER BY, which one that is is not fixed.
        val _sql: String =
                "SELECT number FROM estimates WHERE created_at=(SELECT MAX(created_at) FROM estimates)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            val _result: String?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getString(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns true if another non-archived estimate already uses exactly this number. The id != ?
     * test excludes the estimate being edited, so an estimate never clashes with its own saved
     * number.
     */
    override fun existsWithPrefix(number: String?, docId: String): Boolean {
        val _sql: String =
                "SELECT EXISTS(SELECT id FROM estimates WHERE number=? AND id != ? AND archived = 0)"
        // Two parameters: the number to look for, then the id to exclude.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // A null number binds NULL; number = NULL is never true, so the result is false.
        if (number == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, number)
        }
        _argIndex = 2
        // docId is non-null and always bound, so the self-exclusion always applies.
        _statement.bindString(_argIndex, docId)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            val _result: Boolean
            // SELECT EXISTS yields one row holding 0 or 1, which is converted here to a Boolean.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp != 0
            } else {
                _result = false
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Runs the base class's getNextNumber inside one transaction, so the database reads it makes
     * on this thread see one consistent state. The transaction commits only if it returns
     * normally.
     */
    override fun getNextNumber(): String {
        this.database.beginTransaction()
        try {
            val _result: String = super.getNextNumber()
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Writes one client row through the OR REPLACE adapter inside its own transaction and returns
     * the row id reported for the insert.
     */
    override fun insertDocumentClient(client: DbDocumentClient): Long {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            // insertAndReturnId acquires the adapter's statement, binds the client, executes the
            // insert and releases the statement. The value is the rowid of the inserted row, or -1
            // if the insert failed without throwing.
            val _result: Long = this.clientInsertAdapter.insertAndReturnId(client)
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Same as insertDocumentClient for one item row; callers insert items one at a time.
     */
    override fun insertDocumentItem(item: DbDocumentItem): Long {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            val _result: Long = this.itemInsertAdapter.insertAndReturnId(item)
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Same pattern for one legal-entity row, returning its row id.
     */
    override fun insertDocumentLegalEntity(entity: DbDocumentLegalEntity): Long {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            val _result: Long = this.legalEntityInsertAdapter.insertAndReturnId(entity)
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Writes the estimate row itself. Its clients, legal entity and items live in other tables and
     * are written by the separate insert methods.
     */
    override fun insertEstimate(estimate: DbEstimate): Long {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            val _result: Long = this.estimateInsertAdapter.insertAndReturnId(estimate)
            this.database.setTransactionSuccessful()
            return _result
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Runs the base class's saveEstimates for the whole list inside one transaction. Either every
     * write it performs commits, or, if any throws, none do.
     */
    override fun saveEstimates(data: List<EstimateData>) {
        this.database.beginTransaction()
        try {
            super.saveEstimates(data)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Same wrapping for a single EstimateData: whatever writes the base class performs for it
     * become one atomic change.
     */
    override fun saveEstimate(data: EstimateData) {
        this.database.beginTransaction()
        try {
            super.saveEstimate(data)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * Prepares a search over non-archived estimates and wraps it in an EstimateCursorReader; the
     * same query value fills all three parameters. Item names and client names are compared with
     * LIKE using the value as given. The number is compared with the value followed by %, which
     * makes it a prefix match.
     */
    override fun getSnapshot(query: String?): EstimateCursorReader {
        // Example with query "Ab": an estimate matches if one of its items has itemName LIKE "Ab",
        // if one of its clients has name LIKE "Ab", or if its number starts with "Ab", such as
        // "Ab-17". SQLite LIKE ignores ASCII case and treats % and _ in the value as wildcards.
        // Without wildcards, the first two tests match whole values only.
        val _sql: String =
                "SELECT * FROM estimates WHERE archived = 0 AND ((id IN (SELECT docId FROM document_items WHERE itemName LIKE ?) OR id IN (SELECT docId FROM document_clients WHERE name LIKE ?)) OR number LIKE (?||'%')) ORDER BY issue_date DESC, created_at DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        // A null query binds NULL to all three placeholders. LIKE NULL and NULL || '%' are both
        // NULL, so nothing matches and the reader sees no rows.
        if (query == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, query)
        }
        _argIndex = 2
        if (query == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, query)
        }
        _argIndex = 3
        if (query == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, query)
        }
        // As in getSettings, the bound statement is handed over unreleased with the four table
        // names the query and its children read.
        return EstimateCursorReader(this, _statement, this.database,
                *arrayOf("document_clients", "document_legal_entities", "document_items", "estimates"))
    }

    /**
     * Fills _map, keyed by estimate id, with the client row whose docId equals each key. The keys
     * already in the map decide what is fetched. Matched keys get the loaded client, and unmatched
     * keys keep the value they had, which is null as the callers set it up.
     */
    fun loadClients(_map: ArrayMap<String, DbDocumentClient?>) {
        // Empty map: there is nothing to look up and no placeholders to build.
        if (_map.isEmpty()) {
            return
        }
        // Query at most 999 keys at a time
        if (_map.size > 999) {
            // Keys are copied in map order into an inner map of up to 999. Each full batch is
            // loaded by a recursive call, which takes the single-query path since its size is not
            // above 999, and the results are copied back. For 2500 ids that gives batches of 999,
            // 999 and 502.
            var _tmpInnerMap: ArrayMap<String, DbDocumentClient?> = ArrayMap<String, DbDocumentClient?>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    this.loadClients(_tmpInnerMap)
                    // putAll writes this batch's loaded clients over the same keys in the outer
                    // map; no new keys appear, since every batch key came from it.
                    _map.putAll(_tmpInnerMap as Map<String, DbDocumentClient?>)
                    _tmpInnerMap = ArrayMap<String, DbDocumentClient?>(999)
                    _tmpIndex = 0
                }
            }
            // Loads the final partial batch; without it, the last 2500 - 2 × 999 = 502 ids of the
            // example would keep null.
            if (_tmpIndex > 0) {
                this.loadClients(_tmpInnerMap)
                _map.putAll(_tmpInnerMap as Map<String, DbDocumentClient?>)
            }
            return
        }
        // Builds SELECT ... WHERE docId IN (...) with one placeholder per key; for three ids,
        // appendPlaceholders adds "?,?,?".
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `pk`,`clientId`,`docId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone` FROM `document_clients` WHERE `docId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Parameters 1 to n receive the map keys in iteration order. Order does not matter for IN,
        // only the count, which matches the placeholders.
        for (_item: String? in _map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        val _cursor: Cursor = query(this.database, _stmt, false)
        try {
            // Finds the docId column used to match rows back to map keys. If it were absent, the
            // method would return with every value unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "docId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions match the explicit column list in the SELECT above; reordering
            // that list requires renumbering them.
            val _cursorIndexOfPk: Int = 0
            val _cursorIndexOfClientId: Int = 1
            val _cursorIndexOfDocId: Int = 2
            val _cursorIndexOfBillingAddress: Int = 3
            val _cursorIndexOfShippingAddress: Int = 4
            val _cursorIndexOfEmail: Int = 5
            val _cursorIndexOfMobilePhone: Int = 6
            val _cursorIndexOfName: Int = 7
            val _cursorIndexOfNote: Int = 8
            val _cursorIndexOfPhone: Int = 9
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                // A row is used only if its docId is one of the requested keys.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: DbDocumentClient
                    val _tmpPk: Long
                    _tmpPk = _cursor.getLong(_cursorIndexOfPk)
                    val _tmpClientId: String?
                    if (_cursor.isNull(_cursorIndexOfClientId)) {
                        _tmpClientId = null
                    } else {
                        _tmpClientId = _cursor.getString(_cursorIndexOfClientId)
                    }
                    val _tmpDocId: String?
                    if (_cursor.isNull(_cursorIndexOfDocId)) {
                        _tmpDocId = null
                    } else {
                        _tmpDocId = _cursor.getString(_cursorIndexOfDocId)
                    }
                    val _tmpBillingAddress: Address?
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfBillingAddress)
                    }
                    _tmpBillingAddress = this@EstimateDao2.converters.addressFromJson(_tmpString)
                    val _tmpShippingAddress: Address?
                    val _tmpString_1: String?
                    if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
                        _tmpString_1 = null
                    } else {
                        _tmpString_1 = _cursor.getString(_cursorIndexOfShippingAddress)
                    }
                    _tmpShippingAddress = this@EstimateDao2.converters.addressFromJson(_tmpString_1)
                    val _tmpEmail: String?
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                    }
                    val _tmpMobilePhone: String?
                    if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
                        _tmpMobilePhone = null
                    } else {
                        _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone)
                    }
                    val _tmpName: String?
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpNote: String?
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote)
                    }
                    val _tmpPhone: String?
                    if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
                    }
                    // clientId, docId and name are asserted non-null. A client row with NULL in
                    // any of them throws NullPointerException out of the whole estimate read.
                    _item_1 = DbDocumentClient(_tmpPk, _tmpClientId!!, _tmpDocId!!, _tmpBillingAddress,
                            _tmpShippingAddress, _tmpEmail, _tmpMobilePhone, _tmpName!!, _tmpNote, _tmpPhone)
                    // One client per estimate: if several client rows share a docId, each put
                    // replaces the previous one, so the last row the cursor returns wins.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Same lookup as loadClients for document_legal_entities. Each key receives the legal-entity
     * row with that docId, keys without one keep their value, and more than 999 keys are split
     * into batches whose results are copied back.
     */
    fun loadLegalEntities(_map: ArrayMap<String, DbDocumentLegalEntity?>) {
        if (_map.isEmpty()) {
            return
        }
        // Query at most 999 keys at a time
        if (_map.size > 999) {
            var _tmpInnerMap: ArrayMap<String, DbDocumentLegalEntity?> = ArrayMap<String,
                    DbDocumentLegalEntity?>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    this.loadLegalEntities(_tmpInnerMap)
                    // Copies this batch's results back over the same keys in the caller's map.
                    _map.putAll(_tmpInnerMap as Map<String, DbDocumentLegalEntity?>)
                    _tmpInnerMap = ArrayMap<String, DbDocumentLegalEntity?>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                this.loadLegalEntities(_tmpInnerMap)
                _map.putAll(_tmpInnerMap as Map<String, DbDocumentLegalEntity?>)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Thirteen explicit columns; their positions fix the constant indices used below.
        _stringBuilder.append("SELECT `pk`,`docId`,`legalName`,`email`,`taxNumber`,`noteForClients`,`phone`,`website`,`logo`,`signature`,`address`,`legalEntityId`,`disableStripePaymentLink` FROM `document_legal_entities` WHERE `docId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String? in _map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        val _cursor: Cursor = query(this.database, _stmt, false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "docId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfPk: Int = 0
            val _cursorIndexOfDocId: Int = 1
            val _cursorIndexOfLegalName: Int = 2
            val _cursorIndexOfEmail: Int = 3
            val _cursorIndexOfTaxNumber: Int = 4
            val _cursorIndexOfNoteForClients: Int = 5
            val _cursorIndexOfPhone: Int = 6
            val _cursorIndexOfWebsite: Int = 7
            val _cursorIndexOfLogo: Int = 8
            val _cursorIndexOfSignature: Int = 9
            val _cursorIndexOfAddress: Int = 10
            val _cursorIndexOfLegalEntityId: Int = 11
            val _cursorIndexOfDisableStripePaymentLink: Int = 12
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                // Rows whose docId was not requested are skipped.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: DbDocumentLegalEntity
                    val _tmpPk: Long
                    _tmpPk = _cursor.getLong(_cursorIndexOfPk)
                    val _tmpDocId: String?
                    if (_cursor.isNull(_cursorIndexOfDocId)) {
                        _tmpDocId = null
                    } else {
                        _tmpDocId = _cursor.getString(_cursorIndexOfDocId)
                    }
                    val _tmpLegalName: String?
                    if (_cursor.isNull(_cursorIndexOfLegalName)) {
                        _tmpLegalName = null
                    } else {
                        _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName)
                    }
                    val _tmpEmail: String?
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                    }
                    val _tmpTaxNumber: String?
                    if (_cursor.isNull(_cursorIndexOfTaxNumber)) {
                        _tmpTaxNumber = null
                    } else {
                        _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber)
                    }
                    val _tmpNoteForClients: String?
                    if (_cursor.isNull(_cursorIndexOfNoteForClients)) {
                        _tmpNoteForClients = null
                    } else {
                        _tmpNoteForClients = _cursor.getString(_cursorIndexOfNoteForClients)
                    }
                    val _tmpPhone: String?
                    if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
                    }
                    val _tmpWebsite: String?
                    if (_cursor.isNull(_cursorIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite)
                    }
                    val _tmpLogo: String?
                    if (_cursor.isNull(_cursorIndexOfLogo)) {
                        _tmpLogo = null
                    } else {
                        _tmpLogo = _cursor.getString(_cursorIndexOfLogo)
                    }
                    val _tmpSignature: String?
                    if (_cursor.isNull(_cursorIndexOfSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
                    }
                    val _tmpAddress: Address?
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfAddress)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfAddress)
                    }
                    _tmpAddress = this@EstimateDao2.converters.addressFromJson(_tmpString)
                    val _tmpLegalEntityId: String?
                    if (_cursor.isNull(_cursorIndexOfLegalEntityId)) {
                        _tmpLegalEntityId = null
                    } else {
                        _tmpLegalEntityId = _cursor.getString(_cursorIndexOfLegalEntityId)
                    }
                    val _tmpDisableStripePaymentLink: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfDisableStripePaymentLink)
                    _tmpDisableStripePaymentLink = _tmp != 0
                    // docId and legalName must be non-null or this throws; the other fields are
                    // optional. As with clients, a later row with the same docId replaces an
                    // earlier one in the map.
                    _item_1 = DbDocumentLegalEntity(_tmpPk, _tmpDocId!!, _tmpLegalName!!, _tmpEmail,
                            _tmpTaxNumber, _tmpNoteForClients, _tmpPhone, _tmpWebsite, _tmpLogo,
                            _tmpSignature, _tmpAddress, _tmpLegalEntityId, _tmpDisableStripePaymentLink)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends to each key's list every document_items row whose docId equals that key. Unlike the
     * single-value loaders, the map values are mutable lists created by the callers, and a key
     * whose value is null gets no items.
     */
    fun loadItems(_map: ArrayMap<String, ArrayList<DbDocumentItem>?>) {
        if (_map.isEmpty()) {
            return
        }
        // Query at most 999 keys at a time; the lists are filled in place
        if (_map.size > 999) {
            var _tmpInnerMap: ArrayMap<String, ArrayList<DbDocumentItem>?> = ArrayMap<String,
                    ArrayList<DbDocumentItem>?>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as the outer map, so items added
                // during the batch call land directly in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    // No putAll follows, unlike loadClients, because no value in the outer map
                    // needs replacing.
                    this.loadItems(_tmpInnerMap)
                    _tmpInnerMap = ArrayMap<String, ArrayList<DbDocumentItem>?>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                this.loadItems(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // There is no ORDER BY, so items arrive in whatever order SQLite returns them, not sorted
        // by the order column.
        _stringBuilder.append("SELECT `pk`,`itemName`,`docId`,`total`,`subtotal`,`taxAmount`,`price`,`qty`,`isTaxable`,`tax`,`discount`,`order`,`description` FROM `document_items` WHERE `docId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String? in _map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        val _cursor: Cursor = query(this.database, _stmt, false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "docId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfPk: Int = 0
            val _cursorIndexOfItemName: Int = 1
            val _cursorIndexOfDocId: Int = 2
            val _cursorIndexOfTotal: Int = 3
            val _cursorIndexOfSubtotal: Int = 4
            val _cursorIndexOfTaxAmount: Int = 5
            val _cursorIndexOfPrice: Int = 6
            val _cursorIndexOfQty: Int = 7
            val _cursorIndexOfIsTaxable: Int = 8
            val _cursorIndexOfTax: Int = 9
            val _cursorIndexOfDiscount: Int = 10
            val _cursorIndexOfOrder: Int = 11
            val _cursorIndexOfDescription: Int = 12
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                // Looks up the list for this row's docId; rows for unrequested keys, or keys whose
                // value is null, are skipped.
                val _tmpRelation: ArrayList<DbDocumentItem>? = _map.getOrDefault(_tmpKey, null)
                if (_tmpRelation != null) {
                    val _item_1: DbDocumentItem
                    val _tmpPk: Long
                    _tmpPk = _cursor.getLong(_cursorIndexOfPk)
                    val _tmpItemName: String?
                    if (_cursor.isNull(_cursorIndexOfItemName)) {
                        _tmpItemName = null
                    } else {
                        _tmpItemName = _cursor.getString(_cursorIndexOfItemName)
                    }
                    val _tmpDocId: String?
                    if (_cursor.isNull(_cursorIndexOfDocId)) {
                        _tmpDocId = null
                    } else {
                        _tmpDocId = _cursor.getString(_cursorIndexOfDocId)
                    }
                    val _tmpTotal: Money
                    val _tmp: Long?
                    if (_cursor.isNull(_cursorIndexOfTotal)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfTotal)
                    }
                    // All four money columns are asserted non-null after moneyFromCents, so a NULL
                    // total, subtotal, taxAmount or price fails the read.
                    _tmpTotal = EntityJsonConverter.moneyFromCents(_tmp)!!
                    val _tmpSubtotal: Money
                    val _tmp_1: Long?
                    if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfSubtotal)
                    }
                    _tmpSubtotal = EntityJsonConverter.moneyFromCents(_tmp_1)!!
                    val _tmpTaxAmount: Money
                    val _tmp_2: Long?
                    if (_cursor.isNull(_cursorIndexOfTaxAmount)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfTaxAmount)
                    }
                    _tmpTaxAmount = EntityJsonConverter.moneyFromCents(_tmp_2)!!
                    val _tmpPrice: Money
                    val _tmp_3: Long?
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfPrice)
                    }
                    _tmpPrice = EntityJsonConverter.moneyFromCents(_tmp_3)!!
                    val _tmpQty: Double
                    _tmpQty = _cursor.getDouble(_cursorIndexOfQty)
                    val _tmpIsTaxable: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsTaxable)
                    _tmpIsTaxable = _tmp_4 != 0
                    val _tmpTax: Tax?
                    val _tmpString: String?
                    if (_cursor.isNull(_cursorIndexOfTax)) {
                        _tmpString = null
                    } else {
                        _tmpString = _cursor.getString(_cursorIndexOfTax)
                    }
                    // Tax and discount stay nullable, so an item without them reads back with
                    // those fields null.
                    _tmpTax = this@EstimateDao2.converters.taxFromJson(_tmpString)
                    val _tmpDiscount: Discount?
                    val _tmpString_1: String?
                    if (_cursor.isNull(_cursorIndexOfDiscount)) {
                        _tmpString_1 = null
                    } else {
                        _tmpString_1 = _cursor.getString(_cursorIndexOfDiscount)
                    }
                    _tmpDiscount = this@EstimateDao2.converters.discountFromJson(_tmpString_1)
                    val _tmpOrder: Int
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                    val _tmpDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    }
                    // itemName and docId are asserted non-null; the remaining fields were already
                    // made non-null or are optional.
                    _item_1 = DbDocumentItem(_tmpPk, _tmpItemName!!, _tmpDocId!!, _tmpTotal, _tmpSubtotal,
                            _tmpTaxAmount, _tmpPrice, _tmpQty, _tmpIsTaxable, _tmpTax, _tmpDiscount,
                            _tmpOrder, _tmpDescription)
                    // Appends in cursor order, so an estimate with five item rows ends up with a
                    // list of five.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Text-to-enum converters for the two enum columns read by the estimate queries; they are
     * static so every reader shares them.
     */
    companion object {
        /**
         * Turns stored sent_state text back into a SentState. null gives null. Any text that is
         * not exactly one of the five constant names throws IllegalArgumentException, including a
         * different case such as "sent", and the exception aborts the surrounding read.
         */
        @JvmStatic
        fun __CommonDoc_SentState_enumToString(_value: String?): CommonDoc.SentState? {
            if (_value == null) {
                return null
            }
            return when (_value) {
                "VIEWED" -> CommonDoc.SentState.VIEWED
                "SENT" -> CommonDoc.SentState.SENT
                "DRAFT" -> CommonDoc.SentState.DRAFT
                "PRINTED" -> CommonDoc.SentState.PRINTED
                "COMPLETED" -> CommonDoc.SentState.COMPLETED
                else -> throw IllegalArgumentException(
                    "Can't convert value to enum, unknown value: ${_value}"
                )
            }
        }

        /**
         * Turns stored uiFormatter text into a UiFormatter: null gives null, the four exact
         * constant names map to their constants, and anything else throws
         * IllegalArgumentException. The bind code in estimateInsertAdapter writes exactly these
         * names, so every value it wrote converts back.
         */
        @JvmStatic
        fun __UiFormatter_enumToString(_value: String?): UiFormatter? {
            if (_value == null) {
                return null
            }
            return when (_value) {
                "EU_FORMAT" -> UiFormatter.EU_FORMAT
                "CANADA_FORMAT" -> UiFormatter.CANADA_FORMAT
                "UK_FORMAT" -> UiFormatter.UK_FORMAT
                "US_FORMAT" -> UiFormatter.US_FORMAT
                else -> throw IllegalArgumentException(
                    "Can't convert value to enum, unknown value: ${_value}"
                )
            }
        }
    }
}
