/*
 * Holds the reusable statement that deletes the clients row whose id equals the single bound
 * argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClientDeleteByIdQuery extends SharedSQLiteStatement {
    public ClientDeleteByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM clients WHERE id=?";
    }
}
