/*
 * Runs a one-off item query on the DAO's Room database when call() is invoked and returns the rows
 * as a list of DbItem. Nullable text and number columns are read behind isNull checks. The stored
 * price becomes Money and the tax JSON becomes a Tax through EntityJsonConverter. The cursor is
 * closed and the query released in a finally block whether reading succeeds or throws. Because the
 * query is released at the end of the first call, each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.entities.Tax;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;

public final class ItemListCallable implements Callable {
    public final ItemDaoImpl itemDao;
    public final RoomSQLiteQuery query;

    public ItemListCallable(ItemDaoImpl itemDaoImpl, RoomSQLiteQuery roomQuery) {
        this.itemDao = itemDaoImpl;
        this.query = roomQuery;
    }

    @Override
    public final Object call() throws Exception {
        ItemDaoImpl itemDaoImpl = this.itemDao;
        RoomDatabase roomDatabase = itemDaoImpl.__db;
        EntityJsonConverter entityJsonConverter = itemDaoImpl.converters;
        RoomSQLiteQuery roomQuery = this.query;
        // Passing false tells DBUtil to use the database cursor directly instead of copying it
        // into memory.
        Cursor roomCursor = DBUtil.query(roomDatabase, roomQuery, false);
        try {
            // The item columns use camel-case names. A missing one throws inside the try block, so
            // the finally block still closes the cursor and releases the query.
            int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(roomCursor, "id");
            int columnIndexOfName = CursorUtil.getColumnIndexOrThrow(roomCursor, "name");
            int columnIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(roomCursor,
                "accountingEntityId");
            int columnIndexOfPrice = CursorUtil.getColumnIndexOrThrow(roomCursor, "price");
            int columnIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(roomCursor, "isTaxable");
            int columnIndexOfTax = CursorUtil.getColumnIndexOrThrow(roomCursor, "tax");
            int columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(roomCursor,
                "description");
            int columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "createdAt");
            int columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "updatedAt");
            int columnIndexOfArchived = CursorUtil.getColumnIndexOrThrow(roomCursor, "archived");
            // Pre-sized to the row count since one DbItem is added per row.
            ArrayList items = new ArrayList(
                roomCursor.getCount());
            while (roomCursor.moveToNext()) {
                String id;
                if (roomCursor.isNull(columnIndexOfId)) {
                    id = null;
                } else {
                    id = roomCursor.getString(columnIndexOfId);
                }
                String name;
                if (roomCursor.isNull(columnIndexOfName)) {
                    name = null;
                } else {
                    name = roomCursor.getString(columnIndexOfName);
                }
                long accountingEntityId = roomCursor.getLong(columnIndexOfAccountingEntityId);
                Long priceCents;
                if (roomCursor.isNull(columnIndexOfPrice)) {
                    priceCents = null;
                } else {
                    // The stored long is boxed only when the cell is not NULL, so an absent price
                    // reaches moneyFromCents as null.
                    priceCents = Long.valueOf(roomCursor.getLong(columnIndexOfPrice));
                }

                Money price = EntityJsonConverter.moneyFromCents(priceCents);

                boolean isTaxable;
                // Any non-zero integer, such as 1, reads as true; archived below follows the same
                // rule.
                if (roomCursor.getInt(columnIndexOfIsTaxable) != 0) {
                    isTaxable = true;
                } else {
                    isTaxable = false;
                }
                String taxJson;
                if (roomCursor.isNull(columnIndexOfTax)) {
                    taxJson = null;
                } else {
                    taxJson = roomCursor.getString(columnIndexOfTax);
                }
                Tax fromJson;
                // The tax JSON, null included, is parsed by the DAO's converter into a Tax.
                fromJson = entityJsonConverter.taxFromJson(taxJson);
                String description;
                if (roomCursor.isNull(columnIndexOfDescription)) {
                    description = null;
                } else {
                    description = roomCursor.getString(columnIndexOfDescription);
                }
                long createdAt;
                createdAt = roomCursor.getLong(columnIndexOfCreatedAt);
                long updatedAt;
                updatedAt = roomCursor.getLong(columnIndexOfUpdatedAt);
                boolean archived;
                archived = roomCursor.getInt(columnIndexOfArchived) != 0;
                // Argument order must match the DbItem constructor; createdAt and updatedAt are
                // both long, so swapping them would still compile.
                DbItem dbItem = new DbItem(id, name, accountingEntityId, price, isTaxable, fromJson,
                    description, createdAt, updatedAt, archived);
                items.add(dbItem);
            }
            return items;
        } finally {
            // The cursor is closed before the query is released, and both run even when a column
            // lookup or conversion throws.
            roomCursor.close();
            // Release hands the query object back to Room for reuse, which is why it comes last
            // and why this instance must not be called again.
            roomQuery.release();
        }
    }
}
