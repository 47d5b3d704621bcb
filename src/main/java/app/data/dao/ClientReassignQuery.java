package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Moves document_clients rows from one client id to another. */
public final class ClientReassignQuery extends SharedSQLiteStatement {
    public ClientReassignQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The first argument is the new id and the second is the old one.
        return "UPDATE document_clients SET clientId = ? WHERE clientId = ?";
    }
}
