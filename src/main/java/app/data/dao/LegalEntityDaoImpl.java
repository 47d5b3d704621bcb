/*
 * Reads and writes rows of the legal_entities table as DbLegalEntity objects on a Room database.
 * Writes go through insert, which runs the insertion adapter inside its own transaction. Each
 * one-shot read runs a query and maps each cursor row, field by field, into a DbLegalEntity. It
 * then closes the cursor and releases the pooled statement in a finally block. The address, tax,
 * payment options, template and currency columns are read as text and decoded by the shared
 * converters instance, while the uiFormatter text is turned into its enum by the static helper at
 * the end. The observe methods return LiveData that Room re-queries after changes to
 * legal_entities, and getUpdatedAfter runs as a suspending query inside a transaction.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.format.UiFormatter;
import app.json.EntityJsonConverter;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbLegalEntity;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.PaymentOptions;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.ArrayList;

import saldo.utils.entities.Currency;

public final class LegalEntityDaoImpl extends LegalEntityDao {
  /**
   * Held as the base RoomDatabase type; every query, transaction call and invalidation tracker
   * lookup in this class goes through this one reference.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every insert call, so each insert shares the same
   * adapter and its prepared statement handling.
   */
  public final LegalEntityInsertionAdapter insertionAdapter;

  /**
   * One converter instance shared by all four row-mapping paths for the address, tax, payment
   * options, template and currency columns; taxType goes through a static method of the same class
   * instead.
   */
  public final EntityJsonConverter converters = new EntityJsonConverter();

  /**
   * Accepts the app's Database subclass and builds the insertion adapter with a reference to this
   * DAO, so the adapter exists for the whole life of the DAO.
   */
  public LegalEntityDaoImpl(@NonNull final Database database) {
    this.database = database;
    this.insertionAdapter = new LegalEntityInsertionAdapter(this, database);
  }

  /**
   * Inserts one entity inside its own transaction and returns the row id that the insertion
   * adapter reports. Marking the transaction successful before returning is what makes
   * endTransaction commit; if insertAndReturnId throws, that mark is skipped and the write is
   * rolled back.
   */
  @Override
  public long insert(@NonNull final DbLegalEntity entity) {
    // Room throws IllegalStateException here if this blocking call is made from a coroutine
    // context inherited from a suspending transaction; every blocking read below makes the same
    // check before touching the database.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds the entity's fields to its insert statement and executes it; the number
      // returned is SQLite's row id for the written row, not the id field of DbLegalEntity.
      final long _result = this.insertionAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs on both the success path and the exception path. Moving it out of finally would
      // leave the sequence started by beginTransaction above open whenever the insert throws.
      this.database.endTransaction();
    }
  }

  /**
   * Looks up one legal entity by id and returns null when no row matches. Every column is found by
   * name rather than by position, so the mapping does not depend on the column order that SELECT *
   * produces.
   */
  @Override
  @Nullable
  public DbLegalEntity findById(final String id) {
    // The id is bound to a placeholder rather than joined into the SQL text, so any quote or
    // percent sign in it is matched literally as data.
    final String _sql = "SELECT * FROM legal_entities WHERE id = ?";
    // Takes a statement from Room's shared pool sized for one argument; it has to be handed back
    // with release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder indexes start at 1, so index 1 is the single ? in the WHERE clause.
    _statement.bindString(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // With false, Room does not copy the cursor's rows into memory first; the cursor stays open on
    // the connection until the finally block closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Each lookup throws IllegalArgumentException when the named column is absent from the
      // result, so a table missing any of these 24 columns fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
      final int _cursorIndexOfNoteForClients = CursorUtil.getColumnIndexOrThrow(_cursor, "noteForClients");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "taxIncluded");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfPaymentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOptions");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(_cursor, "uiFormatter");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIndustryGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "industryGroup");
      final int _cursorIndexOfIndustryName = CursorUtil.getColumnIndexOrThrow(_cursor, "industryName");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      // Declared final without a value, so each branch of the if below must assign it exactly
      // once.
      final DbLegalEntity _result;
      // Only the first row is mapped; when the query finds nothing, moveToFirst returns false and
      // the method returns null instead of an entity.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Text columns are tested with isNull first, so a SQL NULL becomes a Java null explicitly
        // instead of depending on what getString does with NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpAccountingEntityId;
        // Integer columns are read straight into a primitive long with no null test, so there is
        // no null case on this path.
        _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
        final Address _tmpAddress;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAddress);
        }
        // The address text, or null, goes to the shared converter; whatever it returns for null or
        // malformed text is passed unchanged into the entity.
        _tmpAddress = this.converters.addressFromJson(_tmp_1);
        final String _tmpLegalName;
        if (_cursor.isNull(_cursorIndexOfLegalName)) {
          _tmpLegalName = null;
        } else {
          _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpTaxNumber;
        if (_cursor.isNull(_cursorIndexOfTaxNumber)) {
          _tmpTaxNumber = null;
        } else {
          _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
        }
        final String _tmpNoteForClients;
        if (_cursor.isNull(_cursorIndexOfNoteForClients)) {
          _tmpNoteForClients = null;
        } else {
          _tmpNoteForClients = _cursor.getString(_cursorIndexOfNoteForClients);
        }
        final TaxType _tmpTaxType;
        // Converted columns follow a two-step pattern: read the raw text with its own null test
        // into a temporary, then hand that temporary to the converter.
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTaxType);
        }
        // taxType is parsed by a static method on the converter class rather than through the
        // converters instance, so it shares no state with the other decoded fields.
        _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmp_2);
        final boolean _tmpTaxIncluded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        // SQLite has no boolean type: the flag is read as an integer and any nonzero value, for
        // example 1 or 2, becomes true, while 0 becomes false.
        _tmpTaxIncluded = _tmp_3 != 0;
        final Tax _tmpTax;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTax);
        }
        // Like address, the tax text is decoded by the shared converter, which receives null
        // whenever the column holds SQL NULL.
        _tmpTax = this.converters.taxFromJson(_tmp_4);
        final PaymentOptions _tmpPaymentOptions;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPaymentOptions);
        }
        // Payment options are rebuilt from text by the converter in the same way; their structure
        // is defined entirely by that converter.
        _tmpPaymentOptions = this.converters.paymentOptionsFromJson(_tmp_5);
        final Template _tmpTemplate;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTemplate);
        }
        // The template column uses the same read-then-convert pattern through the shared
        // converters instance.
        _tmpTemplate = this.converters.templateFromJson(_tmp_6);
        final UiFormatter _tmpUiFormatter;
        final String _tmp_7;
        // Unlike the neighbouring text columns, this one has no isNull test; the helper at the end
        // of this class maps a null string to a null UiFormatter and throws on any name it does
        // not know.
        _tmp_7 = _cursor.getString(_cursorIndexOfUiFormatter);
        _tmpUiFormatter = __EnumUiFormatter_String_toUiFormatter(_tmp_7);
        final Currency _tmpCurrency;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCurrency);
        }
        // Currency is the last converted column, again decoded from text by the shared converter
        // instance.
        _tmpCurrency = this.converters.currencyFromJson(_tmp_8);
        final String _tmpIndustryGroup;
        // industryGroup, industryName and productDescription are plain nullable strings copied
        // over without any conversion.
        if (_cursor.isNull(_cursorIndexOfIndustryGroup)) {
          _tmpIndustryGroup = null;
        } else {
          _tmpIndustryGroup = _cursor.getString(_cursorIndexOfIndustryGroup);
        }
        final String _tmpIndustryName;
        if (_cursor.isNull(_cursorIndexOfIndustryName)) {
          _tmpIndustryName = null;
        } else {
          _tmpIndustryName = _cursor.getString(_cursorIndexOfIndustryName);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final long _tmpCreatedAt;
        // createdAt and updatedAt are read as plain longs; updatedAt is the value that
        // getUpdatedAfter filters on and that getDefault sorts by.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpArchived;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfArchived);
        // Stored as an integer like taxIncluded, so 0 gives false and any other value gives true.
        _tmpArchived = _tmp_9 != 0;
        // Arguments follow the DbLegalEntity constructor's parameter order; swapping two values of
        // the same type, such as email and logo, would still compile but would put each value into
        // the wrong field.
        _result = new DbLegalEntity(_tmpId,_tmpAccountingEntityId,_tmpAddress,_tmpLegalName,_tmpEmail,_tmpLogo,_tmpPhone,_tmpSignature,_tmpWebsite,_tmpTaxNumber,_tmpNoteForClients,_tmpTaxType,_tmpTaxIncluded,_tmpTax,_tmpPaymentOptions,_tmpTemplate,_tmpUiFormatter,_tmpCurrency,_tmpIndustryGroup,_tmpIndustryName,_tmpProductDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
      } else {
        _result = null;
      }
      // The return value is computed inside try, and the finally block still runs after it, so the
      // cursor and statement are released on this path too.
      return _result;
    } finally {
      // The cursor is closed before its statement goes back to the pool, and both steps run even
      // when a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData for the same id lookup as findById. The query does not run during this call:
   * the LiveData runs it when it becomes active and again whenever Room's invalidation tracker
   * reports a change to legal_entities.
   */
  @Override
  @NonNull
  public androidx.lifecycle.LiveData observeById(final String id) {
    final String _sql = "SELECT * FROM legal_entities WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, once, and that same bound statement is reused on every re-query the
    // LiveData performs.
    _statement.bindString(_argIndex, id);
    // The statement is passed to LegalEntityLoader instead of being released here, since the
    // LiveData keeps re-running it; false means each run is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"legal_entities"}, false, new LegalEntityLoader(this, _statement));
  }

  /**
   * Kotlin callers see this as a suspend function that yields the rows whose updatedAt is strictly
   * greater than updatedAfter. For example, with updatedAfter 1000, a row updated at 1000 is left
   * out and a row updated at 1001 is included.
   */
  @Override
  @Nullable
  public Object getUpdatedAfter(final long updatedAfter,
      final kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT * FROM legal_entities WHERE updatedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updatedAfter);
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // true runs the query inside a transaction; the bound statement is passed on to
    // TransactionalLegalEntityListQuery rather than released in this method.
    return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new TransactionalLegalEntityListQuery(this, _statement), $completion);
  }

  /**
   * Live list of the entities that are not archived, sorted by legalName; because the filter is in
   * the SQL, setting archived to 1 drops a row from the next emitted list.
   */
  @Override
  @NonNull
  public androidx.lifecycle.LiveData observeAll() {
    final String _sql = "SELECT * FROM legal_entities WHERE archived = 0 ORDER BY legalName";
    // The argument count is zero because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"legal_entities"}, false, new LegalEntityListQuery(this, _statement));
  }

  /**
   * Live search over non-archived entities by legalName or email. The same name is bound to both
   * placeholders and used as a LIKE pattern exactly as given, so a substring search needs a value
   * such as %acme%; a plain acme matches only the whole value, ignoring ASCII case under SQLite's
   * default LIKE.
   */
  @Override
  @NonNull
  public androidx.lifecycle.LiveData observeByName(
      @Nullable final String name) {
    // The parentheses keep archived = 0 applied to both LIKE tests; without them, an archived row
    // whose email matched would be returned.
    final String _sql = "SELECT * FROM legal_entities WHERE archived = 0 AND (legalName LIKE ? OR email LIKE ?) ORDER BY legalName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds SQL NULL, and LIKE NULL is never true, so no rows match in that case.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The second placeholder is the email pattern and receives the same value, so one search term
    // covers both columns.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The list query gets its own callable, LegalEntityListQuery2, with this two-argument
    // statement, which it re-runs after each change to legal_entities.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"legal_entities"}, false, new LegalEntityListQuery2(this, _statement));
  }

  /**
   * Blocking read of every legal entity, archived ones included, ordered by legalName; an empty
   * table yields an empty list, never null.
   */
  @Override
  public ArrayList<DbLegalEntity> getAllLegalEntities() {
    // This is the only list query here without an archived filter.
    final String _sql = "SELECT * FROM legal_entities ORDER BY legalName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread; a main-thread check, if Room enforces one,
    // applies to this call.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column indexes are resolved once per query, before the loop, and reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
      final int _cursorIndexOfNoteForClients = CursorUtil.getColumnIndexOrThrow(_cursor, "noteForClients");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "taxIncluded");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfPaymentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOptions");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(_cursor, "uiFormatter");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIndustryGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "industryGroup");
      final int _cursorIndexOfIndustryName = CursorUtil.getColumnIndexOrThrow(_cursor, "industryName");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      // Presized to the cursor's row count, so adding each row never has to grow the list.
      final ArrayList<DbLegalEntity> _result = new ArrayList<DbLegalEntity>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row exactly once, and not
      // at all for an empty result.
      while (_cursor.moveToNext()) {
        final DbLegalEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpAccountingEntityId;
        // accountingEntityId is read as a primitive long, as in findById, with no null branch.
        _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
        final Address _tmpAddress;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        // The address text is decoded for every row by the same converter instance, so all rows
        // share it.
        _tmpAddress = this.converters.addressFromJson(_tmp);
        final String _tmpLegalName;
        if (_cursor.isNull(_cursorIndexOfLegalName)) {
          _tmpLegalName = null;
        } else {
          _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpTaxNumber;
        if (_cursor.isNull(_cursorIndexOfTaxNumber)) {
          _tmpTaxNumber = null;
        } else {
          _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
        }
        final String _tmpNoteForClients;
        if (_cursor.isNull(_cursorIndexOfNoteForClients)) {
          _tmpNoteForClients = null;
        } else {
          _tmpNoteForClients = _cursor.getString(_cursorIndexOfNoteForClients);
        }
        final TaxType _tmpTaxType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxType);
        }
        // Null or unknown taxType strings are handled entirely by taxTypeFromString; this loop
        // adds no fallback of its own.
        _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmp_1);
        final boolean _tmpTaxIncluded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        // Any nonzero stored value for taxIncluded reads as true for the item.
        _tmpTaxIncluded = _tmp_2 != 0;
        final Tax _tmpTax;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTax);
        }
        // Tax, payment options and template below are each read as nullable text and then decoded
        // by the shared converter.
        _tmpTax = this.converters.taxFromJson(_tmp_3);
        final PaymentOptions _tmpPaymentOptions;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPaymentOptions);
        }
        _tmpPaymentOptions = this.converters.paymentOptionsFromJson(_tmp_4);
        final Template _tmpTemplate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTemplate);
        }
        _tmpTemplate = this.converters.templateFromJson(_tmp_5);
        final UiFormatter _tmpUiFormatter;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUiFormatter);
        // An unknown uiFormatter name throws IllegalArgumentException out of this loop; the
        // finally block still closes the cursor, and no partial list is returned.
        _tmpUiFormatter = __EnumUiFormatter_String_toUiFormatter(_tmp_6);
        final Currency _tmpCurrency;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCurrency);
        }
        // Currency is decoded per row like the other converted columns.
        _tmpCurrency = this.converters.currencyFromJson(_tmp_7);
        final String _tmpIndustryGroup;
        if (_cursor.isNull(_cursorIndexOfIndustryGroup)) {
          _tmpIndustryGroup = null;
        } else {
          _tmpIndustryGroup = _cursor.getString(_cursorIndexOfIndustryGroup);
        }
        final String _tmpIndustryName;
        if (_cursor.isNull(_cursorIndexOfIndustryName)) {
          _tmpIndustryName = null;
        } else {
          _tmpIndustryName = _cursor.getString(_cursorIndexOfIndustryName);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final long _tmpCreatedAt;
        // The two timestamps are copied as raw longs, with no unit conversion.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpArchived;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_8 != 0;
        // Each row becomes a new DbLegalEntity and is appended in the legalName order that the
        // cursor delivers.
        _item = new DbLegalEntity(_tmpId,_tmpAccountingEntityId,_tmpAddress,_tmpLegalName,_tmpEmail,_tmpLogo,_tmpPhone,_tmpSignature,_tmpWebsite,_tmpTaxNumber,_tmpNoteForClients,_tmpTaxType,_tmpTaxIncluded,_tmpTax,_tmpPaymentOptions,_tmpTemplate,_tmpUiFormatter,_tmpCurrency,_tmpIndustryGroup,_tmpIndustryName,_tmpProductDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in the same order as in findById: first the cursor, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking twin of observeAll: the same SQL selects non-archived rows sorted by legalName,
   * returned once as a list instead of through LiveData.
   */
  @Override
  public ArrayList<DbLegalEntity> getActiveLegalEntities() {
    final String _sql = "SELECT * FROM legal_entities WHERE archived = 0 ORDER BY legalName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, unlike observeAll, whose query runs when its
    // LiveData is active.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // The same 24 lookups as in the other readers; each throws if its column is missing from the
      // result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
      final int _cursorIndexOfNoteForClients = CursorUtil.getColumnIndexOrThrow(_cursor, "noteForClients");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "taxIncluded");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfPaymentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOptions");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(_cursor, "uiFormatter");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIndustryGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "industryGroup");
      final int _cursorIndexOfIndustryName = CursorUtil.getColumnIndexOrThrow(_cursor, "industryName");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      // Presized to the number of active rows that the cursor reports.
      final ArrayList<DbLegalEntity> _result = new ArrayList<DbLegalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbLegalEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpAccountingEntityId;
        _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
        final Address _tmpAddress;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        // Address decoding per row is identical to getAllLegalEntities.
        _tmpAddress = this.converters.addressFromJson(_tmp);
        final String _tmpLegalName;
        if (_cursor.isNull(_cursorIndexOfLegalName)) {
          _tmpLegalName = null;
        } else {
          _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpTaxNumber;
        if (_cursor.isNull(_cursorIndexOfTaxNumber)) {
          _tmpTaxNumber = null;
        } else {
          _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
        }
        final String _tmpNoteForClients;
        if (_cursor.isNull(_cursorIndexOfNoteForClients)) {
          _tmpNoteForClients = null;
        } else {
          _tmpNoteForClients = _cursor.getString(_cursorIndexOfNoteForClients);
        }
        final TaxType _tmpTaxType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxType);
        }
        // taxType is again parsed through the static converter method, not through the instance.
        _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmp_1);
        final boolean _tmpTaxIncluded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _tmpTaxIncluded = _tmp_2 != 0;
        final Tax _tmpTax;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTax);
        }
        _tmpTax = this.converters.taxFromJson(_tmp_3);
        final PaymentOptions _tmpPaymentOptions;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPaymentOptions);
        }
        _tmpPaymentOptions = this.converters.paymentOptionsFromJson(_tmp_4);
        final Template _tmpTemplate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTemplate);
        }
        _tmpTemplate = this.converters.templateFromJson(_tmp_5);
        final UiFormatter _tmpUiFormatter;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUiFormatter);
        // The uiFormatter text goes through the enum helper, so an unknown name aborts the whole
        // list read.
        _tmpUiFormatter = __EnumUiFormatter_String_toUiFormatter(_tmp_6);
        final Currency _tmpCurrency;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCurrency);
        }
        _tmpCurrency = this.converters.currencyFromJson(_tmp_7);
        final String _tmpIndustryGroup;
        if (_cursor.isNull(_cursorIndexOfIndustryGroup)) {
          _tmpIndustryGroup = null;
        } else {
          _tmpIndustryGroup = _cursor.getString(_cursorIndexOfIndustryGroup);
        }
        final String _tmpIndustryName;
        if (_cursor.isNull(_cursorIndexOfIndustryName)) {
          _tmpIndustryName = null;
        } else {
          _tmpIndustryName = _cursor.getString(_cursorIndexOfIndustryName);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpArchived;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfArchived);
        // The WHERE clause keeps only archived = 0, so this flag reads false for every item in
        // this list.
        _tmpArchived = _tmp_8 != 0;
        _item = new DbLegalEntity(_tmpId,_tmpAccountingEntityId,_tmpAddress,_tmpLegalName,_tmpEmail,_tmpLogo,_tmpPhone,_tmpSignature,_tmpWebsite,_tmpTaxNumber,_tmpNoteForClients,_tmpTaxType,_tmpTaxIncluded,_tmpTax,_tmpPaymentOptions,_tmpTemplate,_tmpUiFormatter,_tmpCurrency,_tmpIndustryGroup,_tmpIndustryName,_tmpProductDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
        // Rows are added in legalName order; two entities with the same legalName come out in an
        // order SQLite chooses.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the loop finishes or a converter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row, archived ones included, so the count can exceed the size of
   * getActiveLegalEntities.
   */
  @Override
  public int countLegalEntities() {
    final String _sql = "SELECT COUNT(*) FROM legal_entities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns one row even for an empty table, where it holds 0; the
      // else branch only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        // The result has a single column, so it is read by position 0 rather than by name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the non-archived entity with the largest updatedAt, or null when the table is empty or
   * every row is archived. For example, with active rows updated at 100 and 250 and an archived
   * row at 300, the row at 250 is returned. Rows with equal updatedAt have no defined order, so
   * SQLite picks among them.
   */
  @Override
  @Nullable
  public DbLegalEntity getDefault() {
    final String _sql = "SELECT * FROM legal_entities WHERE archived = 0 ORDER BY updatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking call, guarded by the same suspending-transaction check as the other readers.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Every column is resolved by name, as in findById, even though only one row can come back.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountingEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountingEntityId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "taxNumber");
      final int _cursorIndexOfNoteForClients = CursorUtil.getColumnIndexOrThrow(_cursor, "noteForClients");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "taxIncluded");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfPaymentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOptions");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final int _cursorIndexOfUiFormatter = CursorUtil.getColumnIndexOrThrow(_cursor, "uiFormatter");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIndustryGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "industryGroup");
      final int _cursorIndexOfIndustryName = CursorUtil.getColumnIndexOrThrow(_cursor, "industryName");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final DbLegalEntity _result;
      // LIMIT 1 leaves at most one row, so moveToFirst alone decides between an entity and null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpAccountingEntityId;
        _tmpAccountingEntityId = _cursor.getLong(_cursorIndexOfAccountingEntityId);
        final Address _tmpAddress;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        _tmpAddress = this.converters.addressFromJson(_tmp);
        final String _tmpLegalName;
        if (_cursor.isNull(_cursorIndexOfLegalName)) {
          _tmpLegalName = null;
        } else {
          _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpTaxNumber;
        if (_cursor.isNull(_cursorIndexOfTaxNumber)) {
          _tmpTaxNumber = null;
        } else {
          _tmpTaxNumber = _cursor.getString(_cursorIndexOfTaxNumber);
        }
        final String _tmpNoteForClients;
        if (_cursor.isNull(_cursorIndexOfNoteForClients)) {
          _tmpNoteForClients = null;
        } else {
          _tmpNoteForClients = _cursor.getString(_cursorIndexOfNoteForClients);
        }
        final TaxType _tmpTaxType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxType);
        }
        // Parsed through the static method, as in every other reader in this class.
        _tmpTaxType = EntityJsonConverter.taxTypeFromString(_tmp_1);
        final boolean _tmpTaxIncluded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTaxIncluded);
        _tmpTaxIncluded = _tmp_2 != 0;
        final Tax _tmpTax;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTax);
        }
        _tmpTax = this.converters.taxFromJson(_tmp_3);
        final PaymentOptions _tmpPaymentOptions;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPaymentOptions);
        }
        _tmpPaymentOptions = this.converters.paymentOptionsFromJson(_tmp_4);
        final Template _tmpTemplate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTemplate);
        }
        _tmpTemplate = this.converters.templateFromJson(_tmp_5);
        final UiFormatter _tmpUiFormatter;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUiFormatter);
        // An unknown formatter name throws here instead of letting this method return null.
        _tmpUiFormatter = __EnumUiFormatter_String_toUiFormatter(_tmp_6);
        final Currency _tmpCurrency;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCurrency);
        }
        _tmpCurrency = this.converters.currencyFromJson(_tmp_7);
        final String _tmpIndustryGroup;
        if (_cursor.isNull(_cursorIndexOfIndustryGroup)) {
          _tmpIndustryGroup = null;
        } else {
          _tmpIndustryGroup = _cursor.getString(_cursorIndexOfIndustryGroup);
        }
        final String _tmpIndustryName;
        if (_cursor.isNull(_cursorIndexOfIndustryName)) {
          _tmpIndustryName = null;
        } else {
          _tmpIndustryName = _cursor.getString(_cursorIndexOfIndustryName);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        // This is the value the ORDER BY above sorted on, so it is the largest updatedAt among
        // active rows.
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpArchived;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_8 != 0;
        _result = new DbLegalEntity(_tmpId,_tmpAccountingEntityId,_tmpAddress,_tmpLegalName,_tmpEmail,_tmpLogo,_tmpPhone,_tmpSignature,_tmpWebsite,_tmpTaxNumber,_tmpNoteForClients,_tmpTaxType,_tmpTaxIncluded,_tmpTax,_tmpPaymentOptions,_tmpTemplate,_tmpUiFormatter,_tmpCurrency,_tmpIndustryGroup,_tmpIndustryName,_tmpProductDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpArchived);
      } else {
        // Reached when no active row exists; callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including the null result.
      _cursor.close();
      _statement.release();
    }
  }

  /** Maps a stored uiFormatter name to its enum constant; null stays null. */
  public static UiFormatter __EnumUiFormatter_String_toUiFormatter(@Nullable final String value) {
    if (value != null) {
      // Matching is exact and case-sensitive: the stored text must equal a constant's name, so
      // eu_format does not match EU_FORMAT.
      switch(value) {
        case "EU_FORMAT": return UiFormatter.EU_FORMAT;
        case "CANADA_FORMAT": return UiFormatter.CANADA_FORMAT;
        case "UK_FORMAT": return UiFormatter.UK_FORMAT;
        case "US_FORMAT": return UiFormatter.US_FORMAT;
        // Any other text throws IllegalArgumentException. Each reader calls this while its cursor
        // is open, so the exception ends that read, and the reader's finally block still closes
        // the cursor.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);}
    } else {
      return null;
    }
  }
}
