/*
 * Stores purchases in the purchases table through Room, mapping each row to a LocalPurchase column
 * by column. Reads run a RoomSQLiteQuery through query and build results from the cursor. Writes
 * go through the insert and delete adapters, and expireOldPurchases wraps the base class's
 * read-then-delete pass in one outer transaction.
 */
package app.accounting.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import app.accounting.entities.LocalPurchase
import com.android.billingclient.api.Purchase
import saldo.auth.data.Database

/**
 * Each read releases its cursor and statement in finally, and each write runs between beginTransaction and setTransactionSuccessful
 * with endTransaction in finally.
 */
class RoomPurchaseRepository(db: Database) : PurchaseService() {
    /**
     * Kept as RoomDatabase so that the query and transaction calls run on the same database the
     * adapters were built from.
     */
    val database: RoomDatabase = db
    val insertAdapter = PurchaseInsertAdapter(db)
    val deleteAdapter = PurchaseDeleteAdapter(db)

    override fun hasUnsentPurchases(): Boolean {
        // SELECT 1 with LIMIT 1 returns at most one row, so the result is true exactly when some
        // row has isSentToSSO = 0, and false for an empty table.
        val _statement: RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT 1 FROM purchases WHERE isSentToSSO = 0 LIMIT 1", 0)
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false)
        try {
            var _result: Boolean = false
            if (_cursor.moveToFirst()) {
                val _tmp: Int = _cursor.getInt(0)
                _result = _tmp != 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Writes through insertAdapter. How an existing row with the same key is treated depends on
     * that adapter.
     */
    override fun updatePurchase(purchase: LocalPurchase) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // setTransactionSuccessful is reached only if insert returns normally; endTransaction runs either way.
        try {
            insertAdapter.insert(purchase)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun findPurchaseByToken(purchaseToken: String?): LocalPurchase? {
        val sql = "SELECT * FROM purchases WHERE purchaseToken = ?"

        val _statement: RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(sql, 1)
        var _argIndex: Int = 1
        // A null token is bound as SQL NULL. Since "= NULL" is never true in SQL, that lookup
        // finds no row and returns null.
        if (purchaseToken == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, purchaseToken)
        }
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false)
        try {
            // Each lookup fails before any row is read if the result lacks that column.
            val _cursorIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_cursor, "purchaseToken")
            val _cursorIndexOfIsSentToSSO: Int = getColumnIndexOrThrow(_cursor, "isSentToSSO")
            val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
            val _cursorIndexOfLastSentTime: Int = getColumnIndexOrThrow(_cursor, "lastSentTime")
            val _cursorIndexOfLastSentError: Int = getColumnIndexOrThrow(_cursor, "lastSentError")
            val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfIsSubscription: Int = getColumnIndexOrThrow(_cursor, "isSubscription")
            val _cursorIndexOfIsAcknowledged: Int = getColumnIndexOrThrow(_cursor, "isAcknowledged")
            val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
            val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_cursor, "currency")

            // Only the first matching row is mapped. Further rows with the same token are ignored.
            return if (_cursor.moveToFirst()) {
                LocalPurchase(
                    purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken),
                    isSentToSSO = _cursor.getInt(_cursorIndexOfIsSentToSSO) != 0,
                    orderId = _cursor.getString(_cursorIndexOfOrderId),
                    lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime),
                    lastSentError = if (_cursor.isNull(_cursorIndexOfLastSentError)) null else _cursor.getString(
                        _cursorIndexOfLastSentError
                    ),
                    sku = _cursor.getString(_cursorIndexOfSku),
                    isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0,
                    isAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged) != 0,
                    price = _cursor.getDouble(_cursorIndexOfPrice),
                    currency = _cursor.getString(_cursorIndexOfCurrency)
                )
            } else {
                null
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same beginTransaction/setTransactionSuccessful/endTransaction bracket as updatePurchase, so endTransaction runs even when the delete throws.
     */
    override fun deletePurchase(purchase: LocalPurchase) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deleteAdapter.handle(purchase)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * One transaction spans the whole scan and every delete in the base method; each nested
     * deletePurchase call opens its own bracket inside it.
     */
    override fun expireOldPurchases(activePurchases: Collection<Purchase>) {
        database.beginTransaction()
        try {
            // getAllPurchases and deletePurchase, both overridden here, run inside this
            // transaction. If the base method throws, setTransactionSuccessful is skipped and the
            // outer transaction ends without being marked successful.
            super.expireOldPurchases(activePurchases)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getAllPurchases(): ArrayList<LocalPurchase> {
        val _statement =
            androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM purchases", 0)
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false)
        try {
            val _cursorIndexOfPurchaseToken = getColumnIndexOrThrow(_cursor, "purchaseToken")
            val _cursorIndexOfIsSentToSSO = getColumnIndexOrThrow(_cursor, "isSentToSSO")
            val _cursorIndexOfOrderId = getColumnIndexOrThrow(_cursor, "orderId")
            val _cursorIndexOfLastSentTime = getColumnIndexOrThrow(_cursor, "lastSentTime")
            val _cursorIndexOfLastSentError = getColumnIndexOrThrow(_cursor, "lastSentError")
            val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfIsSubscription = getColumnIndexOrThrow(_cursor, "isSubscription")
            val _cursorIndexOfIsAcknowledged = getColumnIndexOrThrow(_cursor, "isAcknowledged")
            val _cursorIndexOfPrice = getColumnIndexOrThrow(_cursor, "price")
            val _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency")
            // The list is sized from the cursor's row count, so it is filled without growing.
            val _result = ArrayList<LocalPurchase>(_cursor.count)
            // The cursor starts before the first row, so moveToNext visits every row, and an empty
            // table yields an empty list.
            while (_cursor.moveToNext()) {
                val purchase = LocalPurchase(
                    purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken),
                    isSentToSSO = _cursor.getInt(_cursorIndexOfIsSentToSSO) != 0,
                    orderId = _cursor.getString(_cursorIndexOfOrderId),
                    lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime),
                    lastSentError = if (_cursor.isNull(_cursorIndexOfLastSentError)) null else _cursor.getString(
                        _cursorIndexOfLastSentError
                    ),
                    sku = _cursor.getString(_cursorIndexOfSku),
                    isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0,
                    isAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged) != 0,
                    price = _cursor.getDouble(_cursorIndexOfPrice),
                    currency = _cursor.getString(_cursorIndexOfCurrency)
                )
                _result.add(purchase)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
