/*
 * Holds the reusable Room statement that deletes every document_clients row for one document id,
 * whatever client it links.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentClientsQuery extends SharedSQLiteStatement {
  public DeleteDocumentClientsQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM document_clients WHERE docId = ?";
  }
}
