/*
 * Implements the Database class on top of Room's open-helper machinery. It describes a
 * twelve-table schema at version 1, creates those tables in a new file, checks an existing file's
 * tables against the expected layout on each open, and hands out nine DAO objects.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper chosen by the
 * configuration, and RoomOpenHelper then calls the delegate to create, reset, open or validate.
 * DAO objects are built lazily from this instance and are cached for its lifetime. The same twelve
 * table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or removing a table means editing every
 * one of those lists.
 */
package com.mivotor.invoices.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.BadgeDao
import app.data.dao.BadgeDaoImpl
import app.data.dao.ClientDao
import app.data.dao.ClientDaoImpl
import app.data.dao.DocumentDao
import app.data.dao.EstimateDao
import app.data.dao.EstimateDao2
import app.data.dao.FileDao
import app.data.dao.FileDaoImpl
import app.data.dao.InvoiceDaoImpl
import app.data.dao.ItemDao
import app.data.dao.ItemDaoImpl
import app.data.dao.LegalEntityDao
import app.data.dao.LegalEntityDaoImpl
import app.data.dao.PaymentDao
import app.data.dao.PaymentDaoImpl
import app.data.dao.TimeTrackerDao
import app.data.dao.TimeTrackerDaoImpl

/**
 * Concrete database class. The superclass supplies openHelper, mDatabase, mCallbacks and the
 * transaction helpers used below, and this class adds the schema, its validation, change-tracker
 * setup and the DAO instances. Each of the nine DAO fields receives this instance, so every DAO is
 * tied to this particular database object.
 */
class Database_Impl : Database() {
    /**
     * Each DAO field is a Kotlin lazy in the default synchronized mode. The implementation is
     * built on the first accessor call and its initializer runs at most once, even when several
     * threads call at the same time. The same object is returned after that, so documentDao()
     * always yields this one InvoiceDaoImpl, typed as DocumentDao.
     */
    private val _documentDao: Lazy<DocumentDao> = lazy { InvoiceDaoImpl(this) }

    /**
     * Backed by EstimateDao2, and estimateDao() returns this single instance on every call.
     */
    private val _estimateDao: Lazy<EstimateDao> = lazy { EstimateDao2(this) }

    private val _clientDao: Lazy<ClientDao> = lazy { ClientDaoImpl(this) }

    private val _itemDao: Lazy<ItemDao> = lazy { ItemDaoImpl(this) }

    /**
     * Follows the same pattern. Passing this inside the lazy block is fine because the block only
     * runs after construction has finished.
     */
    private val _legalEntityDao: Lazy<LegalEntityDao> = lazy { LegalEntityDaoImpl(this) }

    private val _fileDao: Lazy<FileDao> = lazy { FileDaoImpl(this) }

    private val _paymentDao: Lazy<PaymentDao> = lazy { PaymentDaoImpl(this) }

    /**
     * Built the same way as the other DAO fields, and read only by badgeDao().
     */
    private val _badgeDao: Lazy<BadgeDao> = lazy { BadgeDaoImpl(this) }

    /**
     * Last of the nine lazily created DAO fields. Each of the nine DAO interfaces also appears in
     * getRequiredTypeConverters and has an accessor at the end of the class, so a new DAO needs an
     * entry in all three places.
     */
    private val _timeTrackerDao: Lazy<TimeTrackerDao> = lazy { TimeTrackerDaoImpl(this) }

