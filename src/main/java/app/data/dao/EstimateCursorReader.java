/*
 * Turns each page of estimate rows loaded by Room's LimitOffsetPagingSource into EstimateData
 * objects. convertRows makes two passes over the cursor. The first pass collects every row's id as
 * a key in three maps. The EstimateDao2 held in repository then loads clients, legal entities and
 * items for all those ids in one go. The second pass rebuilds each DbEstimate column by column
 * through the dao's converters and pairs it with the related values found under its id.
 */
package app.data.dao;

import android.database.Cursor;

import app.format.UiFormatter;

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

/**
 * The base paging source runs the query in limit/offset pages and hands each page's cursor to
 * convertRows; the table names go to the base class, which Room uses to invalidate the source when
 * those tables change.
 */
public final class EstimateCursorReader extends androidx.room.paging.LimitOffsetPagingSource<EstimateData> {
    /**
     * Used for two things: the bulk loads of related rows, and its converters field, which turns
     * stored columns into Money, Tax lists, Address, Template and other types.
     */
    public final EstimateDao2 repository;

    /**
     * The dao is kept so that every page conversion runs against the same dao and converters.
     */
    public EstimateCursorReader(EstimateDao2 dao, androidx.room.RoomSQLiteQuery query, androidx.room.RoomDatabase database, String... tables) {
        super(query, database, tables);
        this.repository = dao;
    }

