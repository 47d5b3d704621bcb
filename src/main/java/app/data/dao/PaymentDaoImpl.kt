/*
 * Room implementation of PaymentDao over the payments table. Single inserts and deletes each run
 * in their own transaction through prebuilt adapters. upsertPayments wraps the whole inherited
 * batch in one outer transaction, so the inner transactions become final only when it commits.
 * Amounts are stored as cents through EntityJsonConverter.moneyToCents, and payment method types
 * as fixed strings through paymentMethodTypeToString.
 */
package app.data.dao

import app.json.EntityJsonConverter
import com.mivotor.invoices.data.db.entities.DbPayment
import com.mivotor.invoices.data.entities.PaymentMethodType
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

class PaymentDaoImpl(database: RoomDatabase) : PaymentDao() {

    val converter = EntityJsonConverter()
    val database: RoomDatabase = database
    val deleteAdapter: PaymentDeleteAdapter
    val deleteByInvoiceStatement: DeletePaymentsByInvoiceStatement
    /**
     * INSERT OR REPLACE overwrites a payment whose id already exists instead of rejecting it.
     * Parameters 1 to 6 follow the column order in the query.
     */
    val insertAdapter = object : EntityInsertionAdapter<DbPayment>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `payments` (`id`,`invoiceId`,`amount`,`type`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: DbPayment) {
            // bindString takes no null, so every nullable field takes the bindNull branch when it
            // is absent.
            if (entity.id == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.id)
            }
            if (entity.invoiceId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.invoiceId)
            }
            // A null result from moneyToCents stores NULL in the amount column.
            val longValue1 = EntityJsonConverter.moneyToCents(entity.amount)
            if (longValue1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, longValue1)
            }
            if (entity.type == null) {
                statement.bindNull(4)
            } else {
                // The converter returns null only for a null type, which this branch excludes. An
                // enum value it does not list throws IllegalArgumentException instead.
                statement.bindString(4, paymentMethodTypeToString(this@PaymentDaoImpl, entity.type)!!)
            }
            // createdAt and updatedAt are non-null longs, so they are bound without a null check.
            statement.bindLong(5, entity.createdAt)
            statement.bindLong(6, entity.updatedAt)
        }
    }

    /**
     * Returns the new row id. A failure skips setTransactionSuccessful, so endTransaction rolls
     * the insert back.
     */
    override fun insertPayment(payment: DbPayment): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            val result = insertAdapter.insertAndReturnId(payment)
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
        }
    }

    override fun upsertPayments(
        add: List<DbPayment>,
        deleted: List<DbPayment>
    ) {
        // The insert and delete calls made by super open nested transactions inside this one. An
        // exception at any point skips setTransactionSuccessful, so no payment in the batch is
        // changed.
        database.beginTransaction()
        try {
            super.upsertPayments(add, deleted)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deletePayment(payment: DbPayment): Int {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            // Returns the number of rows removed, which is 0 when no payment has that id.
            val result = deleteAdapter.handle(payment)
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The shared statement is acquired before the transaction and released in finally after
     * endTransaction, so it is returned for reuse even when the delete throws. A null invoiceId
     * binds NULL, and because invoiceId = NULL is never true in SQL, that call deletes nothing and
     * returns 0.
     */
    override fun deletePaymentsByInvoice(invoiceId: String?): Int {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteByInvoiceStatement.acquire()
        if (invoiceId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, invoiceId)
        }
        database.beginTransaction()
        return try {
            val _result: Int = _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
            _result
        } finally {
            database.endTransaction()
            deleteByInvoiceStatement.release(_stmt)
        }
    }

    init {
        deleteAdapter = PaymentDeleteAdapter(database)
        val updateAdapter = object : EntityDeletionOrUpdateAdapter<DbPayment>(database) {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `payments` SET `id` = ?,`invoiceId` = ?,`amount` = ?,`type` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: DbPayment) {
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.id)
                }
                if (entity.invoiceId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.invoiceId)
                }
                val longValue1 = EntityJsonConverter.moneyToCents(entity.amount)
                if (longValue1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, longValue1)
                }
                if (entity.type == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, paymentMethodTypeToString(this@PaymentDaoImpl, entity.type)!!)
                }
                statement.bindLong(5, entity.createdAt)
                statement.bindLong(6, entity.updatedAt)
                if (entity.id == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.id)
                }
            }
        }
        deleteByInvoiceStatement = DeletePaymentsByInvoiceStatement(database)
    }

    companion object {
        @JvmStatic
        fun paymentMethodTypeToString(dao: PaymentDaoImpl, type: PaymentMethodType?): String? {
            if (type == null) {
                return null
            }
            return when (type) {
                PaymentMethodType.CHECK -> "CHECK"
                PaymentMethodType.BANK_ACCOUNT -> "BANK_ACCOUNT"
                PaymentMethodType.PAY_PAL -> "PAY_PAL"
                PaymentMethodType.CARD -> "CARD"
                PaymentMethodType.CASH -> "CASH"
                PaymentMethodType.STRIPE -> "STRIPE"
                PaymentMethodType.OTHER -> "OTHER"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $type")
            }
        }
    }
}
