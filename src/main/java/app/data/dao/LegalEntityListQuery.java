/*
 * Runs a prepared Room query on the DAO's database and turns every result row into a
 * DbLegalEntity, returning them in a list. call() takes the database and JSON converter from the
 * LegalEntityDaoImpl, resolves each column index by name once, then walks the cursor, reading
 * plain columns directly and passing JSON or enum text through the converters. The cursor is
 * closed on every path, but the statement is kept across calls and released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.format.UiFormatter;
import app.json.EntityJsonConverter;

import com.mivotor.invoices.data.db.entities.DbLegalEntity;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.PaymentOptions;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import saldo.utils.entities.Currency;

/**
 * Raw Callable whose call() result is an ArrayList of DbLegalEntity, so callers must cast it.
 */
public final class LegalEntityListQuery
implements Callable {
    /**
     * Source of both the RoomDatabase and the EntityJsonConverter read at the start of every call.
     */
    public final LegalEntityDaoImpl dao;
    /**
     * Bound query to run; this callable keeps it and releases it only when finalized.
     */
    public final RoomSQLiteQuery statement;

    public LegalEntityListQuery(LegalEntityDaoImpl legalEntityDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = legalEntityDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Each call opens a fresh cursor, so repeated calls re-run the query; an empty result gives an
     * empty list, and an exception from a column lookup or converter propagates after the cursor
     * is closed.
     */
    @Override
    public final Object call() throws Exception {
        LegalEntityDaoImpl legalEntityDaoImpl = this.dao;
        RoomDatabase roomDatabase = legalEntityDaoImpl.database;
        EntityJsonConverter entityJsonConverter = legalEntityDaoImpl.converters;
        // The false flag tells DBUtil not to copy the cursor into memory, so rows are read
        // straight from the database cursor.
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Indexes are resolved by name before any row is read, so column order in the SELECT
            // does not matter, but a result missing any of these 24 columns throws at once.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountingEntityId");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int legalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "legalName");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int signatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int websiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "website");
            int taxNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxNumber");
            int noteForClientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noteForClients");
            int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
            int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxIncluded");
            int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
            int paymentOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentOptions");
            int templateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template");
            int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uiFormatter");
            int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            int industryGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "industryGroup");
            int industryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "industryName");
            int productDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productDescription");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            // Capacity is set to the row count so the list does not grow while filling; a count of
            // zero still gives a valid empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every nullable text column follows this pattern: isNull is checked first and SQL
                // NULL becomes Java null.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // Numeric columns are read with no null check, straight into primitive long and
                // int values.
                long accountingEntityId = cursor.getLong(accountingEntityIdIndex);
                // JSON-backed columns pass their text, or null, to the matching
                // EntityJsonConverter instance method, which builds the value object.
                Address address = entityJsonConverter.addressFromJson(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                String legalName = cursor.isNull(legalNameIndex) ? null : cursor.getString(legalNameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String logo = cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
                String website = cursor.isNull(websiteIndex) ? null : cursor.getString(websiteIndex);
                String taxNumber = cursor.isNull(taxNumberIndex) ? null : cursor.getString(taxNumberIndex);
                String noteForClients = cursor.isNull(noteForClientsIndex) ? null : cursor.getString(noteForClientsIndex);
                // taxTypeFromString is static on EntityJsonConverter, unlike the instance
                // converters used for the JSON columns.
                TaxType taxType = EntityJsonConverter.taxTypeFromString(cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex));
                // Stored integers map to booleans by testing for nonzero: 1 gives true, 0 gives
                // false, and 2 would also give true.
                boolean taxIncluded = cursor.getInt(taxIncludedIndex) != 0;
                String taxJson = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                Tax tax = entityJsonConverter.taxFromJson(taxJson);
                String paymentOptionsJson = cursor.isNull(paymentOptionsIndex) ? null : cursor.getString(paymentOptionsIndex);
                PaymentOptions paymentOptions = entityJsonConverter.paymentOptionsFromJson(paymentOptionsJson);
                String templateJson = cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex);
                Template template = entityJsonConverter.templateFromJson(templateJson);
                // uiFormatter text is read without an isNull check and converted by a static
                // helper on LegalEntityDaoImpl.
                UiFormatter uiFormatter = LegalEntityDaoImpl.__EnumUiFormatter_String_toUiFormatter(cursor.getString(uiFormatterIndex));
                String currencyJson = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                Currency currency = entityJsonConverter.currencyFromJson(currencyJson);
                String industryGroup = cursor.isNull(industryGroupIndex) ? null : cursor.getString(industryGroupIndex);
                String industryName = cursor.isNull(industryNameIndex) ? null : cursor.getString(industryNameIndex);
                String productDescription = cursor.isNull(productDescriptionIndex) ? null : cursor.getString(productDescriptionIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                int archived = cursor.getInt(archivedIndex);
                // Arguments follow DbLegalEntity's constructor order, so adding or moving a column
                // means changing the index lookup, the read and this call together; archived
                // becomes a boolean the same way as taxIncluded.
                list.add(new DbLegalEntity(id, accountingEntityId, address, legalName, email, logo, phone, signature, website, taxNumber, noteForClients, taxType, taxIncluded, tax, paymentOptions, template, uiFormatter, currency, industryGroup, industryName, productDescription, createdAt, updatedAt, archived != 0));
            }
            return list;
        }
        finally {
            // Closing in finally frees the cursor even when a converter throws; the statement is
            // deliberately left unreleased here.
            cursor.close();
        }
    }

    // Releases the statement once this callable is garbage collected.
    @Override
    public final void finalize() {
        // Since call() never releases the statement, the same callable can run its query again
        // until this point.
        this.statement.release();
    }
}