    /**
     * Returns one EstimateData per cursor row, in cursor order. An empty cursor gives an empty
     * list, and the three load calls then receive empty maps.
     */
    @Override
    public final ArrayList<EstimateData> convertRows(Cursor cursor) {
        ArrayList<DbDocumentItem> rowItems;
        Long discountCents;
        Long subtotalCents;
        // Sized to the row count so the list never has to grow while it is filled.
        ArrayList<EstimateData> result = new ArrayList<>(cursor.getCount());
        // Indices are looked up by name once per page; if any named column is missing from the
        // query result, getColumnIndexOrThrow throws before any row is read.
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int accountingEntityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accounting_entity_id");
        int currencyCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currency_code");
        int currencySymbolIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
        int discountAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_amount");
        int discountInputIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_input");
        int discountPercentageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "discount_percentage");
        int taxTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_type");
        int issueDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
        int noteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "note");
        int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int paymentInstructionsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "payment_instructions");
        int signatureIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "signature");
        int sentStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sent_state");
        int subtotalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtotal_amount");
        int taxIncludedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_included");
        int taxRateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_rate");
        int taxesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taxes");
        int termsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "terms");
        int totalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_amount");
        int shippingAddressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipping_address");
        int shippingAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipping_amount");
        int photosIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "photos");
        int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        int archivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        int templateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "template");
        int uiFormatterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uiFormatter");
        int historyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "history");
        // Each map is keyed by estimate id, and values start as null or an empty list; the second
        // pass reads whatever the dao's load calls store under each id.
        androidx.collection.ArrayMap<String, DbDocumentClient> clients = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, DbDocumentLegalEntity> legalEntities = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<DbDocumentItem>> items = new androidx.collection.ArrayMap<>();
        // Collect the estimate ids first so related rows can be loaded in bulk.
        while (true) {
            if (!cursor.moveToNext()) {
                break;
            }
            // ArrayMap keeps one entry per key, so an id that appears on several rows leads to a
            // single lookup for that estimate.
            clients.put(cursor.getString(idIndex), null);
            legalEntities.put(cursor.getString(idIndex), null);
            String estimateId = cursor.getString(idIndex);
            // A list is created only when the id has none yet, so rows that share an id also share
            // one list instance.
            if (items.getOrDefault(estimateId, null) == null) {
                items.put(estimateId, new ArrayList<>());
            }
        }
        // The first loop leaves the cursor past the last row. Rewinding to before the first row is
        // required, or the second loop's first moveToNext returns false and the page comes back
        // empty.
        cursor.moveToPosition(-1);
        // The bulk loads run once per page, after all ids are known and before any row is built,
        // so the second pass sees their results.
        this.repository.loadClients(clients);
        this.repository.loadLegalEntities(legalEntities);
        this.repository.loadItems(items);
        while (cursor.moveToNext()) {
            // Nullable text columns follow one pattern: a SQL NULL becomes a Java null, otherwise
            // the stored string is used.
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            long accountingEntityId = cursor.getLong(accountingEntityIdIndex);
            String currencyCode = cursor.isNull(currencyCodeIndex) ? null : cursor.getString(currencyCodeIndex);
            String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
            // Money columns are read as nullable cents, so NULL stays null and is not turned into
            // 0. For example, a stored 1250 reaches converters.moneyFromCents as Long 1250.
            if (cursor.isNull(discountAmountIndex)) {
                discountCents = null;
            } else {
                discountCents = Long.valueOf(cursor.getLong(discountAmountIndex));
            }
            Money discountAmount = this.repository.converters.moneyFromCents(discountCents);
            String discountInput = cursor.isNull(discountInputIndex) ? null : cursor.getString(discountInputIndex);
            double discountPercentage = cursor.getDouble(discountPercentageIndex);
            String taxTypeValue = cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex);
            TaxType taxType = this.repository.converters.taxTypeFromString(taxTypeValue);
            long issueDate = cursor.getLong(issueDateIndex);
            String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String paymentInstructions = cursor.isNull(paymentInstructionsIndex) ? null : cursor.getString(paymentInstructionsIndex);
            String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
            // The sent_state text goes straight to
            // EstimateDao2.__CommonDoc_SentState_enumToString, with no isNull branch like the
            // nullable columns have.
            CommonDoc.SentState sentState = EstimateDao2.__CommonDoc_SentState_enumToString(cursor.getString(sentStateIndex));
            if (cursor.isNull(subtotalAmountIndex)) {
                subtotalCents = null;
            } else {
                subtotalCents = Long.valueOf(cursor.getLong(subtotalAmountIndex));
            }
            Money subtotalAmount = this.repository.converters.moneyFromCents(subtotalCents);
            // Booleans are stored as integers; any non-zero value reads as true, so 1 gives true
            // and 0 gives false.
            boolean taxIncluded = cursor.getInt(taxIncludedIndex) != 0;
            double taxRate = cursor.getDouble(taxRateIndex);
            String taxesJson = cursor.isNull(taxesIndex) ? null : cursor.getString(taxesIndex);
            // JSON-backed columns (taxes, shipping_address, photos, template, history) are read as
            // text, or null for NULL, and are decoded by the matching converter.
            List<Tax> taxes = this.repository.converters.taxListFromJson(taxesJson);
            String terms = cursor.isNull(termsIndex) ? null : cursor.getString(termsIndex);
            Long totalCents = cursor.isNull(totalAmountIndex) ? null : Long.valueOf(cursor.getLong(totalAmountIndex));
            Money totalAmount = this.repository.converters.moneyFromCents(totalCents);
            Address shippingAddress = this.repository.converters.addressFromJson(cursor.isNull(shippingAddressIndex) ? null : cursor.getString(shippingAddressIndex));
            Long shippingCents = cursor.isNull(shippingAmountIndex) ? null : Long.valueOf(cursor.getLong(shippingAmountIndex));
            Money shippingAmount = this.repository.converters.moneyFromCents(shippingCents);
            List<String> photos = this.repository.converters.stringListFromJson(cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex));
            long createdAt = cursor.getLong(createdAtIndex);
            long updatedAt = cursor.getLong(updatedAtIndex);
            boolean archived = cursor.getInt(archivedIndex) != 0;
            Template template = this.repository.converters.templateFromJson(cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex));
            // The uiFormatter text is likewise passed without an isNull branch, to
            // EstimateDao2.__UiFormatter_enumToString.
            UiFormatter uiFormatter = EstimateDao2.__UiFormatter_enumToString(cursor.getString(uiFormatterIndex));
            // All 29 values are passed by position, so reordering them here would silently swap
            // fields of the same type, such as note and number; history is decoded inline as the
            // last argument.
            DbEstimate dbEstimate = new DbEstimate(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, taxType, issueDate, note, number, paymentInstructions, signature, sentState, subtotalAmount, taxIncluded, taxRate, taxes, terms, totalAmount, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, this.repository.converters.docHistoryListFromJson(cursor.isNull(historyIndex) ? null : cursor.getString(historyIndex)));
            // Looks up the same id that served as the key in the first pass; a client or legal
            // entity the dao left unset stays null in the result.
            DbDocumentClient client = clients.getOrDefault(cursor.getString(idIndex), null);
            DbDocumentLegalEntity legalEntity = legalEntities.getOrDefault(cursor.getString(idIndex), null);
            ArrayList<DbDocumentItem> loadedItems = items.getOrDefault(cursor.getString(idIndex), null);
            // Falls back to a new empty list when no list is stored for this id, so EstimateData
            // is never given a null item list.
            if (loadedItems == null) {
                rowItems = new ArrayList<>();
            } else {
                rowItems = loadedItems;
            }
            result.add(new EstimateData(dbEstimate, client, legalEntity, rowItems));
        }
        return result;
    }
}
