/*
 * Loads a complete list of invoices, each with its client, legal entity, items and payments,
 * inside one database transaction, for callers that run it as a Callable. call() runs the stored
 * query and makes two passes over the cursor. The first pass collects each row's invoice id into
 * four maps, and the dao's fill methods then run on those maps. The second pass builds a DbInvoice
 * per row and joins it with the map entries for its id. The transaction covers both the query and
 * the fill calls, and the query object is released once the cursor is closed.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
import java.util.concurrent.Callable;

import app.format.UiFormatter;
import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;

/**
 * Holds one query. Because call() releases that query in its finally block, an instance supports a
 * single call().
 */
public final class InvoiceListCall implements Callable<List<InvoiceData>> {

    /**
     * Provides the database, the converters and the fill methods used inside call().
     */
    public final InvoiceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public InvoiceListCall(InvoiceDaoImpl invoiceDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = invoiceDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<InvoiceData> call() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        RoomDatabase database = this.dao.database;
        // The converters are captured once into a local and used for every row.
        EntityJsonConverter converters = this.dao.converters;
        // The transaction covers both the main query and the fill calls, so the related rows are
        // read in the same transaction as the invoices they are joined to.
        database.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before endTransaction runs in the outer
            // one.
            Cursor cursor = DBUtil.query(database, roomSQLiteQuery, true);
            try {
                // Indexes are looked up once. A missing column throws here, before any row is
                // read.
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
                // Every map is keyed by the invoice id from the id column.
                ArrayMap<String, DbDocumentClient> clientsById = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesById = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsById = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsById = new ArrayMap<>();
                // First pass: collect invoice ids so the related rows can be loaded in bulk.
                while (cursor.moveToNext()) {
                    String clientString = cursor.getString(idIndex);
                    clientsById.put(clientString, null);
                    String legalEntityString = cursor.getString(idIndex);
                    legalEntitiesById.put(legalEntityString, null);
                    String itemsString = cursor.getString(idIndex);
                    // A duplicate id reuses the existing list, so rows with the same id end up
                    // sharing one list object.
                    if (itemsById.getOrDefault(itemsString, null) == null) {
                        itemsById.put(itemsString, new ArrayList<DbDocumentItem>());
                    }
                    String paymentsString = cursor.getString(idIndex);
                    if (paymentsById.getOrDefault(paymentsString, null) == null) {
                        paymentsById.put(paymentsString, new ArrayList<DbPayment>());
                    }
                }
                // Moving back to before the first row lets the second loop start again at row 0.
                // Without it the result would be empty.
                cursor.moveToPosition(-1);
                // The maps must be complete before these calls, and these calls must finish before
                // the second pass, which only reads back what is stored under each id.
                this.dao.fillClients(clientsById);
                this.dao.fillLegalEntities(legalEntitiesById);
                this.dao.fillItems(itemsById);
                this.dao.fillPayments(paymentsById);
                // Capacity is set to the row count, so adding rows needs no regrowth.
                ArrayList<InvoiceData> invoices = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // isNull checks turn SQL NULL into Java null. Columns read as primitives
                    // (accounting entity, discount percentage, issue date, flags, timestamps) get
                    // no such check.
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    long accountingEntityId = cursor.getLong(accountingEntityIdIndex);
                    String currencyCode = cursor.isNull(currencyCodeIndex) ? null : cursor.getString(currencyCodeIndex);
                    String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
                    Long discountAmountCents = cursor.isNull(discountAmountIndex) ? null : Long.valueOf(cursor.getLong(discountAmountIndex));
                    // getClass() only forces a null check on converters before the static call.
                    // The later static conversions skip it.
                    converters.getClass();
                    Money discountAmount = EntityJsonConverter.moneyFromCents(discountAmountCents);
                    String discountInput = cursor.isNull(discountInputIndex) ? null : cursor.getString(discountInputIndex);
                    double discountPercentage = cursor.getDouble(discountPercentageIndex);
                    Long dueDate = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                    // Due and tax types are decoded from their stored text by static converter
                    // methods, each of which receives null for a NULL column.
                    DueType dueType = EntityJsonConverter.dueTypeFromString(cursor.isNull(dueTypeIndex) ? null : cursor.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(cursor.isNull(taxTypeIndex) ? null : cursor.getString(taxTypeIndex));
                    // Integer flags: 0 is false, and any other value, such as 1, is true.
                    boolean partialPayments = cursor.getInt(partialPaymentsIndex) != 0;
                    long issueDate = cursor.getLong(issueDateIndex);
                    String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                    String number = cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex);
                    String paymentInstructions = cursor.isNull(paymentInstructionsIndex) ? null : cursor.getString(paymentInstructionsIndex);
                    String signature = cursor.isNull(signatureIndex) ? null : cursor.getString(signatureIndex);
                    String paidState = cursor.isNull(paidStateIndex) ? null : cursor.getString(paidStateIndex);
                    // Read without isNull and passed to the dao's static name lookup. uiFormatter
                    // below is handled the same way.
                    CommonDoc.SentState sentState = InvoiceDaoImpl.sentStateFromName(cursor.getString(sentStateIndex));
                    Long subtotalAmountCents = cursor.isNull(subtotalAmountIndex) ? null : Long.valueOf(cursor.getLong(subtotalAmountIndex));
                    Money subtotalAmount = EntityJsonConverter.moneyFromCents(subtotalAmountCents);
                    boolean taxIncluded = cursor.getInt(taxIncludedIndex) != 0;
                    double taxRate = cursor.getDouble(taxRateIndex);
                    String taxesJson = cursor.isNull(taxesIndex) ? null : cursor.getString(taxesIndex);
                    // JSON columns are parsed by converter instance methods, which receive null
                    // for a NULL column.
                    List<Tax> taxes = converters.taxListFromJson(taxesJson);
                    String terms = cursor.isNull(termsIndex) ? null : cursor.getString(termsIndex);
                    Long totalAmountCents = cursor.isNull(totalAmountIndex) ? null : Long.valueOf(cursor.getLong(totalAmountIndex));
                    Money totalAmount = EntityJsonConverter.moneyFromCents(totalAmountCents);
                    String shippingTrackNumber = cursor.isNull(shippingTrackNumberIndex) ? null : cursor.getString(shippingTrackNumberIndex);
                    String addressJson = cursor.isNull(shippingAddressIndex) ? null : cursor.getString(shippingAddressIndex);
                    Address shippingAddress = converters.addressFromJson(addressJson);
                    Long shippingAmountCents = cursor.isNull(shippingAmountIndex) ? null : Long.valueOf(cursor.getLong(shippingAmountIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(shippingAmountCents);
                    String photosJson = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                    List<String> photos = converters.stringListFromJson(photosJson);
                    long createdAt = cursor.getLong(createdAtIndex);
                    long updatedAt = cursor.getLong(updatedAtIndex);
                    boolean archived = cursor.getInt(archivedIndex) != 0;
                    String templateJson = cursor.isNull(templateIndex) ? null : cursor.getString(templateIndex);
                    Template template = converters.templateFromJson(templateJson);
                    UiFormatter uiFormatter = InvoiceDaoImpl.uiFormatterFromName(cursor.getString(uiFormatterIndex));
                    String historyJson = cursor.isNull(historyIndex) ? null : cursor.getString(historyIndex);
                    List<DocHistory> history = converters.docHistoryListFromJson(historyJson);
                    // Arguments are positional and many share a type, so the order must follow
                    // DbInvoice's constructor exactly. Swapping two Strings or two Money values
                    // would still compile but put data in the wrong fields.
                    DbInvoice dbInvoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotalAmount, taxIncluded, taxRate, taxes, terms, totalAmount, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    // Client and legal entity are taken as stored and may be null; only the list
                    // values get a fallback below.
                    DbDocumentClient client = clientsById.getOrDefault(cursor.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesById.getOrDefault(cursor.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsById.getOrDefault(cursor.getString(idIndex), null);
                    // An id with no entry after the fill calls still gets an empty, non-null list.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsById.getOrDefault(cursor.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    invoices.add(new InvoiceData(dbInvoice, client, legalEntity, items, payments));
                }
                // Marked successful only after every row is built, so an exception inside the loop
                // ends the transaction without this mark.
                database.setTransactionSuccessful();
                return invoices;
            } finally {
                cursor.close();
                // The query is released here, after the cursor closes, whether or not mapping
                // succeeded.
                roomSQLiteQuery.release();
            }
        } finally {
            // Always runs. It commits if setTransactionSuccessful was reached and otherwise rolls
            // back.
            database.endTransaction();
        }
    }
}
