package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.entities.DbFile;

/**
 * Updates the synced flag of one row in files, matched by the entity's id.
 */
public final class DeleteFileQuery extends EntityDeletionOrUpdateAdapter<DbFile> {
  public DeleteFileQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE OR ABORT `files` SET `synced` = ?2 WHERE `id` = ?1";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DbFile entity) {
    // A null id binds SQL NULL, and "id = NULL" matches no row, so nothing is updated.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    statement.bindLong(2, entity.getSynced() ? 1L : 0L);
  }
}
