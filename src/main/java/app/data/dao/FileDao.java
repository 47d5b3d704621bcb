package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbFile;

/**
 * Writes and tracking for the files table, keyed by file id.
 */
public abstract class FileDao {

    public abstract long insert(DbFile dbFile);

    public abstract s8.a_2 getTracker();

    public abstract int update(DbFile dbFile);
}
