/*
 * Turns each page of invoice rows that Room's limit/offset paging source passes to convertRows
 * into InvoiceData objects, each holding the invoice with its client, legal entity, line items and
 * payments. The cursor is walked twice. The first pass only records each row's id as a key in four
 * maps. The DAO's fill methods are then handed those maps, and the second pass builds a DbInvoice
 * from each row's columns and attaches what each map holds for that id. Columns stored as
 * whole-number amounts or as JSON text become objects through EntityJsonConverter, using the DAO's
 * converters instance for the JSON ones.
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

import app.json.EntityJsonConverter;
import saldo.utils.entities.Money;
import app.format.UiFormatter;

/**
 * Keeps the DAO so convertRows can reach its fill methods, its converters instance and its static
 * name lookups, while the query and the observed tables go straight to the Room superclass.
 */
public final class InvoiceDataLoader extends LimitOffsetPagingSource<InvoiceData> {
    public final InvoiceDaoImpl invoiceDao;

    public InvoiceDataLoader(
        InvoiceDaoImpl invoiceDao, RoomSQLiteQuery roomQuery, RoomDatabase database,
        String... tables
    ) {
        // The tables passed up are the ones Room watches; a change to any of them invalidates this
        // paging source so a fresh one is loaded.
        super(roomQuery, database, tables);
        this.invoiceDao = invoiceDao;
    }

