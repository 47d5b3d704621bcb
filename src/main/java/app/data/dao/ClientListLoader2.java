/*
 * Feeds pages of DbClient rows to the Paging library. Room's LimitOffsetPagingSource runs the
 * query with a limit and offset for each page and hands each page's cursor to convertRows.
 * convertRows maps every row the same way ClientFetcher maps its single row, parsing addresses
 * with the converter held by the shared ClientDaoImpl. The table names given to the superclass are
 * watched, so a change to those tables invalidates the source.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbClient;
import com.mivotor.invoices.data.entities.Address;

import java.util.ArrayList;

public final class ClientListLoader2 extends androidx.room.paging.LimitOffsetPagingSource<DbClient> {
    public final ClientDaoImpl dao;

    public ClientListLoader2(ClientDaoImpl clientDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery, Database database, String... strArr) {
        super(roomSQLiteQuery, database, strArr);
        this.dao = clientDaoImpl;
    }

    /**
     * Rows are read from the cursor's current position, so the cursor must sit before its first
     * row. Any of the twelve column lookups throws if the page query lacks that name.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accountingEntityId");
        int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "billingAddress");
        int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
        int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobilePhone");
        int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "note");
        int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone");
        int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        // The list is presized to the page's row count, e.g. capacity 20 for a 20-row page.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            long accountingEntityId = cursor.getLong(columnIndex2);
            // SQL NULL address text reaches addressFromJson as null.
            Address billingAddress = this.dao.converter.addressFromJson(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
            Address shippingAddress = this.dao.converter.addressFromJson(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
            String email = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
            String mobilePhone = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
            String name = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
            String note = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
            // Nullable text columns become Java null on SQL NULL. accountingEntityId, createdAt
            // and updatedAt are read without a null check.
            String phone = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
            long createdAt = cursor.getLong(columnIndex10);
            long updatedAt = cursor.getLong(columnIndex11);
            // Any nonzero stored value, such as 1, means archived. 0 means not archived.
            boolean archived = cursor.getInt(columnIndex12) != 0;
            arrayList.add(new DbClient(id, accountingEntityId, billingAddress, shippingAddress, email, mobilePhone, name, note, phone, createdAt, updatedAt, archived));
        }
        return arrayList;
    }
}
