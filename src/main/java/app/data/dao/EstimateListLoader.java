/*
 * Supplies pages of EstimateData to the Paging library through Room's LimitOffsetPagingSource,
 * which queries one page at a time and passes each page's cursor to convertRows. convertRows
 * follows the same two-pass mapping as EstimateListFetcher. It collects the page's estimate ids
 * into three maps and passes them to the EstimateDao2 loaders for clients, legal entities and
 * items. It then rewinds and builds one EstimateData per row. Unlike the fetcher it opens no
 * transaction and releases no statement itself. The table names given to the superclass are
 * watched for changes.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbDocumentClient;
import com.mivotor.invoices.data.db.entities.DbDocumentItem;
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity;
import com.mivotor.invoices.data.db.entities.estimate.DbEstimate;
import com.mivotor.invoices.data.db.entities.estimate.EstimateData;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.CommonDoc;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.ArrayList;
import java.util.List;

import saldo.utils.entities.Money;
import app.json.EntityJsonConverter;
import app.format.UiFormatter;

public final class EstimateListLoader extends androidx.room.paging.LimitOffsetPagingSource<EstimateData> {
    /**
     * Provides the converters and the loadClients, loadLegalEntities and loadItems calls used for
     * each page.
     */
    public final EstimateDao2 dao;

    public EstimateListLoader(EstimateDao2 estimateDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery, androidx.room.RoomDatabase roomDatabase, String... strArr) {
        super(roomSQLiteQuery, roomDatabase, strArr);
        this.dao = estimateDao2;
    }

    /**
     * Reads from the cursor's current position, so the cursor must sit before its first row. Each
     * page is processed on its own, so related rows are loaded only for the ids on that page.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Each lookup throws if the page query lacks the column, so all 29 names must be selected.
        int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accounting_entity_id");
        int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currency_code");
        int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
        int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_amount");
        int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_input");
        int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_percentage");
        int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_type");
        int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
        int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "note");
        int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "payment_instructions");
        int columnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "signature");
        int columnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sent_state");
        int columnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtotal_amount");
        int columnIndex16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_included");
        int columnIndex17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_rate");
        int columnIndex18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taxes");
        int columnIndex19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "terms");
        int columnIndex20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_amount");
        int columnIndex21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipping_address");
        int columnIndex22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipping_amount");
        int columnIndex23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photos");
        int columnIndex24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int columnIndex25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        int columnIndex26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        int columnIndex27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "template");
        int columnIndex28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uiFormatter");
        int columnIndex29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "history");
        // Keyed by the estimate's own id column, the same key used later to read each row's
        // related data back.
        androidx.collection.ArrayMap<String, DbDocumentClient> keyValueMap = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, DbDocumentLegalEntity> keyValueMap2 = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<DbDocumentItem>> keyValueMap3 = new androidx.collection.ArrayMap<>();
        // First pass collects the ids whose related rows are loaded below
        while (cursor.moveToNext()) {
            String clientKey = cursor.getString(columnIndex);
            // The null value only registers the key. A repeated id on the page keeps a single
            // entry.
            keyValueMap.put(clientKey, null);
            String legalEntityKey = cursor.getString(columnIndex);
            keyValueMap2.put(legalEntityKey, null);
            String itemsKey = cursor.getString(columnIndex);
            // An id gets an empty items list only once. With ids x, y, x on one page, both x rows
            // share one list.
            if (keyValueMap3.getOrDefault(itemsKey, null) == null) {
                keyValueMap3.put(itemsKey, new ArrayList<>());
            }
        }
        // The key pass leaves the cursor after the last row. Without this rewind the mapping loop
        // would add nothing.
        cursor.moveToPosition(-1);
        // These loads run between the two passes, so the mapping pass reads whatever they placed
        // in the three maps.
        this.dao.loadClients(keyValueMap);
        this.dao.loadLegalEntities(keyValueMap2);
        this.dao.loadItems(keyValueMap3);
        // Presized to the page's row count.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            long accountingEntityId = cursor.getLong(columnIndex2);
            String currencyCode = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
            String currencySymbol = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
            // NULL cents become a null Long, not 0, before moneyFromCents sees them. The subtotal,
            // total and shipping amounts follow the same pattern.
            Long discountValue = cursor.isNull(columnIndex5) ? null : Long.valueOf(cursor.getLong(columnIndex5));
            Money dbMoney = EntityJsonConverter.moneyFromCents(discountValue);
            String discountInput = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
            double discountPercentage = cursor.getDouble(columnIndex7);
            String taxTypeValue = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
            // NULL tax type text reaches taxTypeFromString as null.
            TaxType dbTaxType = EntityJsonConverter.taxTypeFromString(taxTypeValue);
            long issueDate = cursor.getLong(columnIndex9);
            String note = cursor.isNull(columnIndex10) ? null : cursor.getString(columnIndex10);
            String number = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
            String paymentInstructions = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
            String signature = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
            // sent_state is read with getString and no isNull check before the enum helper
            // converts it. uiFormatter below is handled the same way.
            CommonDoc.SentState sentState = EstimateDao2.__CommonDoc_SentState_enumToString(cursor.getString(columnIndex14));
            Long subtotalValue = cursor.isNull(columnIndex15) ? null : Long.valueOf(cursor.getLong(columnIndex15));
            Money subtotalAmount = EntityJsonConverter.moneyFromCents(subtotalValue);
            // Any nonzero integer, e.g. 1, means true. archived below follows the same rule.
            boolean taxIncluded = cursor.getInt(columnIndex16) != 0;
            double taxRate = cursor.getDouble(columnIndex17);
            String taxesJson = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
            // This converters instance serves the taxes, address, photos, template and history
            // columns, while money and tax type use static helpers.
            EntityJsonConverter entityJsonConverter = this.dao.converters;
            List<Tax> dbTaxList = entityJsonConverter.taxListFromJson(taxesJson);
            String terms = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
            Long totalValue = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
            Money totalAmount = EntityJsonConverter.moneyFromCents(totalValue);
            Address json = this.dao.converters.addressFromJson(cursor.isNull(columnIndex21) ? null : cursor.getString(columnIndex21));
            Long shippingValue = cursor.isNull(columnIndex22) ? null : Long.valueOf(cursor.getLong(columnIndex22));
            Money shippingAmount = EntityJsonConverter.moneyFromCents(shippingValue);
            List<String> listStringListFromJson = this.dao.converters.stringListFromJson(cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23));
            long createdAt = cursor.getLong(columnIndex24);
            long updatedAt = cursor.getLong(columnIndex25);
            boolean archived = cursor.getInt(columnIndex26) != 0;
            Template templateFromJson = this.dao.converters.templateFromJson(cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27));
            UiFormatter uiFormatter = EstimateDao2.__UiFormatter_enumToString(cursor.getString(columnIndex28));
            // history is converted inline as the last constructor argument, with NULL text passed
            // as null.
            DbEstimate dbEstimate = new DbEstimate(id, accountingEntityId, currencyCode, currencySymbol, dbMoney, discountInput, discountPercentage, dbTaxType, issueDate, note, number, paymentInstructions, signature, sentState, subtotalAmount, taxIncluded, taxRate, dbTaxList, terms, totalAmount, json, shippingAmount, listStringListFromJson, createdAt, updatedAt, archived, templateFromJson, uiFormatter, entityJsonConverter.docHistoryListFromJson(cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29)));
            // A missing client or legal entity stays null in the result.
            DbDocumentClient dbDocumentClient = keyValueMap.getOrDefault(cursor.getString(columnIndex), null);
            DbDocumentLegalEntity dbDocumentLegalEntity = keyValueMap2.getOrDefault(cursor.getString(columnIndex), null);
            ArrayList<DbDocumentItem> items = keyValueMap3.getOrDefault(cursor.getString(columnIndex), null);
            // Items default to a new empty list, so EstimateData always gets a non-null items
            // list.
            if (items == null) {
                items = new ArrayList<>();
            }
            arrayList.add(new EstimateData(dbEstimate, dbDocumentClient, dbDocumentLegalEntity, items));
        }
        return arrayList;
    }
}
