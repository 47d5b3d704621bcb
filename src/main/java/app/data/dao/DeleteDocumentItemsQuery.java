/*
 * Holds the reusable Room statement that deletes every document_items row belonging to one
 * document id, bound by the caller.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentItemsQuery extends SharedSQLiteStatement {
  public DeleteDocumentItemsQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM document_items WHERE docId = ?";
  }
}
