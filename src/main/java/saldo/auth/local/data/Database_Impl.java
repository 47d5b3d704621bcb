/*
 * Room database implementation over two tables, purchases and images, at schema version 4. The
 * open helper created in createOpenHelper creates the tables on a fresh file, drops them when
 * needed, and on every open validates the actual table layout against the expected columns before
 * the database is used. onOpen stores the opened handle and starts the invalidation tracker, which
 * watches the same two tables. The single DAO is created lazily and shared by all callers.
 */
package saldo.auth.local.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.AuxiliaryDao;
import dao.PurchaseAndImageDao;
import dao.PurchaseAndImageDao_Impl;

import helpers.SchemaHelpers;
import helpers.StringHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * Null until the first purchaseAndImageDao() call; volatile so the unlocked read in that
     * method sees an instance that is fully published.
     */
    public volatile PurchaseAndImageDao purchaseAndImageDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps register no shadow tables and no views, so only the purchases and
        // images tables are tracked for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"purchases", "images"});
    }

    @Override
    public t2.c_2 createOpenHelper(DatabaseConfiguration config) {
        // The 4 is the schema version; the two hash strings passed after this delegate must agree
        // with the identity hash written into room_master_table below, or opening fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(t2.b_2 database) {
                // IF NOT EXISTS lets this run against a file that already has the table; the
                // purchaseToken primary key allows one row per token.
                database.j("CREATE TABLE IF NOT EXISTS `purchases` (`purchaseToken` TEXT NOT NULL, `isSentToSSO` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `lastSentTime` INTEGER NOT NULL, `lastSentError` TEXT, `sku` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))");
                database.j("CREATE TABLE IF NOT EXISTS `images` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one hash row, overwriting
                // any earlier value.
                database.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6870e0830dbbf0ee70792528ffa52f1f')");
            }

            @Override
            public void dropAllTables(t2.b_2 database) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                database.j("DROP TABLE IF EXISTS `purchases`");
                database.j("DROP TABLE IF EXISTS `images`");
                if (Database_Impl.this.mCallbacks != null) {
                    int size = Database_Impl.this.mCallbacks.size();
                    // Registered callbacks are only null-checked here.
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(Database_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(t2.b_2 database) {
                if (Database_Impl.this.mCallbacks != null) {
                    int size = Database_Impl.this.mCallbacks.size();
                    // Registered callbacks are only null-checked here.
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(Database_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(t2.b_2 database) {
                // The handle is stored before the tracker and callbacks run, so anything they
                // trigger already sees the open database.
                Database_Impl.this.mDatabase = database;
                Database_Impl.this.internalInitInvalidationTracker(database);
                if (Database_Impl.this.mCallbacks != null) {
                    int size = Database_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(t2.b_2 database) {
                r2.c_2.a(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(t2.b_2 database) {
                // Sized for the ten purchases columns: nine are put here and the tenth, currency,
                // is added through putColumnAndNewSet.
                HashMap map = new HashMap(10);
                // Only purchaseToken and id pass 1 as the fourth argument, matching the PRIMARY
                // KEY columns in the CREATE statements.
                map.put("purchaseToken", new r2.e_2.a_2("purchaseToken", "TEXT", true, 1, null, 1));
                map.put("isSentToSSO", new r2.e_2.a_2("isSentToSSO", "INTEGER", true, 0, null, 1));
                map.put("orderId", new r2.e_2.a_2("orderId", "TEXT", true, 0, null, 1));
                map.put("lastSentTime", new r2.e_2.a_2("lastSentTime", "INTEGER", true, 0, null, 1));
                // lastSentError is the only column passed false, matching the one column created
                // without NOT NULL.
                map.put("lastSentError", new r2.e_2.a_2("lastSentError", "TEXT", false, 0, null, 1));
                map.put("sku", new r2.e_2.a_2("sku", "TEXT", true, 0, null, 1));
                map.put("isSubscription", new r2.e_2.a_2("isSubscription", "INTEGER", true, 0, null, 1));
                map.put("isAcknowledged", new r2.e_2.a_2("isAcknowledged", "INTEGER", true, 0, null, 1));
                map.put("price", new r2.e_2.a_2("price", "REAL", true, 0, null, 1));
                HashSet hashSet = SchemaHelpers.putColumnAndNewSet(map, "currency", new r2.e_2.a_2("currency", "TEXT", true, 0, null, 1), 0);
                r2.e_2 purchasesExpected = new r2.e_2("purchases", map, hashSet, new HashSet(0));
                r2.e_2 purchasesExisting = r2.e_2.a(database, "purchases");
                // purchases is checked first; if it differs, the method returns at once and images
                // is never examined.
                if (!purchasesExpected.equals(purchasesExisting)) {
                    // The failure message names the entity class and prints both the expected and
                    // found table descriptions for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, StringHelpers.concat("purchases(saldo.auth.local.data.db.entities.LocalPurchase).\n Expected:\n", purchasesExpected, "\n Found:\n", purchasesExisting));
                }
                HashMap map2 = new HashMap(3);
                map2.put("id", new r2.e_2.a_2("id", "TEXT", true, 1, null, 1));
                map2.put("type", new r2.e_2.a_2("type", "TEXT", true, 0, null, 1));
                HashSet hashSet2 = SchemaHelpers.putColumnAndNewSet(map2, "synced", new r2.e_2.a_2("synced", "INTEGER", true, 0, null, 1), 0);
                r2.e_2 imagesExpected = new r2.e_2("images", map2, hashSet2, new HashSet(0));
                r2.e_2 imagesExisting = r2.e_2.a(database, "images");
                if (!imagesExpected.equals(imagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, StringHelpers.concat("images(saldo.auth.local.data.db.entities.Image).\n Expected:\n", imagesExpected, "\n Found:\n", imagesExisting));
                }
                // Reached only when both tables match exactly; a successful result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(t2.b_2 database) {
            }
        }, "6870e0830dbbf0ee70792528ffa52f1f", "c59d62c1ee094361b5b2037d27af443f");
        Context context = config.context;
        String name = config.name;
        // A null context is rejected here, before any helper is built, rather than later during
        // file access.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        t2.c_2.b_2 configuration = new t2.c_2.b_2(context, name, openHelper, false);
        // The configured factory builds the real SQLite helper around the Room open helper created
        // above.
        return config.sqliteOpenHelperFactory.a(configuration);
    }

    @Override
    public List<p2.b_2> getAutoMigrations(Map<Class<? extends p2.a_2>, p2.a_2> autoMigrationSpecs) {
        // The database declares no automatic migrations, so this list is empty.
        return Arrays.asList(new p2.b_2[0]);
    }

    @Override
    public Set<Class<? extends p2.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs map to empty lists, meaning neither requires a type converter.
        HashMap map = new HashMap();
        map.put(PurchaseAndImageDao.class, Collections.emptyList());
        map.put(AuxiliaryDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public PurchaseAndImageDao purchaseAndImageDao() {
        // Fast path without the lock once the DAO exists.
        if (this.purchaseAndImageDao != null) {
            return this.purchaseAndImageDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that two threads racing past the first check still
            // create only one instance.
            if (this.purchaseAndImageDao == null) {
                this.purchaseAndImageDao = new PurchaseAndImageDao_Impl(this);
            }
            return this.purchaseAndImageDao;
        }
    }
}
