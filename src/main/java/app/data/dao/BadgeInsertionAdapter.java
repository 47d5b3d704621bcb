/*
 * Writes one DbBadge into the badges table as an upsert, with bind filling the three placeholders
 * from the entity and storing a null menu or subMenu as SQL NULL.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.entities.DbBadge;

public final class BadgeInsertionAdapter extends EntityInsertionAdapter {
  public BadgeInsertionAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // nullif turns an id of 0 into NULL so SQLite picks a new row id; for example, id 0 adds a
    // fresh row, while id 7 replaces any existing row 7.
    return "INSERT OR REPLACE INTO `badges` (`id`,`menu`,`subMenu`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      final Object entity) {
    final DbBadge badge = (DbBadge) entity;
    statement.bindLong(1, badge.getId());
    if (badge.getMenu() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, badge.getMenu());
    }
    if (badge.getSubMenu() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, badge.getSubMenu());
    }
  }
}
