/*
 * Reads one client row through a Room query and turns it into a DbClient for callers that run it
 * as a Callable. call gets the database and the address converter from the shared ClientDaoImpl
 * and maps the first row column by column. When no row comes back it throws
 * EmptyResultSetException. The query is released only from finalize, so call leaves it bound and
 * usable.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbClient;
import com.mivotor.invoices.data.entities.Address;

import java.util.concurrent.Callable;

public final class ClientFetcher implements Callable<DbClient> {
    public final ClientDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public ClientFetcher(ClientDaoImpl clientDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = clientDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The query is released only when the garbage collector finalizes this object. call never
     * releases it, so repeated calls reuse the same bound statement.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final DbClient call() throws Exception {
        // The false flag asks Room not to copy the cursor. The finally block closes the cursor on
        // every path, including the empty-result throw.
        Cursor cursorQuery = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each lookup throws if the result lacks the named column, so a query missing any of
            // these twelve columns fails before any row is read.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "accountingEntityId");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "billingAddress");
            int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "shippingAddress");
            int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "email");
            int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "mobilePhone");
            int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "note");
            int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "phone");
            int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
            int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedAt");
            int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "archived");
            DbClient dbClient = null;
            String phone = null;
            // Only the first row is mapped. Any further rows are ignored.
            if (cursorQuery.moveToFirst()) {
                String id = cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex);
                long accountingEntityId = cursorQuery.getLong(columnIndex2);
                // Both address columns are parsed by the dao's converter. SQL NULL reaches
                // addressFromJson as null.
                Address json = this.dao.converter.addressFromJson(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                Address json2 = this.dao.converter.addressFromJson(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                String email = cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5);
                String mobilePhone = cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6);
                String name = cursorQuery.isNull(columnIndex7) ? null : cursorQuery.getString(columnIndex7);
                String note = cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8);
                if (!cursorQuery.isNull(columnIndex9)) {
                    phone = cursorQuery.getString(columnIndex9);
                }
                // archived is stored as an integer: 0 maps to false and any other value, such as
                // 1, maps to true.
                dbClient = new DbClient(id, accountingEntityId, json, json2, email, mobilePhone, name, note, phone, cursorQuery.getLong(columnIndex10), cursorQuery.getLong(columnIndex11), cursorQuery.getInt(columnIndex12) != 0);
            }
            // dbClient is null only when moveToFirst found no row. An empty result therefore
            // becomes an exception whose message ends with the query's SQL, not a null return.
            if (dbClient != null) {
                return dbClient;
            }
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: ".concat(this.statement.getSql()));
        } finally {
            cursorQuery.close();
        }
    }
}
