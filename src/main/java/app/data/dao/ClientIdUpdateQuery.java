/*
 * Holds the reusable statement that changes a client's id, where argument 1 is the new id and
 * argument 2 the id currently stored.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Updates a client's primary key.
 */
public final class ClientIdUpdateQuery extends SharedSQLiteStatement {
    public ClientIdUpdateQuery(RoomDatabase database) {
        super(database);
    }
    @Override
    public final String createQuery() {
        return "UPDATE clients SET id = ? WHERE id = ?";
    }
}
