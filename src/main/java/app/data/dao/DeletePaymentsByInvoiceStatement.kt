/*
 * Shared statement that deletes every payment of one invoice, with the invoice id bound to its
 * only placeholder.
 */
package app.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePaymentsByInvoiceStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM payments WHERE invoiceId = ?"
    }
}
