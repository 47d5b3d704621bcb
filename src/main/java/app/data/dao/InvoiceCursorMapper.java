/*
 * Turns each page of invoice rows from Room's limit/offset paging into InvoiceData objects that
 * bundle an invoice with its client, legal entity, items and payments. convertRows makes two
 * passes over the same cursor. The first pass stores each row's invoice id as a key in four maps,
 * and the dao's fill methods then run on those maps. The second pass rebuilds every column into a
 * DbInvoice and joins it with whatever the maps hold for that id. The dao supplies the JSON
 * converters, the static name lookups and the fill calls.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.mivotor.invoices.data.db.entities.DbDocumentClient;
import com.mivotor.invoices.data.db.entities.DbDocumentItem;
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity;
import com.mivotor.invoices.data.db.entities.DbPayment;
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice;
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.CommonDoc;
import com.mivotor.invoices.data.entities.DocHistory;
import com.mivotor.invoices.data.entities.DueType;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.ArrayList;
import java.util.List;

import app.format.UiFormatter;
import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;

/**
 * The superclass receives the query, the database and the table names whose changes invalidate the
 * source. Only the row conversion is defined here.
 */
public final class InvoiceCursorMapper extends LimitOffsetPagingSource<InvoiceData> {

    /**
     * Shared by every page conversion: its converters and static name lookups are used for each
     * row, and its fill methods for each batch.
     */
    public final InvoiceDaoImpl dao;

    public InvoiceCursorMapper(
            InvoiceDaoImpl invoiceDaoImpl,
            RoomSQLiteQuery roomSQLiteQuery,
            RoomDatabase roomDatabase,
            String... strArr) {
        super(roomSQLiteQuery, roomDatabase, strArr);
        this.dao = invoiceDaoImpl;
    }

