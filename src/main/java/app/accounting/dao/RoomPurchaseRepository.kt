package app.accounting.dao

import N1.s_2
import N1.w_2
import purchases.LocalPurchase
import com.android.billingclient.api.Purchase
import saldo.auth.data.Database

/**
 * Each read releases its cursor and statement in finally, and each write runs between c() and p()
 * with l() in finally.
 */
class RoomPurchaseRepository(db: Database) : PurchaseService() {
    val database: s_2 = db
    val insertAdapter = PurchaseInsertAdapter(db)
    val deleteAdapter = PurchaseDeleteAdapter(db)

    override fun hasUnsentPurchases(): Boolean {
        // The query yields at most one row holding the constant 1. The result is true only when
        // some row has isSentToSSO = 0, and false for an empty table.
        val _statement: w_2 = w_2.a_2.a(
            0,
            "SELECT 1 FROM purchases WHERE isSentToSSO = 0 LIMIT 1"
        )
        database.b()
        val _cursor = R1.b_2.b(database, _statement, false)
        try {
            var _result: Boolean = false
            if (_cursor.moveToFirst()) {
                val _tmp: Int = _cursor.getInt(0)
                _result = _tmp != 0
            }
            return _result
        } finally {
            // These run even when reading a column throws, so the cursor and statement are never
            // left open.
            _cursor.close()
            _statement.release()
        }
    }

    override fun updatePurchase(purchase: LocalPurchase) {
        database.b()
        database.c()
        // p() is reached only if f() returns normally; l() runs either way.
        try {
            insertAdapter.f(purchase)
            database.p()
        } finally {
            database.l()
        }
    }

