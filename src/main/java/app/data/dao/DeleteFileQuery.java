package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.entities.DbFile;

/**
 * Deletes one row from files, matched only by the entity's id; every other field of the entity is
 * ignored.
 */
public final class DeleteFileQuery extends EntityDeletionOrUpdateAdapter<DbFile> {
  public DeleteFileQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM `files` WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DbFile entity) {
    // A null id binds SQL NULL, and "id = NULL" matches no row, so nothing is deleted.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