    /**
     * Builds the SQLite helper through which Room opens the file. The delegate given to
     * RoomOpenHelper carries schema version 1 and the callbacks below, and RoomOpenHelper decides
     * which of them to call. A new file gets createAllTables followed by onCreate. An existing
     * file gets onValidateSchema followed by onOpen.
     */
    override fun createOpenHelper(
        config: DatabaseConfiguration,
    ): SupportSQLiteOpenHelper {
        // The first hash passed with this delegate has to equal the identity_hash written into
        // room_master_table in createAllTables. On open, a stored hash that differs from it is
        // treated as a schema mismatch. The second hash is only the legacy fallback, and neither
        // value should be edited by hand.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            // Called by RoomOpenHelper for a new file, and again after dropAllTables during a
            // destructive reset. Because of IF NOT EXISTS, a table that is already present is
            // skipped rather than rebuilt, so it keeps its old columns. onValidateSchema then
            // rejects it if those columns differ from the expected layout.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Invoice header table keyed by a TEXT id, with 34 columns. discount_percentage
                // and tax_rate are REAL, while the amount columns are INTEGER. The nullable
                // columns here are discount_input, due_date, note, payment_instructions,
                // signature, terms, the three shipping columns, template, uiFormatter and history.
                // Each must stay nullable in the matching validation entry, or every later open
                // fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invoices` (`id` TEXT NOT NULL, `accounting_entity_id` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `currency_symbol` TEXT NOT NULL, `discount_amount` INTEGER NOT NULL, `discount_input` TEXT, `discount_percentage` REAL NOT NULL, `due_date` INTEGER, `due_type` TEXT NOT NULL, `tax_type` TEXT NOT NULL, `partial_payments` INTEGER NOT NULL, `issue_date` INTEGER NOT NULL, `note` TEXT, `number` TEXT NOT NULL, `payment_instructions` TEXT, `signature` TEXT, `paid_state` TEXT NOT NULL, `sent_state` TEXT NOT NULL, `subtotal_amount` INTEGER NOT NULL, `tax_included` INTEGER NOT NULL, `tax_rate` REAL NOT NULL, `taxes` TEXT NOT NULL, `terms` TEXT, `total_amount` INTEGER NOT NULL, `shipping_track_number` TEXT, `shipping_address` TEXT, `shipping_amount` INTEGER, `photos` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `template` TEXT, `uiFormatter` TEXT, `history` TEXT, PRIMARY KEY(`id`))")
                // Line items for a document, linked only by the docId text with no foreign key, so
                // the schema itself never removes these rows when their document goes away. pk
                // uses AUTOINCREMENT, which means SQLite never reuses a key, even after rows are
                // deleted. The column named order is a reserved word in SQL and works only because
                // it is quoted with backticks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document_items` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemName` TEXT NOT NULL, `docId` TEXT NOT NULL, `total` INTEGER NOT NULL, `subtotal` INTEGER NOT NULL, `taxAmount` INTEGER NOT NULL, `price` INTEGER NOT NULL, `qty` REAL NOT NULL, `isTaxable` INTEGER NOT NULL, `tax` TEXT, `discount` TEXT, `order` INTEGER NOT NULL, `description` TEXT)")
                // Two-column table keyed by a TEXT id, with a required INTEGER synced value for
                // each row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Each payment points at an invoice through invoiceId text. With no foreign key,
                // SQLite accepts an invoiceId that matches no invoices row, and deleting an
                // invoice leaves its payments in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `payments` (`id` TEXT NOT NULL, `invoiceId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Estimates share the invoice column layout minus due_date, due_type,
                // partial_payments, paid_state and shipping_track_number, which gives 29 columns
                // against 34. A column meant for both document kinds must be added here, in the
                // invoices statement, and in both validation maps.
                db.execSQL("CREATE TABLE IF NOT EXISTS `estimates` (`id` TEXT NOT NULL, `accounting_entity_id` INTEGER NOT NULL, `currency_code` TEXT NOT NULL, `currency_symbol` TEXT NOT NULL, `discount_amount` INTEGER NOT NULL, `discount_input` TEXT, `discount_percentage` REAL NOT NULL, `tax_type` TEXT NOT NULL, `issue_date` INTEGER NOT NULL, `note` TEXT, `number` TEXT NOT NULL, `payment_instructions` TEXT, `signature` TEXT, `sent_state` TEXT NOT NULL, `subtotal_amount` INTEGER NOT NULL, `tax_included` INTEGER NOT NULL, `tax_rate` REAL NOT NULL, `taxes` TEXT NOT NULL, `terms` TEXT, `total_amount` INTEGER NOT NULL, `shipping_address` TEXT, `shipping_amount` INTEGER, `photos` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `template` TEXT, `uiFormatter` TEXT, `history` TEXT, PRIMARY KEY(`id`))")
                // Catalog items keyed by a TEXT id, with no docId, quantity or totals. Column
                // names here are camelCase, unlike the snake_case invoice and estimate tables, so
                // validation keys must copy each spelling exactly.
                db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `accountingEntityId` INTEGER NOT NULL, `price` INTEGER NOT NULL, `isTaxable` INTEGER NOT NULL, `tax` TEXT, `description` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Clients are keyed by a TEXT id and carry an accountingEntityId. name is the only
                // required contact field, and every other contact column may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `accountingEntityId` INTEGER NOT NULL, `billingAddress` TEXT, `shippingAddress` TEXT, `email` TEXT, `mobilePhone` TEXT, `name` TEXT NOT NULL, `note` TEXT, `phone` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Per-document copy of a client's fields, with its own AUTOINCREMENT pk and links
                // back through clientId and docId. No trigger or foreign key carries edits from
                // the clients table into these rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document_clients` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` TEXT NOT NULL, `docId` TEXT NOT NULL, `billingAddress` TEXT, `shippingAddress` TEXT, `email` TEXT, `mobilePhone` TEXT, `name` TEXT NOT NULL, `note` TEXT, `phone` TEXT)")
                // Per-document copy of legal-entity details. docId and legalName are required and
                // legalEntityId may be null. The last column is a NOT NULL INTEGER with no
                // DEFAULT, so every insert has to supply it or SQLite rejects the row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document_legal_entities` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docId` TEXT NOT NULL, `legalName` TEXT NOT NULL, `email` TEXT, `taxNumber` TEXT, `noteForClients` TEXT, `phone` TEXT, `website` TEXT, `logo` TEXT, `signature` TEXT, `address` TEXT, `legalEntityId` TEXT, `disableStripePaymentLink` INTEGER NOT NULL)")
                // Legal-entity settings, 24 columns. Only seven of them are NOT NULL: id,
                // accountingEntityId, legalName, taxIncluded, createdAt, updatedAt and archived.
                db.execSQL("CREATE TABLE IF NOT EXISTS `legal_entities` (`id` TEXT NOT NULL, `accountingEntityId` INTEGER NOT NULL, `address` TEXT, `legalName` TEXT NOT NULL, `email` TEXT, `logo` TEXT, `phone` TEXT, `signature` TEXT, `website` TEXT, `taxNumber` TEXT, `noteForClients` TEXT, `taxType` TEXT, `taxIncluded` INTEGER NOT NULL, `tax` TEXT, `paymentOptions` TEXT, `template` TEXT, `uiFormatter` TEXT, `currency` TEXT, `industryGroup` TEXT, `industryName` TEXT, `productDescription` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Badges use an INTEGER AUTOINCREMENT key named id, the only autoincrementing key
                // here not named pk. menu is required and subMenu is optional.
                db.execSQL("CREATE TABLE IF NOT EXISTS `badges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menu` TEXT NOT NULL, `subMenu` TEXT)")
                // start_time is a nullable INTEGER primary key, which SQLite treats as an alias
                // for the rowid. Inserting null therefore gets a new rowid assigned instead of
                // storing null. The time_tracker validation in onValidateSchema expects notNull
                // false for this column, so the SQL and that entry must change together.
                db.execSQL("CREATE TABLE IF NOT EXISTS `time_tracker` (`start_time` INTEGER, `pauses` TEXT NOT NULL, `item_id` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`start_time`))")
                // Room's own bookkeeping table. RoomOpenHelper reads identity_hash from it when an
                // existing file is opened and compares it with the hash given to the delegate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps exactly one row. Running it again after a
                // destructive reset therefore overwrites the stored hash instead of adding a
                // second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f14040830c577b952795bba243fbbe4')")
            }

            // Used for a destructive reset. It drops the same twelve tables that createAllTables
            // makes, in the same order, but leaves room_master_table in place, and RoomOpenHelper
            // then recreates the tables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `invoices`")
                db.execSQL("DROP TABLE IF EXISTS `document_items`")
                db.execSQL("DROP TABLE IF EXISTS `files`")
                db.execSQL("DROP TABLE IF EXISTS `payments`")
                db.execSQL("DROP TABLE IF EXISTS `estimates`")
                db.execSQL("DROP TABLE IF EXISTS `items`")
                db.execSQL("DROP TABLE IF EXISTS `clients`")
                db.execSQL("DROP TABLE IF EXISTS `document_clients`")
                db.execSQL("DROP TABLE IF EXISTS `document_legal_entities`")
                db.execSQL("DROP TABLE IF EXISTS `legal_entities`")
                db.execSQL("DROP TABLE IF EXISTS `badges`")
                db.execSQL("DROP TABLE IF EXISTS `time_tracker`")
                // Callbacks are notified only after every drop has run, so onDestructiveMigration
                // sees a file with none of the twelve tables. When mCallbacks is null,
                // notification is skipped.
                if (mCallbacks != null) {
                    for (_callback in mCallbacks!!) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs after createAllTables on a new file, so registered callbacks see every table
            // already present. It creates nothing itself and only forwards to each callback in
            // list order.
            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_callback in mCallbacks!!) {
                        _callback.onCreate(db)
                    }
                }
            }

            // Runs each time the file is opened, after creation or validation. mDatabase is
            // assigned first, so this object holds a live handle before the invalidation tracker
            // and the callbacks use it.
            override fun onOpen(db: SupportSQLiteDatabase) {
                (mDatabase) = db
                // Prepares the invalidation tracker on this connection before any user callback
                // runs, so the tracker is ready by the time a callback touches the database.
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_callback in mCallbacks!!) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Called before migrations run. It removes FTS sync triggers so that a migration
            // altering tables does not fire old triggers.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Checks the twelve tables in a fixed order. For each one it builds the expected
            // TableInfo and compares it with the one read from the file. It returns at the first
            // mismatch, so a report names only one table even when several differ, and it returns
            // true only when all twelve match.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The map's capacity equals the column count, 34 here. The map is keyed by column
                // name, so column order in CREATE TABLE does not matter to the check; only names
                // and attributes are compared.
                val _columnsInvoices: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(34)
                // The arguments are the column name, type, notNull, primary key position (1 for
                // the sole key column, 0 for the rest), default value, and a last value marking
                // the entry as coming from the entity rather than from the file. Types are
                // compared by SQLite affinity, so a declared type with the same affinity as TEXT
                // still matches.
                _columnsInvoices.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsInvoices.put("accounting_entity_id", TableInfo.Column("accounting_entity_id", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("currency_symbol", TableInfo.Column("currency_symbol", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("discount_amount", TableInfo.Column("discount_amount", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("discount_input", TableInfo.Column("discount_input", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("discount_percentage", TableInfo.Column("discount_percentage", "REAL", true, 0, null, 1))
                _columnsInvoices.put("due_date", TableInfo.Column("due_date", "INTEGER", false, 0, null, 1))
                _columnsInvoices.put("due_type", TableInfo.Column("due_type", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("tax_type", TableInfo.Column("tax_type", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("partial_payments", TableInfo.Column("partial_payments", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("issue_date", TableInfo.Column("issue_date", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("payment_instructions", TableInfo.Column("payment_instructions", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("paid_state", TableInfo.Column("paid_state", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("sent_state", TableInfo.Column("sent_state", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("subtotal_amount", TableInfo.Column("subtotal_amount", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("tax_included", TableInfo.Column("tax_included", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("tax_rate", TableInfo.Column("tax_rate", "REAL", true, 0, null, 1))
                _columnsInvoices.put("taxes", TableInfo.Column("taxes", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("terms", TableInfo.Column("terms", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("total_amount", TableInfo.Column("total_amount", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("shipping_track_number", TableInfo.Column("shipping_track_number", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("shipping_address", TableInfo.Column("shipping_address", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("shipping_amount", TableInfo.Column("shipping_amount", "INTEGER", false, 0, null, 1))
                _columnsInvoices.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, 1))
                _columnsInvoices.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, 1))
                _columnsInvoices.put("template", TableInfo.Column("template", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("uiFormatter", TableInfo.Column("uiFormatter", "TEXT", false, 0, null, 1))
                _columnsInvoices.put("history", TableInfo.Column("history", "TEXT", false, 0, null, 1))
                // No foreign keys are expected for any table. TableInfo.read also reads the file's
                // foreign keys, so a foreign key added only to the SQL makes this table fail
                // validation.
                val _foreignKeysInvoices: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                // No indices are expected either. An index created with CREATE INDEX on this table
                // in the file, without a matching entry here, makes the comparison fail.
                val _indicesInvoices: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoInvoices: TableInfo = TableInfo("invoices", _columnsInvoices, _foreignKeysInvoices, _indicesInvoices)
                // Reads the table's current shape from the open file. A missing table yields a
                // description with no columns, so the comparison below fails instead of throwing.
                val _existingInvoices: TableInfo = TableInfo.read(db, "invoices")
                // Example: a file whose invoices table lacks the history column yields 33 columns
                // against the 34 expected, so equals is false. The open is then reported as
                // failed, and the message shows both descriptions.
                if (!_infoInvoices.equals(_existingInvoices)) {
                    // The message names the table, the entity class checked against it, and the
                    // expected and found descriptions. RoomOpenHelper treats a false result as a
                    // failed open and does not repair the table.
                    return RoomOpenHelper.ValidationResult(false, "invoices(com.mivotor.invoices.data.db.entities.invoice.DbInvoice).\n Expected:\n" + _infoInvoices + "\n Found:\n" + _existingInvoices)
                }
                // document_items check: 13 columns, with pk as the only key. AUTOINCREMENT in the
                // SQL is not part of the column description compared here.
                val _columnsDocumentItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsDocumentItems.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                _columnsDocumentItems.put("itemName", TableInfo.Column("itemName", "TEXT", true, 0, null, 1))
                _columnsDocumentItems.put("docId", TableInfo.Column("docId", "TEXT", true, 0, null, 1))
                _columnsDocumentItems.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("subtotal", TableInfo.Column("subtotal", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("taxAmount", TableInfo.Column("taxAmount", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("price", TableInfo.Column("price", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("qty", TableInfo.Column("qty", "REAL", true, 0, null, 1))
                _columnsDocumentItems.put("isTaxable", TableInfo.Column("isTaxable", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("tax", TableInfo.Column("tax", "TEXT", false, 0, null, 1))
                _columnsDocumentItems.put("discount", TableInfo.Column("discount", "TEXT", false, 0, null, 1))
                // Both the map key and the column name are the bare word order. The backticks in
                // the CREATE statement only quote the name and are not stored as part of it.
                _columnsDocumentItems.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                _columnsDocumentItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                val _foreignKeysDocumentItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDocumentItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDocumentItems: TableInfo = TableInfo("document_items", _columnsDocumentItems, _foreignKeysDocumentItems, _indicesDocumentItems)
                val _existingDocumentItems: TableInfo = TableInfo.read(db, "document_items")
                if (!_infoDocumentItems.equals(_existingDocumentItems)) {
                    return RoomOpenHelper.ValidationResult(false, "document_items(com.mivotor.invoices.data.db.entities.DbDocumentItem).\n Expected:\n" + _infoDocumentItems + "\n Found:\n" + _existingDocumentItems)
                }
                // files check: two required columns, with id as the key.
                val _columnsFiles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                _columnsFiles.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsFiles.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, 1))
                val _foreignKeysFiles: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesFiles: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoFiles: TableInfo = TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles)
                val _existingFiles: TableInfo = TableInfo.read(db, "files")
                if (!_infoFiles.equals(_existingFiles)) {
                    return RoomOpenHelper.ValidationResult(false, "files(com.mivotor.invoices.data.db.entities.DbFile).\n Expected:\n" + _infoFiles + "\n Found:\n" + _existingFiles)
                }
                // payments check: six columns, all required, with id as the key. invoiceId is
                // checked only as a required TEXT column, not as a reference to invoices.
                val _columnsPayments: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsPayments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsPayments.put("invoiceId", TableInfo.Column("invoiceId", "TEXT", true, 0, null, 1))
                _columnsPayments.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
                _columnsPayments.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsPayments.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
                _columnsPayments.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
                val _foreignKeysPayments: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPayments: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPayments: TableInfo = TableInfo("payments", _columnsPayments, _foreignKeysPayments, _indicesPayments)
                val _existingPayments: TableInfo = TableInfo.read(db, "payments")
                if (!_infoPayments.equals(_existingPayments)) {
                    return RoomOpenHelper.ValidationResult(false, "payments(com.mivotor.invoices.data.db.entities.DbPayment).\n Expected:\n" + _infoPayments + "\n Found:\n" + _existingPayments)
                }
                // estimates check, 29 columns. It mirrors the invoices block minus the five
                // invoice-only columns, so a change to a shared column needs the same edit in both
                // blocks.
                val _columnsEstimates: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(29)
                _columnsEstimates.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsEstimates.put("accounting_entity_id", TableInfo.Column("accounting_entity_id", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("currency_code", TableInfo.Column("currency_code", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("currency_symbol", TableInfo.Column("currency_symbol", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("discount_amount", TableInfo.Column("discount_amount", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("discount_input", TableInfo.Column("discount_input", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("discount_percentage", TableInfo.Column("discount_percentage", "REAL", true, 0, null, 1))
                _columnsEstimates.put("tax_type", TableInfo.Column("tax_type", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("issue_date", TableInfo.Column("issue_date", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("payment_instructions", TableInfo.Column("payment_instructions", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("sent_state", TableInfo.Column("sent_state", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("subtotal_amount", TableInfo.Column("subtotal_amount", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("tax_included", TableInfo.Column("tax_included", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("tax_rate", TableInfo.Column("tax_rate", "REAL", true, 0, null, 1))
                _columnsEstimates.put("taxes", TableInfo.Column("taxes", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("terms", TableInfo.Column("terms", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("total_amount", TableInfo.Column("total_amount", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("shipping_address", TableInfo.Column("shipping_address", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("shipping_amount", TableInfo.Column("shipping_amount", "INTEGER", false, 0, null, 1))
                _columnsEstimates.put("photos", TableInfo.Column("photos", "TEXT", true, 0, null, 1))
                _columnsEstimates.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, 1))
                _columnsEstimates.put("template", TableInfo.Column("template", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("uiFormatter", TableInfo.Column("uiFormatter", "TEXT", false, 0, null, 1))
                _columnsEstimates.put("history", TableInfo.Column("history", "TEXT", false, 0, null, 1))
                val _foreignKeysEstimates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesEstimates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoEstimates: TableInfo = TableInfo("estimates", _columnsEstimates, _foreignKeysEstimates, _indicesEstimates)
                val _existingEstimates: TableInfo = TableInfo.read(db, "estimates")
                if (!_infoEstimates.equals(_existingEstimates)) {
                    return RoomOpenHelper.ValidationResult(false, "estimates(com.mivotor.invoices.data.db.entities.estimate.DbEstimate).\n Expected:\n" + _infoEstimates + "\n Found:\n" + _existingEstimates)
                }
                // items check, ten columns. isTaxable is a required INTEGER, while tax and
                // description may be null.
                val _columnsItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsItems.put("accountingEntityId", TableInfo.Column("accountingEntityId", "INTEGER", true, 0, null, 1))
                _columnsItems.put("price", TableInfo.Column("price", "INTEGER", true, 0, null, 1))
                _columnsItems.put("isTaxable", TableInfo.Column("isTaxable", "INTEGER", true, 0, null, 1))
                _columnsItems.put("tax", TableInfo.Column("tax", "TEXT", false, 0, null, 1))
                _columnsItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
                _columnsItems.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
                _columnsItems.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
                _columnsItems.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, 1))
                val _foreignKeysItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoItems: TableInfo = TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems)
                val _existingItems: TableInfo = TableInfo.read(db, "items")
                if (!_infoItems.equals(_existingItems)) {
                    return RoomOpenHelper.ValidationResult(false, "items(com.mivotor.invoices.data.db.entities.DbItem).\n Expected:\n" + _infoItems + "\n Found:\n" + _existingItems)
                }
                // clients check: twelve columns with id as the key. name, accountingEntityId,
                // createdAt, updatedAt and archived are required.
                val _columnsClients: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                _columnsClients.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsClients.put("accountingEntityId", TableInfo.Column("accountingEntityId", "INTEGER", true, 0, null, 1))
                _columnsClients.put("billingAddress", TableInfo.Column("billingAddress", "TEXT", false, 0, null, 1))
                _columnsClients.put("shippingAddress", TableInfo.Column("shippingAddress", "TEXT", false, 0, null, 1))
                _columnsClients.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                _columnsClients.put("mobilePhone", TableInfo.Column("mobilePhone", "TEXT", false, 0, null, 1))
                _columnsClients.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsClients.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
                _columnsClients.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
                _columnsClients.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
                _columnsClients.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
                _columnsClients.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, 1))
                val _foreignKeysClients: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesClients: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoClients: TableInfo = TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients)
                val _existingClients: TableInfo = TableInfo.read(db, "clients")
                if (!_infoClients.equals(_existingClients)) {
                    return RoomOpenHelper.ValidationResult(false, "clients(com.mivotor.invoices.data.db.entities.DbClient).\n Expected:\n" + _infoClients + "\n Found:\n" + _existingClients)
                }
                // document_clients check: ten columns with pk as the key, and clientId, docId and
                // name required. Unlike clients, it has no createdAt, updatedAt or archived
                // columns.
                val _columnsDocumentClients: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsDocumentClients.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                _columnsDocumentClients.put("clientId", TableInfo.Column("clientId", "TEXT", true, 0, null, 1))
                _columnsDocumentClients.put("docId", TableInfo.Column("docId", "TEXT", true, 0, null, 1))
                _columnsDocumentClients.put("billingAddress", TableInfo.Column("billingAddress", "TEXT", false, 0, null, 1))
                _columnsDocumentClients.put("shippingAddress", TableInfo.Column("shippingAddress", "TEXT", false, 0, null, 1))
                _columnsDocumentClients.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                _columnsDocumentClients.put("mobilePhone", TableInfo.Column("mobilePhone", "TEXT", false, 0, null, 1))
                _columnsDocumentClients.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsDocumentClients.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
                _columnsDocumentClients.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
                val _foreignKeysDocumentClients: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDocumentClients: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDocumentClients: TableInfo = TableInfo("document_clients", _columnsDocumentClients, _foreignKeysDocumentClients, _indicesDocumentClients)
                val _existingDocumentClients: TableInfo = TableInfo.read(db, "document_clients")
                if (!_infoDocumentClients.equals(_existingDocumentClients)) {
                    return RoomOpenHelper.ValidationResult(false, "document_clients(com.mivotor.invoices.data.db.entities.DbDocumentClient).\n Expected:\n" + _infoDocumentClients + "\n Found:\n" + _existingDocumentClients)
                }
                // document_legal_entities check: 13 columns. legalEntityId is expected to be
                // nullable and the final INTEGER column NOT NULL, matching the SQL above.
                val _columnsDocumentLegalEntities: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
                _columnsDocumentLegalEntities.put("pk", TableInfo.Column("pk", "INTEGER", true, 1, null, 1))
                _columnsDocumentLegalEntities.put("docId", TableInfo.Column("docId", "TEXT", true, 0, null, 1))
                _columnsDocumentLegalEntities.put("legalName", TableInfo.Column("legalName", "TEXT", true, 0, null, 1))
                _columnsDocumentLegalEntities.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("taxNumber", TableInfo.Column("taxNumber", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("noteForClients", TableInfo.Column("noteForClients", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("website", TableInfo.Column("website", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("legalEntityId", TableInfo.Column("legalEntityId", "TEXT", false, 0, null, 1))
                _columnsDocumentLegalEntities.put("disableStripePaymentLink", TableInfo.Column("disableStripePaymentLink", "INTEGER", true, 0, null, 1))
                val _foreignKeysDocumentLegalEntities: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDocumentLegalEntities: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDocumentLegalEntities: TableInfo = TableInfo("document_legal_entities", _columnsDocumentLegalEntities, _foreignKeysDocumentLegalEntities, _indicesDocumentLegalEntities)
                val _existingDocumentLegalEntities: TableInfo = TableInfo.read(db, "document_legal_entities")
                if (!_infoDocumentLegalEntities.equals(_existingDocumentLegalEntities)) {
                    return RoomOpenHelper.ValidationResult(false, "document_legal_entities(com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity).\n Expected:\n" + _infoDocumentLegalEntities + "\n Found:\n" + _existingDocumentLegalEntities)
                }
                // legal_entities check: 24 columns, seven of them NOT NULL. Any change to
                // nullability in the SQL needs the same change in the matching entry here.
                val _columnsLegalEntities: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
                _columnsLegalEntities.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsLegalEntities.put("accountingEntityId", TableInfo.Column("accountingEntityId", "INTEGER", true, 0, null, 1))
                _columnsLegalEntities.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("legalName", TableInfo.Column("legalName", "TEXT", true, 0, null, 1))
                _columnsLegalEntities.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("signature", TableInfo.Column("signature", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("website", TableInfo.Column("website", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("taxNumber", TableInfo.Column("taxNumber", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("noteForClients", TableInfo.Column("noteForClients", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("taxType", TableInfo.Column("taxType", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("taxIncluded", TableInfo.Column("taxIncluded", "INTEGER", true, 0, null, 1))
                _columnsLegalEntities.put("tax", TableInfo.Column("tax", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("paymentOptions", TableInfo.Column("paymentOptions", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("template", TableInfo.Column("template", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("uiFormatter", TableInfo.Column("uiFormatter", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("industryGroup", TableInfo.Column("industryGroup", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("industryName", TableInfo.Column("industryName", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("productDescription", TableInfo.Column("productDescription", "TEXT", false, 0, null, 1))
                _columnsLegalEntities.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
                _columnsLegalEntities.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1))
                _columnsLegalEntities.put("archived", TableInfo.Column("archived", "INTEGER", true, 0, null, 1))
                val _foreignKeysLegalEntities: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesLegalEntities: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoLegalEntities: TableInfo = TableInfo("legal_entities", _columnsLegalEntities, _foreignKeysLegalEntities, _indicesLegalEntities)
                val _existingLegalEntities: TableInfo = TableInfo.read(db, "legal_entities")
                if (!_infoLegalEntities.equals(_existingLegalEntities)) {
                    return RoomOpenHelper.ValidationResult(false, "legal_entities(com.mivotor.invoices.data.db.entities.DbLegalEntity).\n Expected:\n" + _infoLegalEntities + "\n Found:\n" + _existingLegalEntities)
                }
                // badges check: id is the INTEGER key, menu is required and subMenu is optional.
                val _columnsBadges: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsBadges.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsBadges.put("menu", TableInfo.Column("menu", "TEXT", true, 0, null, 1))
                _columnsBadges.put("subMenu", TableInfo.Column("subMenu", "TEXT", false, 0, null, 1))
                val _foreignKeysBadges: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBadges: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoBadges: TableInfo = TableInfo("badges", _columnsBadges, _foreignKeysBadges, _indicesBadges)
                val _existingBadges: TableInfo = TableInfo.read(db, "badges")
                if (!_infoBadges.equals(_existingBadges)) {
                    return RoomOpenHelper.ValidationResult(false, "badges(com.mivotor.invoices.data.db.entities.DbBadge).\n Expected:\n" + _infoBadges + "\n Found:\n" + _existingBadges)
                }
                // time_tracker check, the last table examined. pauses and state are required TEXT
                // columns and item_id may be null.
                val _columnsTimeTracker: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsTimeTracker.put("start_time", TableInfo.Column("start_time", "INTEGER", false, 1, null, 1))
                _columnsTimeTracker.put("pauses", TableInfo.Column("pauses", "TEXT", true, 0, null, 1))
                _columnsTimeTracker.put("item_id", TableInfo.Column("item_id", "TEXT", false, 0, null, 1))
                _columnsTimeTracker.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                val _foreignKeysTimeTracker: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTimeTracker: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoTimeTracker: TableInfo = TableInfo("time_tracker", _columnsTimeTracker, _foreignKeysTimeTracker, _indicesTimeTracker)
                val _existingTimeTracker: TableInfo = TableInfo.read(db, "time_tracker")
                if (!_infoTimeTracker.equals(_existingTimeTracker)) {
                    return RoomOpenHelper.ValidationResult(false, "time_tracker(com.mivotor.invoices.data.db.entities.DbTimeTracker).\n Expected:\n" + _infoTimeTracker + "\n Found:\n" + _existingTimeTracker)
                }
                // Reached only when all twelve comparisons matched. The message is null only in
                // this success case.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "9f14040830c577b952795bba243fbbe4", "3722b230b2dc71e0f5c518feecf6d0b2")
        // The helper configuration takes the app context, the file name and the callback built
        // above. A null config.name gives an in-memory database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory comes from DatabaseConfiguration, so the builder's choice of SQLite helper
        // decides how the file is actually opened. This method only supplies the callback.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Lists the tables watched for change notifications. The two empty maps mean no shadow tables
     * and no views are registered. Observers can only be registered for tables named in this list.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "invoices", "document_items", "files", "payments", "estimates", "items", "clients", "document_clients", "document_legal_entities", "legal_entities", "badges", "time_tracker")

    /**
     * Deletes every row from all twelve tables but keeps the tables themselves. DELETE leaves
     * sqlite_sequence untouched, so the AUTOINCREMENT keys in document_items, document_clients,
     * document_legal_entities and badges continue from their previous maximum afterwards.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and the VACUUM below can take a while.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All twelve deletes share one transaction, so a failure part-way rolls back every
            // table and none is left half cleared.
            super.beginTransaction()
            // The order of the deletes does not affect the outcome, because no foreign keys link
            // these tables.
            _db.execSQL("DELETE FROM `invoices`")
            _db.execSQL("DELETE FROM `document_items`")
            _db.execSQL("DELETE FROM `files`")
            _db.execSQL("DELETE FROM `payments`")
            _db.execSQL("DELETE FROM `estimates`")
            _db.execSQL("DELETE FROM `items`")
            _db.execSQL("DELETE FROM `clients`")
            _db.execSQL("DELETE FROM `document_clients`")
            _db.execSQL("DELETE FROM `document_legal_entities`")
            _db.execSQL("DELETE FROM `legal_entities`")
            _db.execSQL("DELETE FROM `badges`")
            _db.execSQL("DELETE FROM `time_tracker`")
            // Marked successful only after the twelfth delete. If any execSQL throws, this line is
            // skipped and endTransaction rolls back the whole transaction.
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete threw, so the transaction never stays open. The original
            // exception still propagates once the cleanup below finishes.
            super.endTransaction()
            // Flush the write-ahead log, then reclaim space when no outer transaction is open
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each of the nine DAO interfaces to the type converter classes it needs. Every list is
     * empty, so no converter instances have to be supplied through the builder for these DAOs.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(DocumentDao::class.java, emptyList())
        _typeConvertersMap.put(EstimateDao::class.java, emptyList())
        _typeConvertersMap.put(ClientDao::class.java, emptyList())
        _typeConvertersMap.put(ItemDao::class.java, emptyList())
        _typeConvertersMap.put(LegalEntityDao::class.java, emptyList())
        _typeConvertersMap.put(FileDao::class.java, emptyList())
        _typeConvertersMap.put(PaymentDao::class.java, emptyList())
        _typeConvertersMap.put(BadgeDao::class.java, emptyList())
        _typeConvertersMap.put(TimeTrackerDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are required, so the returned set is always empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations exist. Moving a file off schema version 1 depends on migrations or
     * fallback behaviour passed in through the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    /**
     * Returns the cached BadgeDaoImpl, building it on the first call.
     */
    public override fun badgeDao(): BadgeDao {
        return _badgeDao.value
    }

    /**
     * Returns the cached ClientDaoImpl, building it on the first call.
     */
    public override fun clientDao(): ClientDao {
        return _clientDao.value
    }

    /**
     * Returns the cached EstimateDao2 instance, building it on the first call.
     */
    public override fun estimateDao(): EstimateDao {
        return _estimateDao.value
    }

    /**
     * Returns the cached FileDaoImpl, building it on the first call.
     */
    public override fun fileDao(): FileDao {
        return _fileDao.value
    }

    /**
     * Returns the single InvoiceDaoImpl held by _documentDao, building it on the first call.
     */
    public override fun documentDao(): DocumentDao {
        return _documentDao.value
    }

    /**
     * Returns the cached ItemDaoImpl, building it on the first call.
     */
    public override fun itemDao(): ItemDao {
        return _itemDao.value
    }

    /**
     * Returns the cached LegalEntityDaoImpl, building it on the first call.
     */
    public override fun legalEntityDao(): LegalEntityDao {
        return _legalEntityDao.value
    }

    /**
     * Returns the cached PaymentDaoImpl, building it on the first call.
     */
    public override fun paymentDao(): PaymentDao {
        return _paymentDao.value
    }

    /**
     * Returns the cached TimeTrackerDaoImpl, the last of the nine DAO accessors, building it on
     * the first call.
     */
    public override fun timeTrackerDao(): TimeTrackerDao {
        return _timeTrackerDao.value
    }
}
