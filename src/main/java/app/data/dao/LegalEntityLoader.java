/*
 * Runs one prepared query against the legal_entities columns and turns the first row into a
 * DbLegalEntity, or returns null when no row matches. The DAO passed in supplies both the database
 * and the EntityJsonConverter used to parse the JSON columns. The statement is kept across calls
 * so the same query can run again, and is released only in finalize.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.format.UiFormatter;
import app.json.EntityJsonConverter;
import com.mivotor.invoices.data.db.entities.DbLegalEntity;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.PaymentOptions;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.concurrent.Callable;

import saldo.utils.entities.Currency;

/**
 * Raw Callable, so call returns a plain Object that the caller has to cast to DbLegalEntity; a
 * null result means no matching row.
 */
public final class LegalEntityLoader  implements Callable {

    public final LegalEntityDaoImpl dao;
    /**
     * Prepared query whose arguments, if any, are bound before it reaches this class; nothing here
     * binds values.
     */
    public final RoomSQLiteQuery statement;

    public LegalEntityLoader(LegalEntityDaoImpl dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Each call opens a fresh cursor on the same statement and closes it before returning, so the
     * loader can be called repeatedly.
     */
    @Override
    public final Object call() throws Exception {

        LegalEntityDaoImpl owner = dao;
        final RoomDatabase __db = owner.database;

        EntityJsonConverter __converter = owner.converters;
        Cursor query = DBUtil.query(__db, statement, false);
        try {
            // Every column is looked up by name first, so a missing column throws before any row
            // is read.
            int indexOfId = getColumnIndexOrThrow(query, "id");
            int indexOfAccountingEntityId = getColumnIndexOrThrow(query, "accountingEntityId");
            int indexOfAddress = getColumnIndexOrThrow(query, "address");
            int indexOfLegalName = getColumnIndexOrThrow(query, "legalName");
            int indexOfEmail = getColumnIndexOrThrow(query, "email");
            int indexOfLogo = getColumnIndexOrThrow(query, "logo");
            int indexOfPhone = getColumnIndexOrThrow(query, "phone");
            int indexOfSignature = getColumnIndexOrThrow(query, "signature");
            int indexOfWebsite = getColumnIndexOrThrow(query, "website");
            int indexOfTaxNumber = getColumnIndexOrThrow(query, "taxNumber");
            int indexOfNoteForClients = getColumnIndexOrThrow(query, "noteForClients");
            int indexOfTaxType = getColumnIndexOrThrow(query, "taxType");
            int indexOfTaxIncluded = getColumnIndexOrThrow(query, "taxIncluded");
            int indexOfTax = getColumnIndexOrThrow(query, "tax");
            int indexOfPaymentOptions = getColumnIndexOrThrow(query, "paymentOptions");
            int indexOfTemplate = getColumnIndexOrThrow(query, "template");
            int indexOfUiFormatter = getColumnIndexOrThrow(query, "uiFormatter");
            int indexOfCurrency = getColumnIndexOrThrow(query, "currency");
            int indexOfIndustryGroup = getColumnIndexOrThrow(query, "industryGroup");
            int indexOfIndustryName = getColumnIndexOrThrow(query, "industryName");
            int indexOfProductDescription = getColumnIndexOrThrow(query, "productDescription");
            int indexOfCreatedAt = getColumnIndexOrThrow(query, "createdAt");
            int indexOfUpdatedAt = getColumnIndexOrThrow(query, "updatedAt");
            int indexOfArchived = getColumnIndexOrThrow(query, "archived");
            DbLegalEntity dbLegalEntity = null;
            // Only the first row is used; any further rows are ignored.
            if (query.moveToFirst()) {
                String id = query.isNull(indexOfId) ? null : query.getString(indexOfId);
                long accountingEntityId = query.getLong(indexOfAccountingEntityId);
                String addressJson = query.isNull(indexOfAddress) ? null : query.getString(indexOfAddress);
                // JSON columns (address, tax, payment options, template, currency) are read as
                // nullable text and handed to the converter, which receives null for a NULL cell.
                Address address = __converter.addressFromJson(addressJson);
                String legalName = query.isNull(indexOfLegalName) ? null : query.getString(indexOfLegalName);
                String email = query.isNull(indexOfEmail) ? null : query.getString(indexOfEmail);
                String logo = query.isNull(indexOfLogo) ? null : query.getString(indexOfLogo);
                String phone = query.isNull(indexOfPhone) ? null : query.getString(indexOfPhone);
                String signature = query.isNull(indexOfSignature) ? null : query.getString(indexOfSignature);
                String website = query.isNull(indexOfWebsite) ? null : query.getString(indexOfWebsite);
                String taxNumber = query.isNull(indexOfTaxNumber) ? null : query.getString(indexOfTaxNumber);
                String noteForClients = query.isNull(indexOfNoteForClients) ? null : query.getString(indexOfNoteForClients);
                String taxTypeName = query.isNull(indexOfTaxType) ? null : query.getString(indexOfTaxType);
                // The tax type text is the enum name written by the insertion adapter, turned back
                // into TaxType by a static converter method.
                TaxType taxType = EntityJsonConverter.taxTypeFromString(taxTypeName);
                // Integer flags map 0 to false and any nonzero value to true, matching the 1 or 0
                // the insertion adapter writes.
                boolean taxIncluded = query.getInt(indexOfTaxIncluded) != 0;
                String taxJson = query.isNull(indexOfTax) ? null : query.getString(indexOfTax);
                Tax tax = __converter.taxFromJson(taxJson);
                String paymentOptionsJson = query.isNull(indexOfPaymentOptions) ? null : query.getString(indexOfPaymentOptions);
                PaymentOptions paymentOptions = __converter.paymentOptionsFromJson(paymentOptionsJson);
                String templateJson = query.isNull(indexOfTemplate) ? null : query.getString(indexOfTemplate);
                Template template = __converter.templateFromJson(templateJson);
                // The formatter name, such as UK_FORMAT as written by the insertion adapter, is
                // mapped back to UiFormatter by the DAO's static helper.
                String uiFormatterName = query.getString(indexOfUiFormatter);
                UiFormatter uiFormat = LegalEntityDaoImpl.__EnumUiFormatter_String_toUiFormatter(uiFormatterName);
                String currencyJson = query.isNull(indexOfCurrency) ? null : query.getString(indexOfCurrency);
                Currency currency = __converter.currencyFromJson(currencyJson);
                String industryGroup = query.isNull(indexOfIndustryGroup) ? null : query.getString(indexOfIndustryGroup);
                String industryName = query.isNull(indexOfIndustryName) ? null : query.getString(indexOfIndustryName);
                String productDescription = query.isNull(indexOfProductDescription) ? null : query.getString(indexOfProductDescription);
                long createdAt = query.getLong(indexOfCreatedAt);
                long updatedAt = query.getLong(indexOfUpdatedAt);
                boolean archived = query.getInt(indexOfArchived) != 0;
                // Argument order must follow DbLegalEntity's constructor, and it lines up with the
                // column order of the insert statement in the insertion adapter.
                dbLegalEntity = new DbLegalEntity(id, accountingEntityId, address, legalName, email, logo, phone, signature, website, taxNumber, noteForClients, taxType, taxIncluded, tax, paymentOptions, template, uiFormat, currency, industryGroup, industryName, productDescription, createdAt, updatedAt, archived);
            }
            return dbLegalEntity;
        } finally {
            // Only the cursor is closed here; the statement stays acquired for later calls.
            query.close();
        }
    }

    // the statement is released when the loader is collected, not after each call
    @Override
    public final void finalize() {
        statement.release();
    }
}
