/*
 * Binds one DbFile into a parameterised insert for the `files` table; a row that conflicts with an
 * existing one replaces it instead of making the insert fail.
 */
package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbFile;

public final class DbFileInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public DbFileInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `files` (`id`,`synced`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        DbFile dbFile = (DbFile) entity;
        String id = dbFile.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Placeholder 2 gets synced as an integer, 1 for true and 0 for false, because SQLite has
        // no boolean type.
        statement.bindLong(2, dbFile.getSynced() ? 1L : 0L);
    }
}
