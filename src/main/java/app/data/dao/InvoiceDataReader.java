/*
 * Turns one page of invoice rows from Room's limit-offset paging source into InvoiceData objects,
 * each with its client, legal entity, items and payments. convertRows reads the cursor twice. The
 * first pass collects every invoice id into four maps keyed by id. The repository's fill methods
 * then receive those maps. The second pass builds a DbInvoice from each row and pairs it with that
 * id's map entries. The repository also provides the converters used for the JSON text columns.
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
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

public final class InvoiceDataReader extends LimitOffsetPagingSource<InvoiceData> {
	/**
	 * Provides the fillClients, fillLegalEntities, fillItems and fillPayments calls and the
	 * converters object, and convertRows dereferences it on every page, so it must be non-null.
	 */
	public final InvoiceDaoImpl repository;

	public InvoiceDataReader
	(
		InvoiceDaoImpl repository,
		RoomSQLiteQuery statement,
		RoomDatabase db,
		String... tables
	)
	{
		// The base class runs the statement for each page and hands that page's cursor to
		// convertRows; the table names are what it watches to invalidate the source.
		super(statement, db, tables);
		this.repository = repository;
	}

	/**
	 * The cursor must start before its first row, because both passes advance only with
	 * moveToNext.
	 */
	@Override
	public final ArrayList<InvoiceData> convertRows(Cursor cursor) {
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

		// Indexes are resolved once per page by name; getColumnIndexOrThrow throws
		// IllegalArgumentException if the result set lacks any of these columns, so a renamed
		// column fails here rather than midway through a row.
		i_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
		i_accountingEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "accounting_entity_id");
		i_currencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "currency_code");
		i_currencySymbol = CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
		i_discountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "discount_amount");
		i_discountInput = CursorUtil.getColumnIndexOrThrow(cursor, "discount_input");
		i_discountPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "discount_percentage");
		i_dueDate = CursorUtil.getColumnIndexOrThrow(cursor, "due_date");
		i_dueType = CursorUtil.getColumnIndexOrThrow(cursor, "due_type");
		i_taxType = CursorUtil.getColumnIndexOrThrow(cursor, "tax_type");
		i_partialPayments = CursorUtil.getColumnIndexOrThrow(cursor, "partial_payments");
		i_issueDate = CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
		i_note = CursorUtil.getColumnIndexOrThrow(cursor, "note");
		i_number = CursorUtil.getColumnIndexOrThrow(cursor, "number");
		i_paymentInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "payment_instructions");
		i_signature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
		i_paidState = CursorUtil.getColumnIndexOrThrow(cursor, "paid_state");
		i_sentState = CursorUtil.getColumnIndexOrThrow(cursor, "sent_state");
		i_subtotalAmount = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal_amount");
		i_taxIncluded = CursorUtil.getColumnIndexOrThrow(cursor, "tax_included");
		i_taxRate = CursorUtil.getColumnIndexOrThrow(cursor, "tax_rate");
		i_taxes = CursorUtil.getColumnIndexOrThrow(cursor, "taxes");
		i_terms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
		i_totalAmount = CursorUtil.getColumnIndexOrThrow(cursor, "total_amount");
		i_shippingTrackNumber = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_track_number");
		i_shippingAdress = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_address");
		i_shippingAmount = CursorUtil.getColumnIndexOrThrow(cursor, "shipping_amount");
		i_photos = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
		i_createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
		i_updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
		i_archived = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
		i_template = CursorUtil.getColumnIndexOrThrow(cursor, "template");
		i_uiFormatter = CursorUtil.getColumnIndexOrThrow(cursor, "uiFormatter");
		i_history = CursorUtil.getColumnIndexOrThrow(cursor, "history");

		// Builds key-value maps of relationship-type entities with the invoice id as key for all rows of cursor.
		// Item-lists and payment-lists are created when the invoice id is absent
		// * When cursor is empty, all relation maps are created empty
		final var clientMap = new ArrayMap<String, DbDocumentClient>();
		final var legalEntityMap = new ArrayMap<String, DbDocumentLegalEntity>();
		final var itemsMap = new ArrayMap<String, ArrayList<DbDocumentItem>>();
		final var paymentsMap = new ArrayMap<String, ArrayList<DbPayment>>();
		// An id repeated on several rows keeps one key per map; with ids a, b, a the maps end with
		// two keys, and rows one and three later share the same item and payment list objects,
		// while the null client and legal-entity values are placeholders for the fill calls.
		while(cursor.moveToNext()){
			clientMap.put(cursor.getString(i_id), null);
			legalEntityMap.put(cursor.getString(i_id), null);
			// avoids recreating item lists for each row
			if(itemsMap.getOrDefault(cursor.getString(i_id), null) == null)
				itemsMap.put(cursor.getString(i_id), new ArrayList<DbDocumentItem>());
			if(paymentsMap.getOrDefault(cursor.getString(i_id), null) == null)
				paymentsMap.put(cursor.getString(i_id), new ArrayList<DbPayment>());
		}

		// Rewinds to before row one so the second loop's moveToNext starts from the top again;
		// without it that loop would see no rows and the page would come back empty.
		cursor.moveToPosition(-1);

		// populates key-values of relation maps
		repository.fillClients(clientMap);
		repository.fillLegalEntities(legalEntityMap);
		repository.fillItems(itemsMap);
		repository.fillPayments(paymentsMap);

		// Sized to the row count because one InvoiceData is added per row, duplicate ids included.
		var invoicesList = new ArrayList<InvoiceData>(cursor.getCount());
		// Fetched once per page and used for the taxes, shipping_address, photos, template and
		// history columns.
		var converterInstance = repository.converters;

		while (cursor.moveToNext()) {
			DbInvoice invoiceEntity;

			 // Columns checked with isNull pass a null on to the constructor or converter, while
			 // accounting_entity_id, discount_percentage, issue_date, tax_rate, created_at,
			 // updated_at and the three flags are read without that check; a flag is true for any
			 // non-zero value (1 or 2 give true, 0 gives false), and the sent_state and
			 // uiFormatter strings go straight to the InvoiceDaoImpl name lookups.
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

			// The first pass gave every id a list, so the empty-list fallback applies only if a
			// fill call left an entry null; client and legal entity stay null when no fill call
			// set them.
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