    @Override
    public final ArrayList convertRows(Cursor roomCursor) {
        // Indexes are looked up once by name so the row loop reads by position. The query must
        // return every one of these columns, including camel-case uiFormatter beside the
        // snake-case rest, or getColumnIndexOrThrow throws before any row is read.
        int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(roomCursor, "id");
        int columnIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "accounting_entity_id");
        int columnIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(roomCursor, "currency_code");
        int columnIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(roomCursor, "currency_symbol");
        int columnIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(roomCursor, "discount_amount");
        int columnIndexOfDiscountInput = CursorUtil.getColumnIndexOrThrow(roomCursor, "discount_input");
        int columnIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "discount_percentage");
        int columnIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(roomCursor, "due_date");
        int columnIndexOfDueType = CursorUtil.getColumnIndexOrThrow(roomCursor, "due_type");
        int columnIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(roomCursor, "tax_type");
        int columnIndexOfPartialPayments = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "partial_payments");
        int columnIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(roomCursor, "issue_date");
        int columnIndexOfNote = CursorUtil.getColumnIndexOrThrow(roomCursor, "note");
        int columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(roomCursor, "number");
        int columnIndexOfPaymentInstructions = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "payment_instructions");
        int columnIndexOfSignature = CursorUtil.getColumnIndexOrThrow(roomCursor, "signature");
        int columnIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(roomCursor, "paid_state");
        int columnIndexOfSentState = CursorUtil.getColumnIndexOrThrow(roomCursor, "sent_state");
        int columnIndexOfSubtotalAmount = CursorUtil.getColumnIndexOrThrow(roomCursor, "subtotal_amount");
        int columnIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(roomCursor, "tax_included");
        int columnIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(roomCursor, "tax_rate");
        int columnIndexOfTaxes = CursorUtil.getColumnIndexOrThrow(roomCursor, "taxes");
        int columnIndexOfTerms = CursorUtil.getColumnIndexOrThrow(roomCursor, "terms");
        int columnIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(roomCursor, "total_amount");
        int columnIndexOfShippingTrackNumber = CursorUtil.getColumnIndexOrThrow(roomCursor,
            "shipping_track_number");
        int columnIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(roomCursor, "shipping_address");
        int columnIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(roomCursor, "shipping_amount");
        int columnIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(roomCursor, "photos");
        int columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "created_at");
        int columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(roomCursor, "updated_at");
        int columnIndexOfArchived = CursorUtil.getColumnIndexOrThrow(roomCursor, "archived");
        int columnIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(roomCursor, "template");
        int columnIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(roomCursor, "uiFormatter");
        int columnIndexOfHistory = CursorUtil.getColumnIndexOrThrow(roomCursor, "history");

        // All four maps are keyed by invoice id. Clients and legal entities map to one object or
        // null, while items and payments map to a list because one invoice can have many.
        ArrayMap<String, DbDocumentClient> documentClientMap = new ArrayMap<>();
        ArrayMap<String, DbDocumentLegalEntity> documentLegalEntityMap = new ArrayMap<>();
        ArrayMap<String, ArrayList<DbDocumentItem>> documentItemsMap = new ArrayMap<>();
        ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();

        // Collect the invoice ids first so related rows can be loaded in bulk.
        while (roomCursor.moveToNext()) {
            // Putting null only registers the id as a key. A repeated id overwrites the same key,
            // so ids a, b, a leave two keys in each map.
            documentClientMap.put(roomCursor.getString(columnIndexOfId), null);
            documentLegalEntityMap.put(roomCursor.getString(columnIndexOfId), null);
            // The getOrDefault check creates a list only the first time an id is seen, so a
            // repeated id never swaps its list for a fresh empty one.
            ArrayList<DbDocumentItem> existingItems = (ArrayList) documentItemsMap.getOrDefault(
                roomCursor.getString(columnIndexOfId), null);
            if (existingItems == null) {
                documentItemsMap.put(roomCursor.getString(columnIndexOfId),
                    new ArrayList<>());
            }
            ArrayList<DbPayment> existingPayments = (ArrayList) paymentsMap.getOrDefault(
                roomCursor.getString(columnIndexOfId), null);
            if (existingPayments == null) {
                paymentsMap.put(roomCursor.getString(columnIndexOfId),
                    new ArrayList<>());
            }
        }
        // Rewinds to before the first row. Without this the second loop would start past the end
        // and the page would come back empty.
        roomCursor.moveToPosition(-1);
        InvoiceDaoImpl invoiceDaoImpl = this.invoiceDao;
        // Related data is requested once per map for the whole page instead of once per row. All
        // four calls finish before any InvoiceData is built, so the second pass only has to read
        // the maps.
        invoiceDaoImpl.fillClients(documentClientMap);
        invoiceDaoImpl.fillLegalEntities(documentLegalEntityMap);
        invoiceDaoImpl.fillItems(documentItemsMap);

        invoiceDaoImpl.fillPayments(paymentsMap);
        // Pre-sized to the row count, since the loop adds one InvoiceData per row.
        ArrayList<InvoiceData> invoices = new ArrayList<>(
            roomCursor.getCount());
        while (roomCursor.moveToNext()) {
            String id;
            // Text and nullable number columns are checked with isNull first so an SQL NULL
            // becomes a Java null. Columns held in primitives, such as accountingEntityId,
            // discountPercentage and issueDate, are read directly with no such check.
            if (!roomCursor.isNull(columnIndexOfId)) {
                id = roomCursor.getString(columnIndexOfId);
            } else {
                id = null;
            }
            long accountingEntityId;
            accountingEntityId = roomCursor.getLong(columnIndexOfAccountingEntityId);
            String currencyCode;
            if (!roomCursor.isNull(columnIndexOfCurrencyCode)) {
                currencyCode = roomCursor.getString(columnIndexOfCurrencyCode);
            } else {
                currencyCode = null;
            }
            String currencySymbol;
            if (!roomCursor.isNull(columnIndexOfCurrencySymbol)) {
                currencySymbol = roomCursor.getString(columnIndexOfCurrencySymbol);
            } else {
                currencySymbol = null;
            }

            // Money columns are stored as a whole number in a long. A NULL cell stays a null Long
            // and is handed to moneyFromCents as is.
            Long cents;
            if (!roomCursor.isNull(columnIndexOfDiscountAmount)) {
                cents = roomCursor.getLong(columnIndexOfDiscountAmount);
            } else {
                cents = null;
            }

            // The DAO's converter instance is used below for the JSON columns, while Money, due
            // type and tax type go through static EntityJsonConverter methods.
            EntityJsonConverter converters = invoiceDaoImpl.converters;
            Money discountAmount;
            discountAmount = EntityJsonConverter.moneyFromCents(cents);

            String discountInput;
            if (!roomCursor.isNull(columnIndexOfDiscountInput)) {
                discountInput = roomCursor.getString(columnIndexOfDiscountInput);
            } else {
                discountInput = null;
            }

            double discountPercentage;
            discountPercentage = roomCursor.getDouble(columnIndexOfDiscountPercentage);
            Long dueDateTimestamp;
            if (!roomCursor.isNull(columnIndexOfDueDate)) {
                dueDateTimestamp = roomCursor.getLong(columnIndexOfDueDate);
            } else {
                dueDateTimestamp = null;
            }

            String dueTypeString;
            if (!roomCursor.isNull(columnIndexOfDueType)) {
                dueTypeString = roomCursor.getString(columnIndexOfDueType);
            } else {
                dueTypeString = null;
            }

            DueType dueType;
            // The due type text, which may be null, is mapped to a DueType by EntityJsonConverter,
            // and the tax type below takes the same path.
            dueType = EntityJsonConverter.dueTypeFromString(dueTypeString);

            String taxTypeString;
            if (!roomCursor.isNull(columnIndexOfTaxType)) {
                taxTypeString = roomCursor.getString(columnIndexOfTaxType);
            } else {
                taxTypeString = null;
            }

            TaxType parsedTaxType;
            parsedTaxType = EntityJsonConverter.taxTypeFromString(taxTypeString);
            boolean partialPayments;
            // Booleans are stored as integers, so any non-zero value such as 1 reads as true and 0
            // reads as false. taxIncluded and archived use the same rule.
            if (roomCursor.getInt(columnIndexOfPartialPayments) != 0) {
                partialPayments = true;
            } else {
                partialPayments = false;
            }
            long issueDate;
            issueDate = roomCursor.getLong(columnIndexOfIssueDate);

            String note;
            if (!roomCursor.isNull(columnIndexOfNote)) {
                note = roomCursor.getString(columnIndexOfNote);
            } else {
                note = null;
            }

            String number;
            if (!roomCursor.isNull(columnIndexOfNumber)) {
                number = roomCursor.getString(columnIndexOfNumber);
            } else {
                number = null;
            }

            String paymentInstructions;
            if (!roomCursor.isNull(columnIndexOfPaymentInstructions)) {
                paymentInstructions = roomCursor.getString(columnIndexOfPaymentInstructions);
            } else {
                paymentInstructions = null;
            }

            String signature;
            if (!roomCursor.isNull(columnIndexOfSignature)) {
                signature = roomCursor.getString(columnIndexOfSignature);
            } else {
                signature = null;
            }

            String paidState;
            if (!roomCursor.isNull(columnIndexOfPaidState)) {
                paidState = roomCursor.getString(columnIndexOfPaidState);
            } else {
                paidState = null;
            }

            CommonDoc.SentState sentState;
            // The sent state name is read with no isNull check and resolved to a SentState through
            // the DAO's static name lookup.
            sentState = InvoiceDaoImpl.sentStateFromName(roomCursor.getString(
                columnIndexOfSentState));


            Long subtotalCents;
            if (!roomCursor.isNull(columnIndexOfSubtotalAmount)) {
                subtotalCents = roomCursor.getLong(columnIndexOfSubtotalAmount);
            } else {
                subtotalCents = null;
            }

            Money subtotalAmount = EntityJsonConverter.moneyFromCents(subtotalCents);

            boolean taxIncluded;
            if (roomCursor.getInt(columnIndexOfTaxIncluded) != 0) {
                taxIncluded = true;
            } else {
                taxIncluded = false;
            }
            double taxRate;
            taxRate = roomCursor.getDouble(columnIndexOfTaxRate);
            String taxesJson;
            if (!roomCursor.isNull(columnIndexOfTaxes)) {
                taxesJson = roomCursor.getString(columnIndexOfTaxes);
            } else {
                taxesJson = null;
            }

            List<Tax> taxes;
            // The taxes column holds JSON text that the DAO's converter turns into a list of Tax.
            // The address, photos, template and history columns below follow the same
            // text-to-object path.
            taxes = converters.taxListFromJson(taxesJson);

            String terms;
            if (!roomCursor.isNull(columnIndexOfTerms)) {
                terms = roomCursor.getString(columnIndexOfTerms);
            } else {
                terms = null;
            }

            Long totalCents;
            if (!roomCursor.isNull(columnIndexOfTotalAmount)) {
                totalCents = roomCursor.getLong(columnIndexOfTotalAmount);
            } else {
                totalCents = null;
            }


            Money totalAmount = EntityJsonConverter.moneyFromCents(totalCents);

            String shippingTrackNumber;
            if (!roomCursor.isNull(columnIndexOfShippingTrackNumber)) {
                shippingTrackNumber = roomCursor.getString(columnIndexOfShippingTrackNumber);
            } else {
                shippingTrackNumber = null;
            }

            String shippingAddressJson;
            if (!roomCursor.isNull(columnIndexOfShippingAddress)) {
                shippingAddressJson = roomCursor.getString(columnIndexOfShippingAddress);
            } else {
                shippingAddressJson = null;
            }

            Address address;
            address = converters.addressFromJson(shippingAddressJson);


            Long shippingCents;
            if (!roomCursor.isNull(columnIndexOfShippingAmount)) {
                shippingCents = roomCursor.getLong(columnIndexOfShippingAmount);
            } else {
                shippingCents = null;
            }


            Money shippingAmount = EntityJsonConverter.moneyFromCents(shippingCents);

            String photosJson;
            if (!roomCursor.isNull(columnIndexOfPhotos)) {
                photosJson = roomCursor.getString(columnIndexOfPhotos);
            } else {
                photosJson = null;
            }

            List<String> imageList;
            imageList = converters.stringListFromJson(photosJson);
            long createdAt;
            createdAt = roomCursor.getLong(columnIndexOfCreatedAt);
            long updatedAt;
            updatedAt = roomCursor.getLong(columnIndexOfUpdatedAt);
            boolean archived;
            archived = roomCursor.getInt(columnIndexOfArchived) != 0;

            String templateJson;
            if (!roomCursor.isNull(columnIndexOfTemplate)) {
                templateJson = roomCursor.getString(columnIndexOfTemplate);
            } else {
                templateJson = null;
            }


            Template template;
            template = converters.templateFromJson(templateJson);

            UiFormatter uiFormatter;
            // Like the sent state, the formatter name is read with no isNull check and resolved
            // through a static lookup on the DAO.
            uiFormatter = InvoiceDaoImpl.uiFormatterFromName(
                roomCursor.getString(columnIndexOfUiFormatter));
            String historyJson;
            if (!roomCursor.isNull(columnIndexOfHistory)) {
                historyJson = roomCursor.getString(columnIndexOfHistory);
            } else {
                historyJson = null;
            }

            List<DocHistory> history;
            history = converters.docHistoryListFromJson(historyJson);
            // Argument order must match the DbInvoice constructor exactly. Several neighbours
            // share a type (the Money values, the long timestamps, the many strings), so a swapped
            // pair would still compile.
            DbInvoice dbInvoice = new DbInvoice(id, accountingEntityId, currencyCode,
                currencySymbol, discountAmount, discountInput, discountPercentage,
                dueDateTimestamp, dueType, parsedTaxType, partialPayments, issueDate, note,
                number, paymentInstructions, signature, paidState, sentState, subtotalAmount,
                taxIncluded, taxRate, taxes, terms, totalAmount, shippingTrackNumber, address,
                shippingAmount, imageList, createdAt, updatedAt, archived, template, uiFormatter,
                history);
            // The row's id is read again to find its related data. Client and legal entity stay
            // null when the map holds no value for the id.
            DbDocumentClient client = documentClientMap.getOrDefault(
                roomCursor.getString(columnIndexOfId), null);
            DbDocumentLegalEntity legalEntity = (DbDocumentLegalEntity)
                documentLegalEntityMap.getOrDefault(roomCursor.getString(columnIndexOfId), null);
            ArrayList<DbDocumentItem> items = (ArrayList) documentItemsMap.getOrDefault(
                roomCursor.getString(columnIndexOfId), null);
            // Ensures InvoiceData always gets a non-null list, even when the map has no list for
            // this id; payments below get the same fallback.
            if (items == null) {
                items = new ArrayList<>();
            }
            ArrayList<DbPayment> payments = (ArrayList) paymentsMap.getOrDefault(
                roomCursor.getString(columnIndexOfId), null);
            if (payments == null) {
                payments = new ArrayList<>();
            }
            invoices.add(new InvoiceData(dbInvoice, client, legalEntity, items,
                payments));
        }
        // Holds the page's invoices in cursor order, with an empty list for an empty cursor.
        return invoices;
    }
}
