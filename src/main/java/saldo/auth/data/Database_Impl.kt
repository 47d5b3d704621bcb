/*
 * Builds and checks a Room database of four tables: purchases, accountings,
 * accountings_permissions and images. createOpenHelper hands Room a delegate that creates those
 * tables on a new file, turns on foreign keys when the file opens, and compares each table with
 * its expected shape before use. The hash written into room_master_table by createAllTables is
 * also passed to RoomOpenHelper, which compares the two when the file opens. onOpen stores the
 * connection in mDatabase and starts the invalidation tracker, whose table list in
 * createInvalidationTracker names the same four tables. clearAllTables empties every table in one
 * transaction, and the two DAO getters each build one repository bound to this instance and share
 * the instance lock.
 */
package saldo.auth.data

import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import app.accounting.dao.AccountingDao
import app.accounting.dao.RoomPurchaseRepository
import app.accounting.dao.BaseAccountingDao
import app.accounting.dao.PurchaseService
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

@Suppress("unchecked_cast", "RemoveRedundantQualifierName")
public class Database_Impl : Database() {
    @Volatile
    @JvmField
    var _purchasesDao: RoomPurchaseRepository? = null

    /**
     * Same lazy, volatile caching as _purchasesDao, used by accountingDao.
     */
    @Volatile
    @JvmField
    var _accountingDao: AccountingDao? = null

