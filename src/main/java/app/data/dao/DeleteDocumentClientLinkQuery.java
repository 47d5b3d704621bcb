/*
 * Holds the reusable Room statement that deletes the document_clients rows matching both a
 * document id and a client id.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentClientLinkQuery extends SharedSQLiteStatement {
  public DeleteDocumentClientLinkQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM document_clients WHERE docId=? AND clientId=?";
  }
}
