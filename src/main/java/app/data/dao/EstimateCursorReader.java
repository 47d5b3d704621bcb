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
 * Turns each cursor row into one EstimateData, attaching the client, legal entity and item list
 * loaded for that estimate's id.
 */
public final class EstimateCursorReader extends P1.d_2<EstimateData> {
    public final EstimateDao2 repository;

    public EstimateCursorReader(EstimateDao2 dao, N1.w_2 query, N1.s_2 database, String... tables) {
        super(query, database, tables);
        this.repository = dao;
    }

    @Override
    public final ArrayList<EstimateData> e(Cursor cursor) {
        ArrayList<DbDocumentItem> rowItems;
        Long discountCents;
        Long subtotalCents;
        // Sized to the row count because the second pass adds exactly one result per row.
        ArrayList<EstimateData> result = new ArrayList<>(cursor.getCount());
        // Column positions are looked up once by name, so the per-row reads do not depend on the
        // column order of the query.
        int idIndex = R1.a_2.b(cursor, "id");
        int accountingEntityIdIndex = R1.a_2.b(cursor, "accounting_entity_id");
        int currencyCodeIndex = R1.a_2.b(cursor, "currency_code");
        int currencySymbolIndex = R1.a_2.b(cursor, "currency_symbol");
        int discountAmountIndex = R1.a_2.b(cursor, "discount_amount");
        int discountInputIndex = R1.a_2.b(cursor, "discount_input");
        int discountPercentageIndex = R1.a_2.b(cursor, "discount_percentage");
        int taxTypeIndex = R1.a_2.b(cursor, "tax_type");
        int issueDateIndex = R1.a_2.b(cursor, "issue_date");
        int noteIndex = R1.a_2.b(cursor, "note");
        int numberIndex = R1.a_2.b(cursor, "number");
        int paymentInstructionsIndex = R1.a_2.b(cursor, "payment_instructions");
        int signatureIndex = R1.a_2.b(cursor, "signature");
        int sentStateIndex = R1.a_2.b(cursor, "sent_state");
        int subtotalAmountIndex = R1.a_2.b(cursor, "subtotal_amount");
        int taxIncludedIndex = R1.a_2.b(cursor, "tax_included");
        int taxRateIndex = R1.a_2.b(cursor, "tax_rate");
        int taxesIndex = R1.a_2.b(cursor, "taxes");
        int termsIndex = R1.a_2.b(cursor, "terms");
        int totalAmountIndex = R1.a_2.b(cursor, "total_amount");
        int shippingAddressIndex = R1.a_2.b(cursor, "shipping_address");
        int shippingAmountIndex = R1.a_2.b(cursor, "shipping_amount");
        int photosIndex = R1.a_2.b(cursor, "photos");
        int createdAtIndex = R1.a_2.b(cursor, "created_at");
        int updatedAtIndex = R1.a_2.b(cursor, "updated_at");
        int archivedIndex = R1.a_2.b(cursor, "archived");
        int templateIndex = R1.a_2.b(cursor, "template");
        int uiFormatterIndex = R1.a_2.b(cursor, "uiFormatter");
        int historyIndex = R1.a_2.b(cursor, "history");
        s.a_2<String, DbDocumentClient> clients = new s.a_2<>();
        s.a_2<String, DbDocumentLegalEntity> legalEntities = new s.a_2<>();
        s.a_2<String, ArrayList<DbDocumentItem>> items = new s.a_2<>();
        // Collect the estimate ids first so related rows can be loaded in bulk.
        while (true) {
            if (!cursor.moveToNext()) {
                break;
            }
            // Each id is entered with a null value; loadClients fills in the value for each key,
            // so the map must hold every id before that call.
            clients.put(cursor.getString(idIndex), null);
            legalEntities.put(cursor.getString(idIndex), null);
            String estimateId = cursor.getString(idIndex);
            // Duplicate ids keep their first list, so one estimate id maps to a single shared item
            // list.
            if (items.getOrDefault(estimateId, null) == null) {
                items.put(estimateId, new ArrayList<>());
            }
        }
        // Rewinds to before the first row so the second loop starts with moveToNext on row zero;
        // without it the second pass would read nothing.
        cursor.moveToPosition(-1);
        // All three bulk loads run before any row is built, so the lookups below see filled maps.
        this.repository.loadClients(clients);
        this.repository.loadLegalEntities(legalEntities);
        this.repository.loadItems(items);
        while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            long accountingEntityId = cursor.getLong(accountingEntityIdIndex);
            String currencyCode = cursor.isNull(currencyCodeIndex) ? null : cursor.getString(currencyCodeIndex);
            String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
            if (cursor.isNull(discountAmountIndex)) {
                discountCents = null;
            } else {
                discountCents = Long.valueOf(cursor.getLong(discountAmountIndex));
            }
            // A null discount column is passed on as null cents, leaving moneyFromCents to decide
            // what a missing amount becomes.
            Money discountAmount = this.repository.converters.moneyFromCents(discountCents);
            String discountInput = cursor.isNull(discountInputIndex) ? null : cursor.getString(discountInputIndex);
            // getDouble yields 0.0 for a null column, so a missing percentage cannot be told apart
            // from zero here.
            double discountPercentage = cursor.getDouble(discountPercentageIndex);
            String taxTypeValue = cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex);
            TaxType taxType = this.repository.converters.taxTypeFromString(taxTypeValue);
            long issueDate = cursor.getLong(issueDateIndex);
            String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String paymentInstructions = cursor.isNull(paymentInstructionsIndex) ? null : cursor.getString(paymentInstructionsIndex);
            String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
            // Read without an isNull check, unlike the nullable text columns around it.
            CommonDoc.SentState sentState = EstimateDao2.toSentState(cursor.getString(sentStateIndex));
            if (cursor.isNull(subtotalAmountIndex)) {
                subtotalCents = null;
            } else {
                subtotalCents = Long.valueOf(cursor.getLong(subtotalAmountIndex));
            }
            Money subtotalAmount = this.repository.converters.moneyFromCents(subtotalCents);
            // Stored as an integer flag: any nonzero value means true, 0 or null means false.
            boolean taxIncluded = cursor.getInt(taxIncludedIndex) != 0;
            double taxRate = cursor.getDouble(taxRateIndex);
            String taxesJson = cursor.isNull(taxesIndex) ? null : cursor.getString(taxesIndex);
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
            // Like sent_state, read without an isNull check before conversion.
            UiFormatter uiFormatter = EstimateDao2.toUiFormatter(cursor.getString(uiFormatterIndex));
            DbEstimate dbEstimate = new DbEstimate(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, taxType, issueDate, note, number, paymentInstructions, signature, sentState, subtotalAmount, taxIncluded, taxRate, taxes, terms, totalAmount, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, this.repository.converters.docHistoryListFromJson(cursor.isNull(historyIndex) ? null : cursor.getString(historyIndex)));
            // An id with no loaded client or legal entity gives null here, and that null is stored
            // in the result.
            DbDocumentClient client = clients.getOrDefault(cursor.getString(idIndex), null);
            DbDocumentLegalEntity legalEntity = legalEntities.getOrDefault(cursor.getString(idIndex), null);
            ArrayList<DbDocumentItem> loadedItems = items.getOrDefault(cursor.getString(idIndex), null);
            // Falls back to an empty list so every EstimateData carries a non-null item list.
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