    /**
     * Wraps the delegate below in a RoomOpenHelper callback and asks the configured factory for a
     * helper with the configured context and name. The delegate methods run only when that helper
     * opens the database.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 9; opening an older file runs migrations, and onValidateSchema below
        // must then pass for every table.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(9) {
            // Builds the version-9 schema on a new file, or after dropAllTables. IF NOT EXISTS
            // turns each statement into a no-op for a table that is already there.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`purchaseToken` TEXT NOT NULL, `isSentToSSO` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `lastSentTime` INTEGER NOT NULL, `lastSentError` TEXT, `sku` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `accountings` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `primaryCurrency` TEXT NOT NULL, `type` TEXT NOT NULL, `tmpSource` TEXT, PRIMARY KEY(`id`))")
                // ON DELETE CASCADE removes a permission row when its accountings row is deleted.
                // This happens only while foreign keys are enabled, which onOpen does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `accountings_permissions` (`id` INTEGER NOT NULL, `accountingEntityId` INTEGER NOT NULL, `ssoUserId` INTEGER, `role` TEXT NOT NULL, `requestedEmail` TEXT, `confirmedEmail` TEXT, `expirationTimestamp` INTEGER, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`accountingEntityId`) REFERENCES `accountings`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // onValidateSchema expects this exact index name, with no unique constraint and
                // one ascending column.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_accountings_permissions_accountingEntityId` ON `accountings_permissions` (`accountingEntityId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row under key 42. The stored hash must equal
                // the first hash passed to RoomOpenHelper after the delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '179d40c008818b0b2f0ea6d6e65f956a')")
            }

            // Removes all four tables, then tells each registered callback that the data was
            // discarded.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `purchases`")
                db.execSQL("DROP TABLE IF EXISTS `accountings`")
                db.execSQL("DROP TABLE IF EXISTS `accountings_permissions`")
                db.execSQL("DROP TABLE IF EXISTS `images`")
                // mCallbacks stays null when no callbacks were registered, so every loop over it
                // checks for null first.
                if (mCallbacks != null) {
                    for (_callback: RoomDatabase.Callback in mCallbacks!!) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // createAllTables has already built the tables when this runs, so this method only
            // forwards the new database to the callbacks.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_callback: RoomDatabase.Callback in mCallbacks!!) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // Stored before the tracker and the callbacks run, so that both see the open
                // connection.
                mDatabase = db
                // SQLite leaves foreign keys off on each new connection by default. Without this
                // line, the cascade from accountings to accountings_permissions would not fire.
                db.execSQL("PRAGMA foreign_keys = ON")
                // Sets up change tracking on this connection for the tables listed in
                // createInvalidationTracker, before any callback can query.
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_callback: RoomDatabase.Callback in mCallbacks!!) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Runs before any migration step, so that no sync trigger is left behind while tables
            // change.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Compares the expected schema of every table with the one found in the database
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The map is sized for the ten columns of purchases. Each Column carries its SQL
                // type, a not-null flag, its primary-key position and a null default.
                val _columnsPurchases: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                // The fourth argument is the primary-key position: 1 marks purchaseToken as the sole
                // key column, 0 means not part of the key.
                _columnsPurchases.put("purchaseToken", TableInfo.Column("purchaseToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("isSentToSSO", TableInfo.Column("isSentToSSO", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("lastSentTime", TableInfo.Column("lastSentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // lastSentError is the only nullable purchases column, matching the TEXT column
                // without NOT NULL in createAllTables.
                _columnsPurchases.put("lastSentError", TableInfo.Column("lastSentError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("sku", TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("isSubscription", TableInfo.Column("isSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("isAcknowledged", TableInfo.Column("isAcknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPurchases.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // purchases has no foreign keys or indices, so both sets stay empty and the table
                // found in the file must have none either.
                val _foreignKeysPurchases: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPurchases: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPurchases: TableInfo = TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases)
                // Reads the columns, foreign keys and indices that the file actually holds for
                // this table.
                val _existingPurchases: TableInfo = TableInfo.read(db, "purchases")
                // A file where, say, price was stored as INTEGER instead of REAL, or lastSentError
                // was NOT NULL, fails here and returns the mismatch message.
                if (!_infoPurchases.equals(_existingPurchases)) {
                    return RoomOpenHelper.ValidationResult(false, "purchases(saldo.auth.data.db.entities.LocalPurchase).\n"
                            + " Expected:\n" + _infoPurchases + "\n"
                            + " Found:\n" + _existingPurchases)
                }
                // accountings has five columns with id as the sole key. tmpSource is the only one
                // that may be null.
                val _columnsAccountings: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsAccountings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountings.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountings.put("primaryCurrency", TableInfo.Column("primaryCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountings.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountings.put("tmpSource", TableInfo.Column("tmpSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAccountings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAccountings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoAccountings: TableInfo = TableInfo("accountings", _columnsAccountings, _foreignKeysAccountings, _indicesAccountings)
                val _existingAccountings: TableInfo = TableInfo.read(db, "accountings")
                if (!_infoAccountings.equals(_existingAccountings)) {
                    return RoomOpenHelper.ValidationResult(false, "accountings(saldo.auth.data.db.entities.accountings.LocalAccountingEntity).\n"
                            + " Expected:\n" + _infoAccountings + "\n"
                            + " Found:\n" + _existingAccountings)
                }
                // Nine columns. ssoUserId, both email columns and expirationTimestamp are
                // nullable, matching createAllTables.
                val _columnsAccountingsPermissions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsAccountingsPermissions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("accountingEntityId", TableInfo.Column("accountingEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("ssoUserId", TableInfo.Column("ssoUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("requestedEmail", TableInfo.Column("requestedEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("confirmedEmail", TableInfo.Column("confirmedEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("expirationTimestamp", TableInfo.Column("expirationTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("createdTimestamp", TableInfo.Column("createdTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountingsPermissions.put("updatedTimestamp", TableInfo.Column("updatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAccountingsPermissions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
                // The arguments are the referenced table, ON DELETE CASCADE, ON UPDATE NO ACTION,
                // and column lists paired by position: accountingEntityId refers to
                // accountings.id.
                _foreignKeysAccountingsPermissions.add(TableInfo.ForeignKey("accountings", "CASCADE", "NO ACTION", listOf("accountingEntityId"), listOf("id")))
                val _indicesAccountingsPermissions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // Not unique, ascending, one column; it mirrors the CREATE INDEX statement in
                // createAllTables.
                _indicesAccountingsPermissions.add(TableInfo.Index("index_accountings_permissions_accountingEntityId", false, listOf("accountingEntityId"), listOf("ASC")))
                val _infoAccountingsPermissions: TableInfo = TableInfo("accountings_permissions", _columnsAccountingsPermissions, _foreignKeysAccountingsPermissions, _indicesAccountingsPermissions)
                val _existingAccountingsPermissions: TableInfo = TableInfo.read(db, "accountings_permissions")
                if (!_infoAccountingsPermissions.equals(_existingAccountingsPermissions)) {
                    return RoomOpenHelper.ValidationResult(false, "accountings_permissions(saldo.auth.data.db.entities.accountings.LocalAccountingEntityPermission).\n"
                            + " Expected:\n" + _infoAccountingsPermissions + "\n"
                            + " Found:\n" + _existingAccountingsPermissions)
                }
                // images is keyed by a TEXT id. synced is stored as a NOT NULL INTEGER.
                val _columnsImages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsImages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsImages.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysImages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesImages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoImages: TableInfo = TableInfo("images", _columnsImages, _foreignKeysImages, _indicesImages)
                val _existingImages: TableInfo = TableInfo.read(db, "images")
                if (!_infoImages.equals(_existingImages)) {
                    return RoomOpenHelper.ValidationResult(false, "images(saldo.auth.data.db.entities.Image).\n"
                            + " Expected:\n" + _infoImages + "\n"
                            + " Found:\n" + _existingImages)
                }
                // All four tables matched, so the open goes ahead with no message.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "179d40c008818b0b2f0ea6d6e65f956a", "7db434163000b98174e7dabae97c40c1")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory supplied in config decides which SQLite implementation opens the file.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Empties all four tables but keeps the schema. assertNotMainThread rejects calls made from
     * the main thread.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        // Foreign keys are switched off while the tables are emptied, so the order of the deletes
        // does not matter.
        val _supportsDeferForeignKeys: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE")
            }
            super.beginTransaction()
            if (_supportsDeferForeignKeys) {
                // defer_foreign_keys resets when each transaction ends, so it must be set after
                // beginTransaction.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            }
            _db.execSQL("DELETE FROM `purchases`")
            _db.execSQL("DELETE FROM `accountings`")
            _db.execSQL("DELETE FROM `accountings_permissions`")
            // Every table is empty by commit, so the deferred check finds no permission row
            // pointing at a missing accounting.
            _db.execSQL("DELETE FROM `images`")
            // Without this call, endTransaction rolls back every delete.
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws, so the transaction always ends and older versions
            // get foreign keys switched back on.
            super.endTransaction()
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE")
            }
            // Copies the write-ahead log into the main file so that VACUUM can shrink it. The
            // cursor is closed right away.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction. It is skipped when this method was called while
            // an outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The shadow-table and view maps are empty because the schema has no FTS tables or views. The
     * four names must cover every table that observed queries read.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchases","accountings","accountings_permissions","images")
    }

    /**
     * Both DAO classes map to empty lists, so neither requires a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(PurchaseService::class.java, emptyList())
        _typeConvertersMap.put(BaseAccountingDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs exist, so Room matches none against the ones in config.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return __autoMigrationSpecsSet
    }

    /**
     * No auto-migrations exist, so upgrading an older file to version 9 depends on the migrations
     * or the destructive fallback supplied in config.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = listOf()
        return _autoMigrations
    }

    // Double-checked locking: the DAO is created once and then reused
    public override fun purchasesDao(): PurchaseService {
        if (_purchasesDao != null) {
            return _purchasesDao!!
        }
        synchronized(this) {
            if (_purchasesDao == null) {
                _purchasesDao = RoomPurchaseRepository(this)
            }
            return _purchasesDao!!
        }
    }

    /**
     * Same pattern and same lock as purchasesDao, so building one DAO briefly blocks the first
     * call of the other.
     */
    public override fun accountingDao(): BaseAccountingDao {
        if (_accountingDao != null) {
            return _accountingDao!!
        }
        synchronized(this) {
            if (_accountingDao == null) {
                _accountingDao = AccountingDao(this)
            }
            return _accountingDao!!
        }
    }
}
