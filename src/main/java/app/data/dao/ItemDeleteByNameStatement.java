/*
 * Shared Room statement that removes all items rows whose name matches the single bound value.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteByNameStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM items WHERE name=?";
    }


    public ItemDeleteByNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
