/*
 * Room adapter that deletes an items row matched by the DbItem's id, bound to the statement's only
 * placeholder.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.entities.DbItem;

public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `items` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DbItem dbItem = (DbItem) obj;
        // A null id binds NULL, and since id = NULL is never true in SQL, no row is deleted.
        if (dbItem.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, dbItem.getId());
        }
    }


    public ItemDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