    @Override
    public final ArrayList<InvoiceData> convertRows(Cursor cursor) {
        // Column indexes are resolved once per page, not per row. getColumnIndexOrThrow fails at
        // once if the query leaves out any of these columns, so every column listed must be in the
        // SELECT.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accounting_entity_id");
        int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_code");
        int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
        int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_amount");
        int discountInputIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_input");
        int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount_percentage");
        int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "due_date");
        int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "due_type");
        int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax_type");
        int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partial_payments");
        int issueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
        int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
        int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payment_instructions");
        int signatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
        int paidStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paid_state");
        int sentStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_state");
        int subtotalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal_amount");
        int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax_included");
        int taxRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax_rate");
        int taxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxes");
        int termsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
        int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_amount");
        int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_track_number");
        int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_address");
        int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_amount");
        int photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        int templateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template");
        int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uiFormatter");
        int historyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history");
        // All four maps are keyed by the invoice id from the id column, not by a client or entity
        // id, so the fill calls receive this page's invoice ids.
        ArrayMap<String, DbDocumentClient> clientsById = new ArrayMap<>();
        ArrayMap<String, DbDocumentLegalEntity> legalEntitiesById = new ArrayMap<>();
        ArrayMap<String, ArrayList<DbDocumentItem>> itemsById = new ArrayMap<>();
        ArrayMap<String, ArrayList<DbPayment>> paymentsById = new ArrayMap<>();
        // First pass: collect invoice ids so the related rows can be loaded in bulk.
        while (cursor.moveToNext()) {
            // A repeated id just overwrites the null placeholder, so each id appears once in each
            // map.
            String clientString = cursor.getString(idIndex);
            clientsById.put(clientString, null);
            String legalEntityString = cursor.getString(idIndex);
            legalEntitiesById.put(legalEntityString, null);
            String itemsString = cursor.getString(idIndex);
            // A list is created only when the id has none yet. Two rows that share id A therefore
            // share one list instance, and both of their InvoiceData objects later get that same
            // list.
            if (itemsById.getOrDefault(itemsString, null) == null) {
                itemsById.put(itemsString, new ArrayList<DbDocumentItem>());
            }
            String paymentsString = cursor.getString(idIndex);
            if (paymentsById.getOrDefault(paymentsString, null) == null) {
                paymentsById.put(paymentsString, new ArrayList<DbPayment>());
            }
        }
        // Rewinds to before the first row. Without it, the second loop's first moveToNext would
        // return false and the page would come back empty.
        cursor.moveToPosition(-1);

        InvoiceDaoImpl dao = this.dao;

        // The fill calls run after every id is known and before any InvoiceData is built, so each
        // row is joined with complete maps. Whatever they store under each id is what the second
        // pass reads.
        dao.fillClients(clientsById);
        dao.fillLegalEntities(legalEntitiesById);
        dao.fillItems(itemsById);
        dao.fillPayments(paymentsById);
        ArrayList<InvoiceData> invoices = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Nullable columns are checked with isNull first, so SQL NULL becomes Java null
            // instead of the cursor's default value for the type.
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            // Read as a primitive without a null check, unlike the nullable columns around it.
            long accountingEntity = cursor.getLong(accountingEntityIdIndex);
            String currencyCode = cursor.isNull(currencyCodeIndex) ? null : cursor.getString(currencyCodeIndex);
            String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
            Long discountAmountCents = cursor.isNull(discountAmountIndex) ? null : Long.valueOf(cursor.getLong(discountAmountIndex));
            // getClass() only dereferences converters, so a null converters throws here before the
            // static conversion runs. The same pattern repeats before the other static calls.
            dao.converters.getClass();
            Money discountAmount = EntityJsonConverter.moneyFromCents(discountAmountCents);
            String discountInput = cursor.isNull(discountInputIndex) ? null : cursor.getString(discountInputIndex);
            double discountPercentage = cursor.getDouble(discountPercentageIndex);
            Long dueDate = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
            String dueTypeName = cursor.isNull(dueTypeIndex) ? null : cursor.getString(dueTypeIndex);
            dao.converters.getClass();
            DueType dueType = EntityJsonConverter.dueTypeFromString(dueTypeName);
            String taxTypeName = cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex);
            dao.converters.getClass();
            TaxType taxType = EntityJsonConverter.taxTypeFromString(taxTypeName);
            boolean partialPayments;
            // Booleans are stored as integers: 0 gives false and any other value, such as 1 or -1,
            // gives true.
            if (cursor.getInt(partialPaymentsIndex) != 0) {
                partialPayments = true;
            } else {
                partialPayments = false;
            }
            long issueDate = cursor.getLong(issueDateIndex);
            String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
            String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
            String paymentInstructions = cursor.isNull(paymentInstructionsIndex) ? null : cursor.getString(paymentInstructionsIndex);
            String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
            String paidState = cursor.isNull(paidStateIndex) ? null : cursor.getString(paidStateIndex);
            // sent_state is read without an isNull check and mapped through the dao's static name
            // lookup rather than through the converters. uiFormatter below is handled the same
            // way.
            CommonDoc.SentState sentState = InvoiceDaoImpl.sentStateFromName(cursor.getString(sentStateIndex));
            Long subtotalAmountCents = cursor.isNull(subtotalAmountIndex) ? null : Long.valueOf(cursor.getLong(subtotalAmountIndex));
            dao.converters.getClass();
            Money subtotalAmount = EntityJsonConverter.moneyFromCents(subtotalAmountCents);
            boolean taxIncluded;
            if (cursor.getInt(taxIncludedIndex) != 0) {
                taxIncluded = true;
            } else {
                taxIncluded = false;
            }
            double taxRate = cursor.getDouble(taxRateIndex);
            String taxesJson = cursor.isNull(taxesIndex) ? null : cursor.getString(taxesIndex);
            // JSON text columns (taxes, shipping address, photos, template, history) go to
            // instance methods on converters, which receive null when the column is NULL.
            List<Tax> taxes = dao.converters.taxListFromJson(taxesJson);
            String terms = cursor.isNull(termsIndex) ? null : cursor.getString(termsIndex);
            Long totalAmountCents = cursor.isNull(totalAmountIndex) ? null : Long.valueOf(cursor.getLong(totalAmountIndex));
            dao.converters.getClass();
            Money totalAmount = EntityJsonConverter.moneyFromCents(totalAmountCents);
            String shippingTrackNumber = cursor.isNull(shippingTrackNumberIndex) ? null : cursor.getString(shippingTrackNumberIndex);
            String addressJson = cursor.isNull(shippingAddressIndex) ? null : cursor.getString(shippingAddressIndex);
            Address shippingAddress = dao.converters.addressFromJson(addressJson);
            Long shippingAmountCents = cursor.isNull(shippingAmountIndex) ? null : Long.valueOf(cursor.getLong(shippingAmountIndex));
            dao.converters.getClass();
            Money shippingAmount = EntityJsonConverter.moneyFromCents(shippingAmountCents);
            String photosJson = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
            List<String> photos = dao.converters.stringListFromJson(photosJson);
            long createdAt = cursor.getLong(createdAtIndex);
            long updatedAt = cursor.getLong(updatedAtIndex);
            boolean archived = cursor.getInt(archivedIndex) != 0;
            String templateJson = cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex);
            Template template = dao.converters.templateFromJson(templateJson);
            UiFormatter uiFormatter = InvoiceDaoImpl.uiFormatterFromName(cursor.getString(uiFormatterIndex));
            String historyJson = cursor.isNull(historyIndex) ? null : cursor.getString(historyIndex);
            List<DocHistory> history = dao.converters.docHistoryListFromJson(historyJson);
            // The argument order must match DbInvoice's constructor exactly. Many neighbouring
            // arguments share a type (several Strings, several Money values, several longs), so
            // swapping two of them would still compile but put values in the wrong fields.
            DbInvoice dbInvoice = new DbInvoice(id, accountingEntity, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotalAmount, taxIncluded, taxRate, taxes, terms, totalAmount, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
            // The id is read again for each lookup. The keys match the first pass because both
            // passes read the same id column of the same row.
            DbDocumentClient client = clientsById.getOrDefault(cursor.getString(idIndex), null);
            DbDocumentLegalEntity legalEntity = legalEntitiesById.getOrDefault(cursor.getString(idIndex), null);
            ArrayList<DbDocumentItem> items = itemsById.getOrDefault(cursor.getString(idIndex), null);
            // Guarantees InvoiceData a non-null list even when the id has no entry after the fill
            // calls.
            if (items == null) {
                items = new ArrayList<>();
            }
            ArrayList<DbPayment> payments = paymentsById.getOrDefault(cursor.getString(idIndex), null);
            if (payments == null) {
                payments = new ArrayList<>();
            }
            // client and legalEntity are passed on as found and can be null; only items and
            // payments are replaced with empty lists.
            invoices.add(new InvoiceData(dbInvoice, client, legalEntity, items, payments));
        }

        return invoices;
    }
}
