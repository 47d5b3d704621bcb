/*
 * Turns an invoice query cursor into InvoiceData objects, each with its client, legal entity,
 * items and payments. toInvoiceDataList reads the cursor twice. The first pass collects every
 * invoice id into four maps keyed by id. The repository's fill methods then receive those maps.
 * The second pass builds a DbInvoice from each row and attaches that id's related records. The
 * constructor forwards the query, database and table names to CursorListLoader, and the repository
 * also provides the converters for JSON text columns.
 */
package app.data.dao;

import android.database.Cursor;

import com.mivotor.invoices.data.db.entities.DbDocumentClient;
import com.mivotor.invoices.data.db.entities.DbDocumentItem;
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity;
import com.mivotor.invoices.data.db.entities.DbPayment;
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice;
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData;

import java.util.ArrayList;

import app.json.EntityJsonConverter;
import androidx.collection.ArrayMap;
import cursors.CursorColumns;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import paging.CursorListLoader;

public final class InvoiceDataReaderCopy extends CursorListLoader<InvoiceData> {
	/**
	 * Provides the fillClients, fillLegalEntities, fillItems and fillPayments calls and the
	 * converters object, and toInvoiceDataList dereferences it on every call, so it must be
	 * non-null.
	 */
	public final InvoiceDaoImpl repository;

	public InvoiceDataReaderCopy
	(
		InvoiceDaoImpl repository,
		RoomSQLiteQuery statement,
		RoomDatabase db,
		String... tables
	)
	{
		// The statement, database and tables go to CursorListLoader unchanged; this class adds
		// only the repository reference.
		super(statement, db, tables);
		this.repository = repository;
	}

