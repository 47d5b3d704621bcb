/*
 * Holds the reusable statement that removes every row from the clients table, with nothing to
 * bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClientDeleteAllQuery extends SharedSQLiteStatement {
    public ClientDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM clients";
    }
}
