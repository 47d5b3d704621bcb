/*
 * Loads a list of estimates together with each estimate's client, legal entity and line items, for
 * callers that run it as a Callable. call opens a transaction on the EstimateDao2 database, runs
 * the query once and walks the cursor twice. The first pass gathers estimate ids into three maps,
 * which are handed to the dao's loadClients, loadLegalEntities and loadItems. The second pass
 * builds one EstimateData per row from its 29 columns plus whatever those loads put in the maps.
 * The query is released when call finishes, so each fetcher serves one call.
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
import java.util.concurrent.Callable;

import saldo.utils.entities.Money;
import app.json.EntityJsonConverter;
import app.format.UiFormatter;

public final class EstimateListFetcher implements Callable<List<EstimateData>> {
    /**
     * Supplies the database, the converters instance and the three related-row loaders used by
     * call.
     */
    public final EstimateDao2 dao;
    /**
     * Released in call's inner finally, so it must not be run again after call returns.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public EstimateListFetcher(EstimateDao2 estimateDao2, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = estimateDao2;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The whole list is built inside one transaction. It is marked successful only after every row
     * is mapped, and endTransaction runs on every path. A failure in any column conversion or
     * related load ends the transaction unmarked and returns no list.
     */
    @Override
    public final List<EstimateData> call() throws Exception {
        EstimateDao2 estimateDao2 = this.dao;
        androidx.room.RoomDatabase roomDatabase = estimateDao2.database;
        EntityJsonConverter converter = estimateDao2.converters;
        roomDatabase.beginTransaction();
        try {
            // The true flag lets Room copy the cursor. This cursor is read twice: once for keys
            // and once for values.
            Cursor cursorQuery = androidx.room.util.DBUtil.query(roomDatabase, this.statement, true);
            try {
                // Each lookup throws on a missing name, so the query must select all 29 columns,
                // including template, uiFormatter and history.
                int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "accounting_entity_id");
                int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "currency_code");
                int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "currency_symbol");
                int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "discount_amount");
                int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "discount_input");
                int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "discount_percentage");
                int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "tax_type");
                int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "issue_date");
                int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "note");
                int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "number");
                int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "payment_instructions");
                int columnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "signature");
                int columnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "sent_state");
                int columnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "subtotal_amount");
                int columnIndex16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "tax_included");
                int columnIndex17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "tax_rate");
                int columnIndex18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "taxes");
                int columnIndex19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "terms");
                int columnIndex20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "total_amount");
                int columnIndex21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "shipping_address");
                int columnIndex22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "shipping_amount");
                int columnIndex23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "photos");
                int columnIndex24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                int columnIndex25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
                int columnIndex26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "archived");
                int columnIndex27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "template");
                int columnIndex28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "uiFormatter");
                int columnIndex29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "history");
                // All three maps are keyed by the estimate's own id column, not by separate client
                // or legal-entity ids. The second pass reads each row's related data back under
                // that same id.
                androidx.collection.ArrayMap<String, DbDocumentClient> keyValueMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, DbDocumentLegalEntity> keyValueMap2 = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, ArrayList<DbDocumentItem>> keyValueMap3 = new androidx.collection.ArrayMap<>();
                // First pass collects the ids whose related rows are loaded below
                while (cursorQuery.moveToNext()) {
                    String clientKey = cursorQuery.getString(columnIndex);
                    // The null placeholders only register the key. A duplicate id overwrites its
                    // own placeholder, so each id appears once.
                    keyValueMap.put(clientKey, null);
                    String legalEntityKey = cursorQuery.getString(columnIndex);
                    keyValueMap2.put(legalEntityKey, null);
                    String itemsKey = cursorQuery.getString(columnIndex);
                    // The items map gets an empty list only when the id has none yet. With ids a,
                    // b, a the map holds two keys, and both a rows later receive the same list
                    // object.
                    if (((ArrayList) keyValueMap3.getOrDefault(itemsKey, null)) == null) {
                        keyValueMap3.put(itemsKey, new ArrayList<>());
                    }
                }
                // This rewinds to before the first row. Without it, the second moveToNext loop
                // would start past the end and build an empty list.
                cursorQuery.moveToPosition(-1);
                // These loads run after the key pass and before the mapping pass, inside the same
                // transaction as the estimate query. The second pass sees whatever they placed in
                // the maps.
                estimateDao2.loadClients(keyValueMap);
                estimateDao2.loadLegalEntities(keyValueMap2);
                estimateDao2.loadItems(keyValueMap3);
                // Presized to the row count, e.g. capacity 20 for 20 estimates.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    String id = cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex);
                    long accountingEntityId = cursorQuery.getLong(columnIndex2);
                    String currencyCode = cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3);
                    String currencySymbol = cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4);
                    // Money columns are passed to moneyFromCents as Long values. SQL NULL becomes
                    // a null Long rather than 0.
                    Money discountAmount = EntityJsonConverter.moneyFromCents(cursorQuery.isNull(columnIndex5) ? null : Long.valueOf(cursorQuery.getLong(columnIndex5)));
                    String discountInput = cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6);
                    double discountPercentage = cursorQuery.getDouble(columnIndex7);
                    // NULL tax type text reaches taxTypeFromString as null.
                    TaxType dbTaxType = EntityJsonConverter.taxTypeFromString(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                    long issueDate = cursorQuery.getLong(columnIndex9);
                    String note = cursorQuery.isNull(columnIndex10) ? null : cursorQuery.getString(columnIndex10);
                    String number = cursorQuery.isNull(columnIndex11) ? null : cursorQuery.getString(columnIndex11);
                    String paymentInstructions = cursorQuery.isNull(columnIndex12) ? null : cursorQuery.getString(columnIndex12);
                    String signature = cursorQuery.isNull(columnIndex13) ? null : cursorQuery.getString(columnIndex13);
                    // sent_state and uiFormatter are read with getString and no isNull check, then
                    // mapped to their enums by EstimateDao2's static helpers.
                    CommonDoc.SentState sentState = EstimateDao2.__CommonDoc_SentState_enumToString(cursorQuery.getString(columnIndex14));
                    Money subtotalAmount = EntityJsonConverter.moneyFromCents(cursorQuery.isNull(columnIndex15) ? null : Long.valueOf(cursorQuery.getLong(columnIndex15)));
                    // Booleans are stored as integers: tax_included and archived are true for any
                    // nonzero value, e.g. 1.
                    boolean taxIncluded = cursorQuery.getInt(columnIndex16) != 0;
                    double taxRate = cursorQuery.getDouble(columnIndex17);
                    // The taxes, address, photos, template and history columns go through the
                    // converters instance taken from the dao. The money and tax type conversions
                    // are static.
                    List<Tax> dbTaxList = converter.taxListFromJson(cursorQuery.isNull(columnIndex18) ? null : cursorQuery.getString(columnIndex18));
                    String terms = cursorQuery.isNull(columnIndex19) ? null : cursorQuery.getString(columnIndex19);
                    Money totalAmount = EntityJsonConverter.moneyFromCents(cursorQuery.isNull(columnIndex20) ? null : Long.valueOf(cursorQuery.getLong(columnIndex20)));
                    Address json = converter.addressFromJson(cursorQuery.isNull(columnIndex21) ? null : cursorQuery.getString(columnIndex21));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(cursorQuery.isNull(columnIndex22) ? null : Long.valueOf(cursorQuery.getLong(columnIndex22)));
                    List<String> listStringListFromJson = converter.stringListFromJson(cursorQuery.isNull(columnIndex23) ? null : cursorQuery.getString(columnIndex23));
                    long createdAt = cursorQuery.getLong(columnIndex24);
                    long updatedAt = cursorQuery.getLong(columnIndex25);
                    boolean archived = cursorQuery.getInt(columnIndex26) != 0;
                    Template templateFromJson = converter.templateFromJson(cursorQuery.isNull(columnIndex27) ? null : cursorQuery.getString(columnIndex27));
                    UiFormatter uiFormatter = EstimateDao2.__UiFormatter_enumToString(cursorQuery.getString(columnIndex28));
                    // Related data is looked up by the row's id. A missing client or legal entity
                    // stays null, while missing items become a fresh empty list, so EstimateData
                    // never receives null items here.
                    arrayList.add(new EstimateData(new DbEstimate(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dbTaxType, issueDate, note, number, paymentInstructions, signature, sentState, subtotalAmount, taxIncluded, taxRate, dbTaxList, terms, totalAmount, json, shippingAmount, listStringListFromJson, createdAt, updatedAt, archived, templateFromJson, uiFormatter, converter.docHistoryListFromJson(cursorQuery.isNull(columnIndex29) ? null : cursorQuery.getString(columnIndex29))), keyValueMap.getOrDefault(cursorQuery.getString(columnIndex), null), keyValueMap2.getOrDefault(cursorQuery.getString(columnIndex), null), keyValueMap3.getOrDefault(cursorQuery.getString(columnIndex), null) != null ? (ArrayList) keyValueMap3.getOrDefault(cursorQuery.getString(columnIndex), null) : new ArrayList()));
                }
                // Reached only after every row is built. An exception before this point leaves the
                // transaction unmarked when endTransaction runs.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursorQuery.close();
                // The cursor is closed before the statement is released, and both happen before
                // endTransaction in the outer finally.
                this.statement.release();
            }
        } finally {
            // Runs whether the body returned or threw, so the transaction is always ended. Without
            // the success mark, the work is rolled back.
            roomDatabase.endTransaction();
        }
    }
}