	/**
	 * The cursor must start before its first row, because both passes advance only with
	 * moveToNext.
	 */
	@Override
	public final ArrayList<InvoiceData> toInvoiceDataList(Cursor cursor) {
		final int i_id, i_archived, i_createdAt, i_updatedAt;
		final int i_photos, i_taxes, i_template;
		final int i_subtotalAmount, i_totalAmount;
		final int i_accountingEntityId, i_currencyCode, i_currencySymbol;
		final int i_discountInput, i_discountAmount, i_discountPercentage;
		final int i_dueDate, i_dueType;
		final int i_shippingAdress, i_shippingAmount, i_shippingTrackNumber;
		final int i_taxType, i_partialPayments;
		final int i_issueDate, i_note, i_number, i_paymentInstructions, i_signature, i_paidState, i_sentState;
		final int i_taxRate, i_taxIncluded, i_terms;
		final int i_uiFormatter, i_history;

		// Each index is looked up once by name through CursorColumns.columnIndex and then reused
		// for every row in both passes.
		i_id = CursorColumns.columnIndex(cursor, "id");
		i_accountingEntityId = CursorColumns.columnIndex(cursor, "accounting_entity_id");
		i_currencyCode = CursorColumns.columnIndex(cursor, "currency_code");
		i_currencySymbol = CursorColumns.columnIndex(cursor, "currency_symbol");
		i_discountAmount = CursorColumns.columnIndex(cursor, "discount_amount");
		i_discountInput = CursorColumns.columnIndex(cursor, "discount_input");
		i_discountPercentage = CursorColumns.columnIndex(cursor, "discount_percentage");
		i_dueDate = CursorColumns.columnIndex(cursor, "due_date");
		i_dueType = CursorColumns.columnIndex(cursor, "due_type");
		i_taxType = CursorColumns.columnIndex(cursor, "tax_type");
		i_partialPayments = CursorColumns.columnIndex(cursor, "partial_payments");
		i_issueDate = CursorColumns.columnIndex(cursor, "issue_date");
		i_note = CursorColumns.columnIndex(cursor, "note");
		i_number = CursorColumns.columnIndex(cursor, "number");
		i_paymentInstructions = CursorColumns.columnIndex(cursor, "payment_instructions");
		i_signature = CursorColumns.columnIndex(cursor, "signature");
		i_paidState = CursorColumns.columnIndex(cursor, "paid_state");
		i_sentState = CursorColumns.columnIndex(cursor, "sent_state");
		i_subtotalAmount = CursorColumns.columnIndex(cursor, "subtotal_amount");
		i_taxIncluded = CursorColumns.columnIndex(cursor, "tax_included");
		i_taxRate = CursorColumns.columnIndex(cursor, "tax_rate");
		i_taxes = CursorColumns.columnIndex(cursor, "taxes");
		i_terms = CursorColumns.columnIndex(cursor, "terms");
		i_totalAmount = CursorColumns.columnIndex(cursor, "total_amount");
		i_shippingTrackNumber = CursorColumns.columnIndex(cursor, "shipping_track_number");
		i_shippingAdress = CursorColumns.columnIndex(cursor, "shipping_address");
		i_shippingAmount = CursorColumns.columnIndex(cursor, "shipping_amount");
		i_photos = CursorColumns.columnIndex(cursor, "photos");
		i_createdAt = CursorColumns.columnIndex(cursor, "created_at");
		i_updatedAt = CursorColumns.columnIndex(cursor, "updated_at");
		i_archived = CursorColumns.columnIndex(cursor, "archived");
		i_template = CursorColumns.columnIndex(cursor, "template");
		i_uiFormatter = CursorColumns.columnIndex(cursor, "uiFormatter");
		i_history = CursorColumns.columnIndex(cursor, "history");

		// Builds key-value maps of relationship-type entities with the invoice id as key for all rows of
		// cursor.
		// - item-lists and payment-lists are created when the invoice id is absent
		// * When cursor is empty, all relation maps are created empty
		final var clientMap = new ArrayMap<String, DbDocumentClient>();
		final var legalEntityMap = new ArrayMap<String, DbDocumentLegalEntity>();
		final var itemsMap = new ArrayMap<String, ArrayList<DbDocumentItem>>();
		final var paymentsMap = new ArrayMap<String, ArrayList<DbPayment>>();
		// Rows sharing an id collapse to one key per map; with ids a, b, a there are two keys, and
		// rows one and three later receive the same item and payment list objects, while the null
		// client and legal-entity values are placeholders for the fill calls.
		while(cursor.moveToNext()){
			clientMap.put(cursor.getString(i_id), null);
			legalEntityMap.put(cursor.getString(i_id), null);
			// avoids recreating item/payment lists for each row
			if(itemsMap.getOrDefault(cursor.getString(i_id), null) == null)
				itemsMap.put(cursor.getString(i_id), new ArrayList<DbDocumentItem>());
			if(paymentsMap.getOrDefault(cursor.getString(i_id), null) == null)
				paymentsMap.put(cursor.getString(i_id), new ArrayList<DbPayment>());
		}

		// Rewinds to before row one so the second loop starts from the top; without it that loop
		// would find no rows and return an empty list.
		cursor.moveToPosition(-1);

		// populates key-values of relation maps
		repository.fillClients(clientMap);
		repository.fillLegalEntities(legalEntityMap);
		repository.fillItems(itemsMap);
		repository.fillPayments(paymentsMap);

		// One InvoiceData per row, duplicate ids included, so the row count is the exact final
		// size.
		var invoicesList = new ArrayList<InvoiceData>(cursor.getCount());
		// Read once and used for the taxes, shipping_address, photos, template and history
		// columns.
		var converterInstance = repository.converters;

		while (cursor.moveToNext()) {
			DbInvoice invoiceEntity;

			 // Values checked with isNull pass a null to the constructor or converter, while
			 // accounting_entity_id, discount_percentage, issue_date, tax_rate, created_at,
			 // updated_at and the three flags are read directly; a flag is true for any non-zero
			 // value (1 or 2 give true, 0 gives false), and the sent_state and uiFormatter strings
			 // go straight to the InvoiceDaoImpl name lookups.
			 invoiceEntity = new DbInvoice
			(
				cursor.isNull(i_id) ? null : cursor.getString(i_id),
				cursor.getLong(i_accountingEntityId),
				cursor.isNull(i_currencyCode) ? null : cursor.getString(i_currencyCode),
				cursor.isNull(i_currencySymbol) ? null : cursor.getString(i_currencySymbol),
				EntityJsonConverter.moneyFromCents(cursor.isNull(i_discountAmount) ? null : cursor.getLong(i_discountAmount)),
				cursor.isNull(i_discountInput) ? null : cursor.getString(i_discountInput),
				cursor.getDouble(i_discountPercentage),
				cursor.isNull(i_dueDate) ? null : cursor.getLong(i_dueDate),
				EntityJsonConverter.dueTypeFromString(cursor.isNull(i_dueType) ? null : cursor.getString(i_dueType)),
				EntityJsonConverter.taxTypeFromString(cursor.isNull(i_taxType) ? null : cursor.getString(i_taxType)),
				cursor.getInt(i_partialPayments) != 0,
				cursor.getLong(i_issueDate),
				cursor.isNull(i_note) ? null : cursor.getString(i_note),
				cursor.isNull(i_number) ? null : cursor.getString(i_number),
				cursor.isNull(i_paymentInstructions) ? null : cursor.getString(i_paymentInstructions),
				cursor.isNull(i_signature) ? null : cursor.getString(i_signature),
				cursor.isNull(i_paidState) ? null : cursor.getString(i_paidState),
				InvoiceDaoImpl.sentStateFromName(cursor.getString(i_sentState)),
				EntityJsonConverter.moneyFromCents(cursor.isNull(i_subtotalAmount) ? null : cursor.getLong(i_subtotalAmount)),
				cursor.getInt(i_taxIncluded) != 0,
				cursor.getDouble(i_taxRate),
				converterInstance.taxListFromJson(cursor.isNull(i_taxes) ? null : cursor.getString(i_taxes)),
				cursor.isNull(i_terms) ? null : cursor.getString(i_terms),
				EntityJsonConverter.moneyFromCents(cursor.isNull(i_totalAmount) ? null : cursor.getLong(i_totalAmount)),
				cursor.isNull(i_shippingTrackNumber) ? null : cursor.getString(i_shippingTrackNumber),
				converterInstance.addressFromJson(cursor.isNull(i_shippingAdress) ? null : cursor.getString(i_shippingAdress)),
				EntityJsonConverter.moneyFromCents(cursor.isNull(i_shippingAmount) ? null : cursor.getLong(i_shippingAmount)),
				converterInstance.stringListFromJson(cursor.isNull(i_photos) ? null : cursor.getString(i_photos)),
				cursor.getLong(i_createdAt),
				cursor.getLong(i_updatedAt),
				cursor.getInt(i_archived) != 0,
				converterInstance.templateFromJson(cursor.isNull(i_template) ? null : cursor.getString(i_template)),
				InvoiceDaoImpl.uiFormatterFromName(cursor.getString(i_uiFormatter)),
				converterInstance.docHistoryListFromJson(cursor.isNull(i_history) ? null : cursor.getString(i_history))
			);

			// Every id already has a list from the first pass, so the empty-list fallback matters
			// only if a fill call set an entry to null; client and legal entity remain null when
			// no fill call set them.
			var invoiceData = new InvoiceData
			(
				invoiceEntity,
				clientMap.getOrDefault(cursor.getString(i_id), null),
				legalEntityMap.getOrDefault(cursor.getString(i_id), null),
				itemsMap.getOrDefault(cursor.getString(i_id), null) == null ? new ArrayList<>() : itemsMap.getOrDefault(cursor.getString(i_id), null),
				paymentsMap.getOrDefault(cursor.getString(i_id), null) == null ? new ArrayList<>() : paymentsMap.getOrDefault(cursor.getString(i_id), null)
			);
			invoicesList.add(invoiceData);
		}

		// Entries follow cursor row order.
		return invoicesList;
	}
}
