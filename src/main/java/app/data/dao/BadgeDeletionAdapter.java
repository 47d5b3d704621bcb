/*
 * Deletes one row of the badges table by primary key: Room takes the SQL from createQuery, and
 * bind copies the passed DbBadge's id into the single placeholder, so no other field of the entity
 * matters.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.entities.DbBadge;

public final class BadgeDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public BadgeDeletionAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `badges` WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final Object entity) {
    statement.bindLong(1, ((DbBadge) entity).getId());
  }
}
