/*
 * Turns one page of rows from a Room paging query into InvoiceData values, each an invoice with
 * its client, legal entity, item list and payment list. convertRows walks the cursor twice: the
 * first pass records every invoice id as a key in four maps, the dao's fill methods are then
 * handed those maps, and the second pass decodes each row into a DbInvoice and looks up its
 * related records by the same id. The dao also supplies every column converter and name lookup.
 * The cursor must be rewound between the two passes, and all four fill calls happen before any
 * InvoiceData is built.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import app.format.UiFormatter;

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

import saldo.utils.entities.Money;

public final class InvoiceDataMapper extends LimitOffsetPagingSource<InvoiceData> {
  /**
   * Shared with the owning dao: it provides the fill methods for related records, the converters
   * object and the sentStateFromName and uiFormatterFromName lookups used while decoding rows.
   */
  public final InvoiceDaoImpl dao;

  public InvoiceDataMapper(InvoiceDaoImpl dao, RoomSQLiteQuery _statement, RoomDatabase _database,
      String... inTables) {
    // LimitOffsetPagingSource runs the query page by page and watches the given tables, so a
    // change to any of them invalidates this source and a fresh one must be created.
    super(_statement, _database, inTables);
    this.dao = dao;
  }

  @Override
  @NonNull
  public ArrayList<InvoiceData> convertRows(@NonNull final Cursor _cursor) {
    // Column positions are resolved once per page rather than per row; getColumnIndexOrThrow
    // throws if the query result lacks a named column, so a schema change that renames a column
    // fails here rather than reading the wrong data.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_entity_id");
    final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
    final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_symbol");
    final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
    final int _cursorIndexOfDiscountInput = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_input");
    final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percentage");
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
    final int _cursorIndexOfDueType = CursorUtil.getColumnIndexOrThrow(_cursor, "due_type");
    final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_type");
    final int _cursorIndexOfPartialPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "partial_payments");
    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfPaymentInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_instructions");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
    final int _cursorIndexOfPaidState = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_state");
    final int _cursorIndexOfSentState = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_state");
    final int _cursorIndexOfSubtotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal_amount");
    final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_included");
    final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_rate");
    final int _cursorIndexOfTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "taxes");
    final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
    final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
    final int _cursorIndexOfShippingTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_track_number");
    final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address");
    final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_amount");
    final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
    final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
    final int _cursorIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(_cursor, "uiFormatter");
    final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
    // Each map is keyed by invoice id. Client and legal entity hold one record per invoice, while
    // items and payments hold a list per invoice, so a page of 20 invoices yields up to 20 keys in
    // each map.
    final ArrayMap<String, DbDocumentClient> _collectionClient = new ArrayMap<String, DbDocumentClient>();
    final ArrayMap<String, DbDocumentLegalEntity> _collectionLegalEntity = new ArrayMap<String, DbDocumentLegalEntity>();
    final ArrayMap<String, ArrayList<DbDocumentItem>> _collectionItems = new ArrayMap<String, ArrayList<DbDocumentItem>>();
    final ArrayMap<String, ArrayList<DbPayment>> _collectionPayments = new ArrayMap<String, ArrayList<DbPayment>>();
    // First pass only gathers keys; nothing is decoded yet because related records must be loaded
    // for the whole page before any InvoiceData can be assembled.
    while (_cursor.moveToNext()) {
      final String _tmpKey;
      _tmpKey = _cursor.getString(_cursorIndexOfId);
      // A null value is stored just to register the key; if the same id appears twice, the second
      // put overwrites null with null and the map still holds one key.
      _collectionClient.put(_tmpKey, null);
      final String _tmpKey_1;
      _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
      _collectionLegalEntity.put(_tmpKey_1, null);
      final String _tmpKey_2;
      _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
      // The list is created only when absent, so a repeated id keeps the list already stored
      // instead of replacing it; both rows later receive the same list instance.
      if (_collectionItems.getOrDefault(_tmpKey_2, null) == null) {
        _collectionItems.put(_tmpKey_2, new ArrayList<DbDocumentItem>());
      }
      final String _tmpKey_3;
      _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
      if (_collectionPayments.getOrDefault(_tmpKey_3, null) == null) {
        _collectionPayments.put(_tmpKey_3, new ArrayList<DbPayment>());
      }
    }
    // Rewinding to -1 puts the cursor before the first row; without it the second moveToNext loop
    // would start past the end and return an empty result.
    _cursor.moveToPosition(-1);
    // The four fill calls receive the maps filled with keys; the second pass reads back whatever
    // these calls leave under each id.
    dao.fillClients(_collectionClient);
    dao.fillLegalEntities(_collectionLegalEntity);
    dao.fillItems(_collectionItems);
    dao.fillPayments(_collectionPayments);
    // Capacity is set to the page's row count, since each row adds exactly one InvoiceData.
    final ArrayList<InvoiceData> _result = new ArrayList<InvoiceData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final InvoiceData _item;
      final DbInvoice _tmpInvoice;
      final String _tmpId;
      // Nullable text columns are checked with isNull first so an SQL NULL becomes a Java null
      // instead of relying on what getString returns for NULL.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      final long _tmpAccountingEntityId;
      // accounting_entity_id is read as a primitive long with no null check, so the column is
      // treated as always present.
      _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
      final String _tmpCurrencyCode;
      if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
        _tmpCurrencyCode = null;
      } else {
        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
      }
      final String _tmpCurrencySymbol;
      if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
        _tmpCurrencySymbol = null;
      } else {
        _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
      }
      final Long _tmpDiscountAmount;
      if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
        _tmpDiscountAmount = null;
      } else {
        _tmpDiscountAmount = _cursor.getLong(_cursorIndexOfDiscountAmount);
      }
      final Money _tmpDiscount;
      // The nullable amount goes to moneyFromCents even when it is null; what a null amount
      // becomes is decided by the converter. The same conversion is used for subtotal, total and
      // shipping amounts.
      _tmpDiscount = dao.converters.moneyFromCents(_tmpDiscountAmount);
      final String _tmpDiscountInput;
      if (_cursor.isNull(_cursorIndexOfDiscountInput)) {
        _tmpDiscountInput = null;
      } else {
        _tmpDiscountInput = _cursor.getString(_cursorIndexOfDiscountInput);
      }
      final double _tmpDiscountPercentage;
      _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
      final Long _tmpDueDate;
      if (_cursor.isNull(_cursorIndexOfDueDate)) {
        _tmpDueDate = null;
      } else {
        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
      }
      // due_type and tax_type are stored as text and decoded by the matching converter; the raw
      // string, or null, is passed through unchanged.
      final DueType _tmpDueType;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfDueType)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfDueType);
      }
      _tmpDueType = dao.converters.dueTypeFromString(_tmp);
      final TaxType _tmpTaxType;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfTaxType)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfTaxType);
      }
      _tmpTaxType = dao.converters.taxTypeFromString(_tmp_1);
      final boolean _tmpPartialPayments;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfPartialPayments);
      // Booleans are stored as integers: 0 gives false and any other value, e.g. 1 or 2, gives
      // true. tax_included and archived follow the same rule.
      _tmpPartialPayments = _tmp_2 != 0;
      final long _tmpIssueDate;
      _tmpIssueDate = _cursor.getLong(_cursorIndexOfIssueDate);
      final String _tmpNote;
      if (_cursor.isNull(_cursorIndexOfNote)) {
        _tmpNote = null;
      } else {
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
      }
      final String _tmpNumber;
      if (_cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
      }
      final String _tmpPaymentInstructions;
      if (_cursor.isNull(_cursorIndexOfPaymentInstructions)) {
        _tmpPaymentInstructions = null;
      } else {
        _tmpPaymentInstructions = _cursor.getString(_cursorIndexOfPaymentInstructions);
      }
      final String _tmpSignature;
      if (_cursor.isNull(_cursorIndexOfSignature)) {
        _tmpSignature = null;
      } else {
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
      }
      final String _tmpPaidState;
      if (_cursor.isNull(_cursorIndexOfPaidState)) {
        _tmpPaidState = null;
      } else {
        _tmpPaidState = _cursor.getString(_cursorIndexOfPaidState);
      }
      final CommonDoc.SentState _tmpSentState;
      final String _tmp_3;
      // sent_state is read without an isNull check before being passed to the dao's name lookup,
      // unlike the other text columns.
      _tmp_3 = _cursor.getString(_cursorIndexOfSentState);
      _tmpSentState = dao.sentStateFromName(_tmp_3);
      final Long _tmpSubtotalAmount;
      if (_cursor.isNull(_cursorIndexOfSubtotalAmount)) {
        _tmpSubtotalAmount = null;
      } else {
        _tmpSubtotalAmount = _cursor.getLong(_cursorIndexOfSubtotalAmount);
      }
      final Money _tmpSubtotal;
      _tmpSubtotal = dao.converters.moneyFromCents(_tmpSubtotalAmount);
      final boolean _tmpTaxInclude;
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfTaxIncluded);
      _tmpTaxInclude = _tmp_4 != 0;
      final double _tmpTaxRate;
      _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
      final String _tmp_5;
      if (_cursor.isNull(_cursorIndexOfTaxes)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getString(_cursorIndexOfTaxes);
      }
      final List<Tax> _tmpTaxes;
      // The taxes text is handed to taxListFromJson; the shipping address, photos, template and
      // history columns below are decoded the same way from text by their own converters.
      _tmpTaxes = dao.converters.taxListFromJson(_tmp_5);
      final String _tmpTerms;
      if (_cursor.isNull(_cursorIndexOfTerms)) {
        _tmpTerms = null;
      } else {
        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
      }
      final Long _tmpTotalAmount;
      if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
        _tmpTotalAmount = null;
      } else {
        _tmpTotalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
      }
      final Money _tmpTotal;
      _tmpTotal = dao.converters.moneyFromCents(_tmpTotalAmount);
      final String _tmpShippingTrackNumber;
      if (_cursor.isNull(_cursorIndexOfShippingTrackNumber)) {
        _tmpShippingTrackNumber = null;
      } else {
        _tmpShippingTrackNumber = _cursor.getString(_cursorIndexOfShippingTrackNumber);
      }
      final String _tmp_6;
      if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_cursorIndexOfShippingAddress);
      }
      final Address _tmpShippingAddress;
      _tmpShippingAddress = dao.converters.addressFromJson(_tmp_6);
      final Long _tmpShippingAmount;
      if (_cursor.isNull(_cursorIndexOfShippingAmount)) {
        _tmpShippingAmount = null;
      } else {
        _tmpShippingAmount = _cursor.getLong(_cursorIndexOfShippingAmount);
      }
      final Money _tmpShippingAmount_1;
      _tmpShippingAmount_1 = dao.converters.moneyFromCents(_tmpShippingAmount);
      final String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfPhotos)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfPhotos);
      }
      final List<String> _tmpPhotos;
      _tmpPhotos = dao.converters.stringListFromJson(_tmp_7);
      final long _tmpCreatedAt;
      _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
      final long _tmpUpdatedAt;
      _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      final boolean _tmpArchived;
      final int _tmp_8;
      _tmp_8 = _cursor.getInt(_cursorIndexOfArchived);
      _tmpArchived = _tmp_8 != 0;
      final Template _tmpTemplate;
      final String _tmp_9;
      if (_cursor.isNull(_cursorIndexOfTemplate)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getString(_cursorIndexOfTemplate);
      }
      _tmpTemplate = dao.converters.templateFromJson(_tmp_9);
      final UiFormatter _tmpUiFormatter;
      final String _tmp_10;
      // uiFormatter is also read without a null check and resolved by name through the dao rather
      // than through the converters object.
      _tmp_10 = _cursor.getString(_cursorIndexOfUiFormatter);
      _tmpUiFormatter = dao.uiFormatterFromName(_tmp_10);
      final List<DocHistory> _tmpHistory;
      final String _tmp_11;
      if (_cursor.isNull(_cursorIndexOfHistory)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = _cursor.getString(_cursorIndexOfHistory);
      }
      _tmpHistory = dao.converters.docHistoryListFromJson(_tmp_11);
      // Arguments are positional and must match the DbInvoice constructor's parameter order;
      // several neighbouring parameters share a type, such as the String fields, so a swap would
      // still compile but put values in the wrong fields.
      _tmpInvoice = new DbInvoice(_tmpId,_tmpAccountingEntityId,_tmpCurrencyCode,_tmpCurrencySymbol,_tmpDiscount,_tmpDiscountInput,_tmpDiscountPercentage,_tmpDueDate,_tmpDueType,_tmpTaxType,_tmpPartialPayments,_tmpIssueDate,_tmpNote,_tmpNumber,_tmpPaymentInstructions,_tmpSignature,_tmpPaidState,_tmpSentState,_tmpSubtotal,_tmpTaxInclude,_tmpTaxRate,_tmpTaxes,_tmpTerms,_tmpTotal,_tmpShippingTrackNumber,_tmpShippingAddress,_tmpShippingAmount_1,_tmpPhotos,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived,_tmpTemplate,_tmpUiFormatter,_tmpHistory);
      final DbDocumentClient _tmpClient;
      final String _tmpKey_4;
      // The id is read again to find the records the fill calls stored; the client and legal
      // entity stay null if nothing was stored for this id.
      _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
      _tmpClient = _collectionClient.getOrDefault(_tmpKey_4, null);
      final DbDocumentLegalEntity _tmpLegalEntity;
      final String _tmpKey_5;
      _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
      _tmpLegalEntity = _collectionLegalEntity.getOrDefault(_tmpKey_5, null);
      final ArrayList<DbDocumentItem> _tmpItemsCollection;
      final String _tmpKey_6;
      _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
      _tmpItemsCollection = _collectionItems.getOrDefault(_tmpKey_6, null);
      final ArrayList<DbDocumentItem> _tmpItemsCollection_1;
      // The first pass stored a list for every id, so this fallback matters only if a fill call
      // left no list; it ensures InvoiceData receives a non-null, possibly empty list. Payments
      // use the same fallback below.
      if (_tmpItemsCollection != null) {
        _tmpItemsCollection_1 = _tmpItemsCollection;
      } else {
        _tmpItemsCollection_1 = new ArrayList<DbDocumentItem>();
      }
      final ArrayList<DbPayment> _tmpPaymentsCollection;
      final String _tmpKey_7;
      _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
      _tmpPaymentsCollection = _collectionPayments.getOrDefault(_tmpKey_7, null);
      final ArrayList<DbPayment> _tmpPaymentsCollection_1;
      if (_tmpPaymentsCollection != null) {
        _tmpPaymentsCollection_1 = _tmpPaymentsCollection;
      } else {
        _tmpPaymentsCollection_1 = new ArrayList<DbPayment>();
      }
      // Each InvoiceData pairs the decoded invoice with the related records looked up by its id,
      // in cursor order.
      _item = new InvoiceData(_tmpInvoice,_tmpClient,_tmpLegalEntity,_tmpItemsCollection_1,_tmpPaymentsCollection_1);
      _result.add(_item);
    }
    return _result;
  }
}
