/*
 * Checks the auth Room database through its two DAOs and its migrations. The accounting test saves
 * entities with their permissions, saves one entity again and deletes one. The purchases test
 * tracks the sent flag and expires old rows. The migration test writes a version 1 file by hand,
 * with only a purchases table, opens it through MIGRATION_1_2 to MIGRATION_8_9, and checks that
 * the old row is kept and that the new tables work. The first two tests use in-memory databases.
 */
package saldo.auth.data

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.entities.LocalPurchase
import app.accounting2.Accounting
import app.accounting2.AccountingPermission
import app.accounting2.AccountingWithPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.auth.sso.entities.accountings.AccountingEntityType
import saldo.auth.sso.entities.accountings.EntityRole
import saldo.auth.sso.entities.accountings.TmpSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDatabaseTest {

    /**
     * Robolectric's application context, used for the in-memory builds and to find the on-disk
     * path of the migration file.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a WRITE permission whose second field ties it to the accounting with entityId.
     */
    private fun permission(id: Long, entityId: Long) =
        AccountingPermission(id, entityId, 5, EntityRole.WRITE, "a@b.c", null, null, 1, 2)

    /**
     * An accounting with the given id and any number of permissions, all saved under TmpSource.IM.
     */
    private fun entity(id: Long, vararg permissions: AccountingPermission) = AccountingWithPermissions(
        Accounting(id, "Shop $id", "EUR", AccountingEntityType.BUSINESS, TmpSource.IM),
        permissions.toList(),
    )

    /**
     * A purchase keyed by its token; the sent flag is the only field the tests change.
     */
    private fun purchase(token: String, sent: Boolean) =
        LocalPurchase(token, sent, "order-$token", 0, null, "premium", true, true, 9.99, "EUR")

    @Test
    fun accountingsKeepTheirPermissionsAndAreReplacedOnSave() {
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        val dao = db.accountingDao()
        dao.insertAccountingWithPermissions(entity(1, permission(10, 1), permission(11, 1)))
        dao.insertAccountingWithPermissions(entity(2))
        // Saving accounting 1 again with only permission 12 is expected to replace permissions 10
        // and 11, not add to them.
        dao.insertAccountingWithPermissions(entity(1, permission(12, 1)))

        // Rows are sorted by id so the assertions do not depend on the order the query returns.
        val read = dao.getAccountingsByTmpSource(TmpSource.IM).blockingGet().sortedBy { it.accounting.id }

        assertEquals(listOf(1L, 2L), read.map { it.accounting.id })
        assertEquals(listOf(12L), read[0].permissions.map { it.id })
        assertEquals(EntityRole.WRITE, read[0].permissions[0].role)
        assertTrue(read[1].permissions.isEmpty())

        // Deleting the accounting with its permissions leaves only accounting 2.
        dao.deleteAccountingWithPermissions(read[0])
        assertEquals(listOf(2L), dao.getAccountingsByTmpSource(TmpSource.IM).blockingGet().map { it.accounting.id })
        db.close()
    }

    @Test
    fun purchasesAreStoredUntilSentAndExpireWhenNoLongerActive() {
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        val purchases = db.purchasesDao()
        purchases.updatePurchase(purchase("t1", false))
        // One unsent row out of two is enough for hasUnsentPurchases to be true.
        purchases.updatePurchase(purchase("t2", true))
        assertTrue(purchases.hasUnsentPurchases())

        // Saving the same token again overwrites its row, so t1 now counts as sent.
        purchases.updatePurchase(purchase("t1", true))
        assertFalse(purchases.hasUnsentPurchases())
        assertEquals("order-t1", purchases.findPurchaseByToken("t1")?.orderId)

        // An empty list is passed, and afterwards no purchase is left.
        purchases.expireOldPurchases(emptyList())
        assertTrue(purchases.getAllPurchases().isEmpty())
        db.close()
    }

    @Test
    fun versionOneFileIsMigratedToVersionNineKeepingItsPurchases() {
        // A file on disk, not an in-memory database, because migrations only run on an existing
        // file with an older version.
        val name = "auth_module_v1.db"
        val file = context.getDatabasePath(name)
        file.parentFile?.mkdirs()
        // The version 1 schema is written by hand with one purchase row; Room opens this file
        // below.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `purchases` (`purchaseToken` TEXT NOT NULL, `isSentToSSO` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `lastSentTime` INTEGER NOT NULL, `lastSentError` TEXT, `sku` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))")
            old.execSQL("INSERT INTO purchases VALUES ('old', 0, 'o1', 0, NULL, 'premium', 1, 1, 1.5, 'USD')")
            // Setting the SQLite user version to 1 makes Room run every migration from 1 up.
            old.version = 1
        }

        val db = Room.databaseBuilder(context, Database::class.java, name)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
            .allowMainThreadQueries()
            .build()

        // The purchase written before migrating can still be read afterwards.
        assertEquals("o1", db.purchasesDao().findPurchaseByToken("old")?.orderId)
        // The accountings tables exist after migrating and accept a write.
        db.accountingDao().insertAccountingWithPermissions(entity(3, permission(30, 3)))
        assertEquals(1, db.accountingDao().getAccountingsByTmpSource(TmpSource.IM).blockingGet().size)
        // The open file now reports version 9.
        assertEquals(9, db.openHelper.readableDatabase.version)
        db.close()
    }
}
