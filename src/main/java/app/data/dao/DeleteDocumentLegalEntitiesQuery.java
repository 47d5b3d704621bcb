/*
 * Holds the reusable Room statement that deletes every document_legal_entities row for one
 * document id, bound as the only parameter.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDocumentLegalEntitiesQuery extends SharedSQLiteStatement {
  public DeleteDocumentLegalEntitiesQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM document_legal_entities WHERE docId = ?";
  }
}
