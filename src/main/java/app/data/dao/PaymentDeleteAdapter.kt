/*
 * Room delete adapter that removes one payment row by its id. The id is the only bound value. A
 * null id binds NULL, which matches no row, so handle reports 0.
 */
package app.data.dao

import com.mivotor.invoices.data.db.entities.DbPayment
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase

class PaymentDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DbPayment>(database) {
    protected override fun createQuery(): String {
        return "DELETE FROM `payments` WHERE `id` = ?"
    }

    protected override fun bind(statement: SupportSQLiteStatement, entity: DbPayment) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.id)
        }
    }
}
