/*
 * Paging source over items. Room runs the query one page at a time with limit and offset, and for
 * each page calls convertRows, which maps every cursor row to a DbItem. The stored price becomes
 * Money and the tax column's JSON becomes a Tax through EntityJsonConverter, using the converter
 * held by the DAO. Unlike ItemListCallable, the cursor's lifetime belongs to the Room superclass,
 * so convertRows neither closes it nor releases the query.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbItem;
import com.mivotor.invoices.data.entities.Tax;

import java.util.ArrayList;

import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;

public final class ItemListLoader extends LimitOffsetPagingSource<DbItem> {
    public final ItemDaoImpl itemDao;

    public ItemListLoader(ItemDaoImpl itemDaoImpl, RoomSQLiteQuery roomQuery, Database database,
        String... tables
    ) {
        // The tables listed here are watched by Room, and a write to any of them invalidates this
        // source so a new one is created.
        super(roomQuery, database, tables);
        this.itemDao = itemDaoImpl;
    }

    @Override
    public final ArrayList convertRows(Cursor roomCursor) {
        // Names are resolved once per page. A column the query does not return makes
        // getColumnIndexOrThrow throw before any row is read.
        int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(roomCursor, "id");
        int columnIndexOfName = CursorUtil.getColumnIndexOrThrow(roomCursor, "name");
        int columnIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "accountingEntityId");
        int columnIndexOfPrice = CursorUtil.getColumnIndexOrThrow(roomCursor, "price");
        int columnIndexOfIsTaxable = CursorUtil.getColumnIndexOrThrow(roomCursor, "isTaxable");
        int columnIndexOfTax = CursorUtil.getColumnIndexOrThrow(roomCursor, "tax");
        int columnIndexOfDescription = CursorUtil.getColumnIndexOrThrow(roomCursor, "description");
        int columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "createdAt");
        int columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "updatedAt");
        int columnIndexOfArchived = CursorUtil.getColumnIndexOrThrow(roomCursor, "archived");
        ArrayList<DbItem> items = new ArrayList<>(roomCursor.getCount());
        while (roomCursor.moveToNext()) {
            String id;
            // Text and nullable number cells are checked with isNull so SQL NULL becomes Java
            // null. accountingEntityId and the timestamps are read straight into primitives.
            if (!roomCursor.isNull(columnIndexOfId)) {
                id = roomCursor.getString(columnIndexOfId);
            } else {
                id = null;
            }
            String name;
            if (!roomCursor.isNull(columnIndexOfName)) {
                name = roomCursor.getString(columnIndexOfName);
            } else {
                name = null;
            }
            long accountingEntityId;
            accountingEntityId = roomCursor.getLong(columnIndexOfAccountingEntityId);
            Long priceCents;
            if (!roomCursor.isNull(columnIndexOfPrice)) {
                // A NULL price stays a null Long and is passed to moneyFromCents unchanged.
                priceCents = roomCursor.getLong(columnIndexOfPrice);
            } else {
                priceCents = null;
            }
            // Only the DAO's converters instance is used from this reference, for the tax JSON
            // below.
            ItemDaoImpl itemDaoImpl = this.itemDao;

            Money price = EntityJsonConverter.moneyFromCents(priceCents);

            boolean isTaxable;
            // Stored as an integer, where non-zero, such as 1, means true and 0 means false;
            // archived uses the same test.
            if (roomCursor.getInt(columnIndexOfIsTaxable) != 0) {
                isTaxable = true;
            } else {
                isTaxable = false;
            }
            String taxJson;
            if (!roomCursor.isNull(columnIndexOfTax)) {
                taxJson = roomCursor.getString(columnIndexOfTax);
            } else {
                taxJson = null;
            }
            EntityJsonConverter taxConverter = itemDaoImpl.converters;
            Tax parsedTax;
            parsedTax = taxConverter.taxFromJson(taxJson);
            String description;
            if (!roomCursor.isNull(columnIndexOfDescription)) {
                description = roomCursor.getString(columnIndexOfDescription);
            } else {
                description = null;
            }

            long createdAt;
            createdAt = roomCursor.getLong(columnIndexOfCreatedAt);
            long updatedAt;
            updatedAt = roomCursor.getLong(columnIndexOfUpdatedAt);
            boolean archived;
            archived = roomCursor.getInt(columnIndexOfArchived) != 0;
            // Argument order must match the DbItem constructor, and both timestamps are long, so a
            // swap would still compile.
            DbItem dbItem = new DbItem(id, name, accountingEntityId, price, isTaxable, parsedTax,
                description, createdAt, updatedAt, archived);
            items.add(dbItem);
        }
        return items;
    }
}
