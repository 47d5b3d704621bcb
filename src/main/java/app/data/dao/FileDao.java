/*
 * Abstract operations that insert or update a DbFile and emit a list of files as a Single.
 */
package app.data.dao;

import com.mivotor.invoices.data.db.entities.DbFile;

import java.util.List;

import io.reactivex.Single;

public abstract class FileDao {

    public abstract long insert(DbFile dbFile);

    public abstract Single<List<DbFile>> getFilesForSync();

    public abstract int update(DbFile dbFile);
}
