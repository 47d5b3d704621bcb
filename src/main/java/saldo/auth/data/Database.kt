/*
 * Room database base declaring two DAO accessors; Database_Impl implements each one and caches the
 * instance it returns.
 */
package saldo.auth.data

import androidx.room.RoomDatabase
import app.accounting.dao.BaseAccountingDao
import app.accounting.dao.PurchaseService

abstract class Database : RoomDatabase() {
	abstract fun accountingDao(): BaseAccountingDao
	abstract fun purchasesDao(): PurchaseService
}
