package saldo.auth.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Upgrades of the account database (auth_module.db) to version 9. Up to version 4 it held the
 * purchases and images tables; the accountings and their permissions came later. Each step
 * creates what is still missing, so a file of any older version reaches the version 9 schema
 * that Database_Impl validates.
 */
private class CreateMissingTables(from: Int, to: Int) : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`purchaseToken` TEXT NOT NULL, `isSentToSSO` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `lastSentTime` INTEGER NOT NULL, `lastSentError` TEXT, `sku` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchaseToken`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `images` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        if (endVersion > 4) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `accountings` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `primaryCurrency` TEXT NOT NULL, `type` TEXT NOT NULL, `tmpSource` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `accountings_permissions` (`id` INTEGER NOT NULL, `accountingEntityId` INTEGER NOT NULL, `ssoUserId` INTEGER, `role` TEXT NOT NULL, `requestedEmail` TEXT, `confirmedEmail` TEXT, `expirationTimestamp` INTEGER, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`accountingEntityId`) REFERENCES `accountings`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_accountings_permissions_accountingEntityId` ON `accountings_permissions` (`accountingEntityId`)")
        }
    }
}

val MIGRATION_1_2: Migration = CreateMissingTables(1, 2)
val MIGRATION_2_3: Migration = CreateMissingTables(2, 3)
val MIGRATION_3_4: Migration = CreateMissingTables(3, 4)
val MIGRATION_4_5: Migration = CreateMissingTables(4, 5)
val MIGRATION_5_6: Migration = CreateMissingTables(5, 6)
val MIGRATION_6_7: Migration = CreateMissingTables(6, 7)
val MIGRATION_7_8: Migration = CreateMissingTables(7, 8)
val MIGRATION_8_9: Migration = CreateMissingTables(8, 9)
