/*
 * Reusable Room statement that deletes every items row whose name equals its one bound argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteByNameAltStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM items WHERE name = ?";
    }


    public ItemDeleteByNameAltStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