    override fun findPurchaseByToken(purchaseToken: String?): LocalPurchase? {
        val sql = "SELECT * FROM purchases WHERE purchaseToken = ?"

        val _statement: w_2 = w_2.a_2.a(1, sql)
        var _argIndex: Int = 1
        // A null token is bound as SQL NULL. Under SQL rules "= NULL" matches no row, so a null
        // token always yields null.
        if (purchaseToken == null) {
            _statement.m0(_argIndex)
        } else {
            _statement.U(_argIndex, purchaseToken)
        }
        database.b()
        val _cursor = R1.b_2.b(database, _statement, false)
        try {
            val _cursorIndexOfPurchaseToken: Int = R1.a_2.b(_cursor, "purchaseToken")
            val _cursorIndexOfIsSentToSSO: Int = R1.a_2.b(_cursor, "isSentToSSO")
            val _cursorIndexOfOrderId: Int = R1.a_2.b(_cursor, "orderId")
            val _cursorIndexOfLastSentTime: Int = R1.a_2.b(_cursor, "lastSentTime")
            val _cursorIndexOfLastSentError: Int = R1.a_2.b(_cursor, "lastSentError")
            val _cursorIndexOfSku: Int = R1.a_2.b(_cursor, "sku")
            val _cursorIndexOfIsSubscription: Int = R1.a_2.b(_cursor, "isSubscription")
            val _cursorIndexOfIsAcknowledged: Int = R1.a_2.b(_cursor, "isAcknowledged")
            val _cursorIndexOfPrice: Int = R1.a_2.b(_cursor, "price")
            val _cursorIndexOfCurrency: Int = R1.a_2.b(_cursor, "currency")

            // Only the first matching row is read; with no match the result is null.
            return if (_cursor.moveToFirst()) {
                LocalPurchase(
                    purchaseToken = if (_cursor.isNull(_cursorIndexOfPurchaseToken)) null else _cursor.getString(
                        _cursorIndexOfPurchaseToken
                    ),
                    isSentToSSO = _cursor.getInt(_cursorIndexOfIsSentToSSO) != 0,
                    orderId = if (_cursor.isNull(_cursorIndexOfOrderId)) null else _cursor.getString(
                        _cursorIndexOfOrderId
                    ),
                    lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime),
                    lastSentError = if (_cursor.isNull(_cursorIndexOfLastSentError)) null else _cursor.getString(
                        _cursorIndexOfLastSentError
                    ),
                    sku = if (_cursor.isNull(_cursorIndexOfSku)) null else _cursor.getString(
                        _cursorIndexOfSku
                    ),
                    isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0,
                    isAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged) != 0,
                    price = _cursor.getDouble(_cursorIndexOfPrice),
                    currency = if (_cursor.isNull(_cursorIndexOfCurrency)) null else _cursor.getString(
                        _cursorIndexOfCurrency
                    )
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
     * Same c()/p()/l() bracket as updatePurchase, so l() runs even when the delete throws.
     */
    override fun deletePurchase(purchase: LocalPurchase) {
        database.b()
        database.c()
        try {
            deleteAdapter.f(purchase)
            database.p()
        } finally {
            database.l()
        }
    }

    /**
     * One c()/p() bracket spans the whole scan and every delete in the base method; each nested
     * deletePurchase call opens its own bracket inside it.
     */
    override fun expireOldPurchases(activePurchases: Collection<Purchase>) {
        database.c()
        try {
            super.expireOldPurchases(activePurchases)
            database.p()
        } finally {
            database.l()
        }
    }

    override fun getAllPurchases(): ArrayList<LocalPurchase> {
        val _statement =
            w_2.a_2.a(0, "SELECT * FROM purchases")
        database.b()
        val _cursor = R1.b_2.b(database, _statement, false)
        try {
            val _cursorIndexOfPurchaseToken = R1.a_2.b(_cursor, "purchaseToken")
            val _cursorIndexOfIsSentToSSO = R1.a_2.b(_cursor, "isSentToSSO")
            val _cursorIndexOfOrderId = R1.a_2.b(_cursor, "orderId")
            val _cursorIndexOfLastSentTime = R1.a_2.b(_cursor, "lastSentTime")
            val _cursorIndexOfLastSentError = R1.a_2.b(_cursor, "lastSentError")
            val _cursorIndexOfSku = R1.a_2.b(_cursor, "sku")
            val _cursorIndexOfIsSubscription = R1.a_2.b(_cursor, "isSubscription")
            val _cursorIndexOfIsAcknowledged = R1.a_2.b(_cursor, "isAcknowledged")
            val _cursorIndexOfPrice = R1.a_2.b(_cursor, "price")
            val _cursorIndexOfCurrency = R1.a_2.b(_cursor, "currency")
            // Capacity is set from the row count, so an empty table gives an empty list.
            val _result = ArrayList<LocalPurchase>(_cursor.count)
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (_cursor.moveToNext()) {
                val purchase = LocalPurchase(
                    purchaseToken = if (_cursor.isNull(_cursorIndexOfPurchaseToken)) null else _cursor.getString(
                        _cursorIndexOfPurchaseToken
                    ),
                    isSentToSSO = _cursor.getInt(_cursorIndexOfIsSentToSSO) != 0,
                    orderId = if (_cursor.isNull(_cursorIndexOfOrderId)) null else _cursor.getString(
                        _cursorIndexOfOrderId
                    ),
                    lastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime),
                    lastSentError = if (_cursor.isNull(_cursorIndexOfLastSentError)) null else _cursor.getString(
                        _cursorIndexOfLastSentError
                    ),
                    sku = if (_cursor.isNull(_cursorIndexOfSku)) null else _cursor.getString(
                        _cursorIndexOfSku
                    ),
                    isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0,
                    isAcknowledged = _cursor.getInt(_cursorIndexOfIsAcknowledged) != 0,
                    price = _cursor.getDouble(_cursorIndexOfPrice),
                    currency = if (_cursor.isNull(_cursorIndexOfCurrency)) null else _cursor.getString(
                        _cursorIndexOfCurrency
                    )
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
