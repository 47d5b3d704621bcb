/*
 * Stores and reads invoices and the client, legal-entity, line-item and payment rows linked to
 * them, on a Room database. Four insertion adapters write rows with INSERT OR REPLACE, storing
 * money as cent longs, enums as their names and nested objects as JSON through
 * EntityJsonConverter. Full InvoiceData reads take two passes over the invoice cursor: the first
 * puts invoice ids into four ArrayMaps, the fill methods load the related rows with chunked IN
 * queries, and the second builds one InvoiceData per row from those maps. Reads of several tables,
 * and every write, run in a transaction that is committed only after setTransactionSuccessful.
 * Pooled queries and shared statements are released in finally blocks, apart from the queries the
 * fill methods build.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.mivotor.invoices.data.db.entities.DbDocumentClient;
import com.mivotor.invoices.data.db.entities.DbDocumentItem;
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity;
import com.mivotor.invoices.data.db.entities.DbPayment;
import com.mivotor.invoices.data.db.entities.invoice.DbInvoice;
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData;
import com.mivotor.invoices.data.entities.Address;
import com.mivotor.invoices.data.entities.Client;
import com.mivotor.invoices.data.entities.CommonDoc;
import com.mivotor.invoices.data.entities.DocHistory;
import com.mivotor.invoices.data.entities.DueType;
import com.mivotor.invoices.data.entities.PaymentMethodType;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;
import com.mivotor.invoices.data.entities.Template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.json.EntityJsonConverter;
import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.format.UiFormatter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import saldo.utils.entities.Currency;
import saldo.utils.entities.Money;

/**
 * Extends DocumentDao with concrete SQL for its invoice queries and wraps three base-class
 * operations (next number, saving invoice data, saving a client's documents) in transactions.
 * Every field is final and assigned once in the constructor.
 */
public final class InvoiceDaoImpl extends DocumentDao {
    /**
     * Instance converter for the JSON-backed columns: tax lists, addresses, photo lists, template,
     * history, and an item's tax and discount. Money-to-cents and the due-type and tax-type
     * parsers are called statically on EntityJsonConverter instead.
     */
    public final EntityJsonConverter converters = new EntityJsonConverter();
    /**
     * Database that every statement, cursor and transaction in this class goes through.
     */
    public final RoomDatabase database;
    /**
     * Writes whole invoice rows. Because its statement is INSERT OR REPLACE, saving an invoice
     * whose id conflicts with an existing row replaces that row instead of throwing.
     */
    public final EntityInsertionAdapter<DbInvoice> invoiceInsertAdapter;
    /**
     * Used by both upsertDocumentClient and insertDocumentClient, so both of them replace on
     * conflict.
     */
    public final EntityInsertionAdapter<DbDocumentClient> clientInsertAdapter;
    /**
     * Writes the legal-entity row attached to a document, keyed by docId.
     */
    public final EntityInsertionAdapter<DbDocumentLegalEntity> legalEntityInsertAdapter;
    /**
     * Writes one line item per call; a document's items are separate rows that share a docId.
     */
    public final EntityInsertionAdapter<DbDocumentItem> itemInsertAdapter;
    /**
     * Shared statement run by deleteDocumentItems, bound with the document key on each call.
     */
    public final DeleteDocumentItemsQuery deleteByIdAdapter;
    /**
     * Shared statement run by deleteDocumentLegalEntity.
     */
    public final DeleteDocumentLegalEntitiesQuery deleteByDocIdAdapter;
    /**
     * Shared statement run by deleteDocumentClient.
     */
    public final DeleteDocumentClientsQuery deleteByNumberAdapter;
    /**
     * Shared statement run by getDocumentCount, which binds a number and a docId and returns the
     * changed-row count.
     */
    public final DeleteDocumentClientLinkQuery updateFieldAdapter;
    /**
     * Shared statement run by updateSyncTime with a time and a docId.
     */
    public final UpdateInvoiceTimestampQuery updateFieldByIdAdapter;

    /**
     * Builds the four insertion adapters as anonymous classes, so their bind methods can reach
     * this instance's converters through InvoiceDaoImpl.this. It then builds the shared statements
     * the update and delete methods acquire and release.
     */
    public InvoiceDaoImpl(RoomDatabase __db) {
        this.database = __db;
        invoiceInsertAdapter = new EntityInsertionAdapter<DbInvoice>(__db) {
            @Override
            public final String createQuery() {
                // The column order here fixes the parameter positions used in bind: id is 1,
                // accounting_entity_id is 2, and history is 34. A new column has to be added to
                // this list, given another placeholder and bound at the matching index, or every
                // later value lands in the wrong column.
                return "INSERT OR REPLACE INTO `invoices` (`id`,`accounting_entity_id`,`currency_code`,`currency_symbol`,`discount_amount`,`discount_input`,`discount_percentage`,`due_date`,`due_type`,`tax_type`,`partial_payments`,`issue_date`,`note`,`number`,`payment_instructions`,`signature`,`paid_state`,`sent_state`,`subtotal_amount`,`tax_included`,`tax_rate`,`taxes`,`terms`,`total_amount`,`shipping_track_number`,`shipping_address`,`shipping_amount`,`photos`,`created_at`,`updated_at`,`archived`,`template`,`uiFormatter`,`history`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statementBinder, DbInvoice entity) {
                // Each nullable column uses the same branch, because bindString on an Android
                // SQLite statement throws when given null, so a null value has to go through
                // bindNull instead.
                if (entity.getId() == null) {
                    statementBinder.bindNull(1);
                } else {
                    statementBinder.bindString(1, entity.getId());
                }
                // Primitive long, so there is no null case; it is the value findLatestDocumentId
                // later reads back by invoice id.
                statementBinder.bindLong(2, entity.getAccountingEntityId());
                if (entity.getCurrencyCode() == null) {
                    statementBinder.bindNull(3);
                } else {
                    statementBinder.bindString(3, entity.getCurrencyCode());
                }
                if (entity.getCurrencySymbol() == null) {
                    statementBinder.bindNull(4);
                } else {
                    statementBinder.bindString(4, entity.getCurrencySymbol());
                }
                // Amounts are stored as the Long that moneyToCents returns; when it returns null
                // the column is NULL. The same conversion is used for subtotal, total and
                // shipping, and moneyFromCents reverses it on read.
                Money discountAmount = entity.getDiscountAmount();
                Long moneyToCents = EntityJsonConverter.moneyToCents(discountAmount);
                if (moneyToCents == null) {
                    statementBinder.bindNull(5);
                } else {
                    statementBinder.bindLong(5, moneyToCents.longValue());
                }
                if (entity.getDiscountInput() == null) {
                    statementBinder.bindNull(6);
                } else {
                    statementBinder.bindString(6, entity.getDiscountInput());
                }
                // Stored as a REAL, with no null case, because the getter returns a primitive
                // double.
                statementBinder.bindDouble(7, entity.getDiscountPercentage());
                if (entity.getDueDate() == null) {
                    statementBinder.bindNull(8);
                } else {
                    // The due date is a nullable Long and is unboxed only after the null check.
                    statementBinder.bindLong(8, entity.getDueDate().longValue());
                }
                // DueType and TaxType are stored by name(), so renaming a constant changes the
                // text written here and the text that dueTypeFromString and taxTypeFromString must
                // accept when the row is read back.
                DueType dueType = entity.getDueType();
                String name = dueType != null ? dueType.name() : null;
                if (name == null) {
                    statementBinder.bindNull(9);
                } else {
                    statementBinder.bindString(9, name);
                }
                TaxType taxType = entity.getTaxType();
                String name2 = taxType != null ? taxType.name() : null;
                if (name2 == null) {
                    statementBinder.bindNull(10);
                } else {
                    statementBinder.bindString(10, name2);
                }
                // Booleans are stored as 1 or 0; the readers turn any nonzero integer back into
                // true.
                statementBinder.bindLong(11, entity.isPartialPaymentsAllowed() ? 1L : 0L);
                // Primitive issue date. The BETWEEN range filters and the newest-first ordering
                // used by several queries below run on this column.
                statementBinder.bindLong(12, entity.getIssueDate());
                if (entity.getNote() == null) {
                    statementBinder.bindNull(13);
                } else {
                    statementBinder.bindString(13, entity.getNote());
                }
                if (entity.getNumber() == null) {
                    statementBinder.bindNull(14);
                } else {
                    statementBinder.bindString(14, entity.getNumber());
                }
                if (entity.getPaymentInstructions() == null) {
                    statementBinder.bindNull(15);
                } else {
                    statementBinder.bindString(15, entity.getPaymentInstructions());
                }
                if (entity.getSignature() == null) {
                    statementBinder.bindNull(16);
                } else {
                    statementBinder.bindString(16, entity.getSignature());
                }
                if (entity.getPaidState() == null) {
                    statementBinder.bindNull(17);
                } else {
                    statementBinder.bindString(17, entity.getPaidState());
                }
                // Sent state is stored as text. Queries below compare it to the literals DRAFT and
                // COMPLETED, so these stored names are part of those queries' contract.
                if (entity.getSentState() == null) {
                    statementBinder.bindNull(18);
                } else {
                    CommonDoc.SentState sentState = entity.getSentState();
                    String sentStateName;
                    if (sentState == null) {
                        sentStateName = null;
                    } else {
                        // Each SentState constant maps to its own name. A constant added to
                        // SentState without a case here reaches the default branch and throws
                        // IllegalArgumentException, which fails the whole insert.
                        switch (sentState) {
                            case DRAFT:
                                sentStateName = "DRAFT";
                                break;
                            case COMPLETED:
                                sentStateName = "COMPLETED";
                                break;
                            case SENT:
                                sentStateName = "SENT";
                                break;
                            case VIEWED:
                                sentStateName = "VIEWED";
                                break;
                            case PRINTED:
                                sentStateName = "PRINTED";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + sentState);
                        }
                    }
                    statementBinder.bindString(18, sentStateName);
                }
                // Subtotal goes through the same cent conversion as the discount amount, into
                // subtotal_amount.
                Money subtotal = entity.getSubtotal();
                Long moneyToCents2 = EntityJsonConverter.moneyToCents(subtotal);
                if (moneyToCents2 == null) {
                    statementBinder.bindNull(19);
                } else {
                    statementBinder.bindLong(19, moneyToCents2.longValue());
                }
                // Whether tax is included in the prices, stored as 1 or 0.
                statementBinder.bindLong(20, entity.getTaxIncluded() ? 1L : 0L);
                statementBinder.bindDouble(21, entity.getTaxRate());
                // The tax list is stored as one JSON string; when the converter returns null the
                // column is NULL and taxListFromJson receives null on read.
                String taxListToJson = InvoiceDaoImpl.this.converters.taxListToJson(entity.getTaxes());
                if (taxListToJson == null) {
                    statementBinder.bindNull(22);
                } else {
                    statementBinder.bindString(22, taxListToJson);
                }
                if (entity.getTerms() == null) {
                    statementBinder.bindNull(23);
                } else {
                    statementBinder.bindString(23, entity.getTerms());
                }
                // total_amount holds the cent value of the total. The SUM queries further down add
                // up exactly this column, so their results are in the same units.
                Money total = entity.getTotal();
                Long moneyToCents3 = EntityJsonConverter.moneyToCents(total);
                if (moneyToCents3 == null) {
                    statementBinder.bindNull(24);
                } else {
                    statementBinder.bindLong(24, moneyToCents3.longValue());
                }
                if (entity.getShippingTrackNumber() == null) {
                    statementBinder.bindNull(25);
                } else {
                    statementBinder.bindString(25, entity.getShippingTrackNumber());
                }
                // The shipping address is serialized to JSON by the instance converter and read
                // back with addressFromJson.
                String addressToJson = InvoiceDaoImpl.this.converters.addressToJson(entity.getShippingAddress());
                if (addressToJson == null) {
                    statementBinder.bindNull(26);
                } else {
                    statementBinder.bindString(26, addressToJson);
                }
                Money shippingAmount = entity.getShippingAmount();
                Long moneyToCents4 = EntityJsonConverter.moneyToCents(shippingAmount);
                if (moneyToCents4 == null) {
                    statementBinder.bindNull(27);
                } else {
                    statementBinder.bindLong(27, moneyToCents4.longValue());
                }
                // Photo references are kept as a JSON array of strings in a single column.
                String stringListToJson = InvoiceDaoImpl.this.converters.stringListToJson(entity.getPhotos());
                if (stringListToJson == null) {
                    statementBinder.bindNull(28);
                } else {
                    statementBinder.bindString(28, stringListToJson);
                }
                // created_at decides getLastDocumentNumber and breaks issue-date ties in the
                // ordered queries; updated_at is what loadInvoiceData compares with its time
                // argument.
                statementBinder.bindLong(29, entity.getCreatedAt());
                statementBinder.bindLong(30, entity.getUpdatedAt());
                // Archived flag as 1 or 0. Most read queries below add archived = 0, so archived
                // invoices drop out of those results but stay in the table.
                statementBinder.bindLong(31, entity.getArchived() ? 1L : 0L);
                // The template object is stored as JSON through the instance converter.
                String templateToJson = InvoiceDaoImpl.this.converters.templateToJson(entity.getTemplate());
                if (templateToJson == null) {
                    statementBinder.bindNull(32);
                } else {
                    statementBinder.bindString(32, templateToJson);
                }
                if (entity.getUiFormatter() == null) {
                    statementBinder.bindNull(33);
                } else {
                    UiFormatter uiFormatter = entity.getUiFormatter();
                    String uiFormatterName = null;
                    if (uiFormatter != null) {
                        // The stored name is chosen by ordinal, not by name(). Ordinal 0 writes
                        // US_FORMAT and ordinal 2 writes UK_FORMAT, and uiFormatterFromName reads
                        // the value back by that name. Round trips stay correct only while
                        // UiFormatter declares its constants in this order; any ordinal of 4 or
                        // more throws.
                        switch (uiFormatter.ordinal()) {
                            case 0:
                                uiFormatterName = "US_FORMAT";
                                break;
                            case 1:
                                uiFormatterName = "CANADA_FORMAT";
                                break;
                            case 2:
                                uiFormatterName = "UK_FORMAT";
                                break;
                            case 3:
                                uiFormatterName = "EU_FORMAT";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + uiFormatter);
                        }
                    }
                    statementBinder.bindString(33, uiFormatterName);
                }
                // The document history list is the last parameter, number 34, stored as JSON.
                String docHistoryListToJson = InvoiceDaoImpl.this.converters.docHistoryListToJson(entity.getHistory());
                if (docHistoryListToJson == null) {
                    statementBinder.bindNull(34);
                } else {
                    statementBinder.bindString(34, docHistoryListToJson);
                }
            }
        };
        // Writes the client snapshot attached to a document rather than a row of a clients table;
        // docId ties it to the invoice.
        clientInsertAdapter = new EntityInsertionAdapter<DbDocumentClient>(__db) {
            @Override
            public final String createQuery() {
                // nullif turns a pk of 0 into NULL, so an entity built with pk 0 is not stored
                // under key 0, while a nonzero pk makes REPLACE overwrite the row that already has
                // that key.
                return "INSERT OR REPLACE INTO `document_clients` (`pk`,`clientId`,`docId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statementBinder, DbDocumentClient entity) {
                // pk is bound as a plain long, and the nullif in the SQL deals with the zero case.
                statementBinder.bindLong(1, entity.getPk());
                if (entity.getClientId() == null) {
                    statementBinder.bindNull(2);
                } else {
                    statementBinder.bindString(2, entity.getClientId());
                }
                if (entity.getDocId() == null) {
                    statementBinder.bindNull(3);
                } else {
                    statementBinder.bindString(3, entity.getDocId());
                }
                // Billing and shipping addresses are serialized separately into two JSON columns,
                // each NULL when its converter result is null.
                String addressToJson = InvoiceDaoImpl.this.converters.addressToJson(entity.getBillingAddress());
                if (addressToJson == null) {
                    statementBinder.bindNull(4);
                } else {
                    statementBinder.bindString(4, addressToJson);
                }
                String addressToJson2 = InvoiceDaoImpl.this.converters.addressToJson(entity.getShippingAddress());
                if (addressToJson2 == null) {
                    statementBinder.bindNull(5);
                } else {
                    statementBinder.bindString(5, addressToJson2);
                }
                if (entity.getEmail() == null) {
                    statementBinder.bindNull(6);
                } else {
                    statementBinder.bindString(6, entity.getEmail());
                }
                if (entity.getMobilePhone() == null) {
                    statementBinder.bindNull(7);
                } else {
                    statementBinder.bindString(7, entity.getMobilePhone());
                }
                if (entity.getName() == null) {
                    statementBinder.bindNull(8);
                } else {
                    statementBinder.bindString(8, entity.getName());
                }
                if (entity.getNote() == null) {
                    statementBinder.bindNull(9);
                } else {
                    statementBinder.bindString(9, entity.getNote());
                }
                if (entity.getPhone() == null) {
                    statementBinder.bindNull(10);
                } else {
                    statementBinder.bindString(10, entity.getPhone());
                }
            }
        };
        legalEntityInsertAdapter = new EntityInsertionAdapter<DbDocumentLegalEntity>(__db) {
            @Override
            public final String createQuery() {
                // Same nullif handling of pk as the client statement; column 13 is a boolean flag
                // stored as 1 or 0.
                return "INSERT OR REPLACE INTO `document_legal_entities` (`pk`,`docId`,`legalName`,`email`,`taxNumber`,`noteForClients`,`phone`,`website`,`logo`,`signature`,`address`,`legalEntityId`,`disableStripePaymentLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statementBinder, DbDocumentLegalEntity entity) {
                // pk 0 becomes NULL in the SQL through nullif.
                statementBinder.bindLong(1, entity.getPk());
                if (entity.getDocId() == null) {
                    statementBinder.bindNull(2);
                } else {
                    statementBinder.bindString(2, entity.getDocId());
                }
                if (entity.getLegalName() == null) {
                    statementBinder.bindNull(3);
                } else {
                    statementBinder.bindString(3, entity.getLegalName());
                }
                if (entity.getEmail() == null) {
                    statementBinder.bindNull(4);
                } else {
                    statementBinder.bindString(4, entity.getEmail());
                }
                if (entity.getTaxNumber() == null) {
                    statementBinder.bindNull(5);
                } else {
                    statementBinder.bindString(5, entity.getTaxNumber());
                }
                if (entity.getNoteForClients() == null) {
                    statementBinder.bindNull(6);
                } else {
                    statementBinder.bindString(6, entity.getNoteForClients());
                }
                if (entity.getPhone() == null) {
                    statementBinder.bindNull(7);
                } else {
                    statementBinder.bindString(7, entity.getPhone());
                }
                if (entity.getWebsite() == null) {
                    statementBinder.bindNull(8);
                } else {
                    statementBinder.bindString(8, entity.getWebsite());
                }
                if (entity.getLogo() == null) {
                    statementBinder.bindNull(9);
                } else {
                    statementBinder.bindString(9, entity.getLogo());
                }
                if (entity.getSignature() == null) {
                    statementBinder.bindNull(10);
                } else {
                    statementBinder.bindString(10, entity.getSignature());
                }
                // The legal entity's address is a single JSON column read back by addressFromJson
                // in fillLegalEntities.
                String addressToJson = InvoiceDaoImpl.this.converters.addressToJson(entity.getAddress());
                if (addressToJson == null) {
                    statementBinder.bindNull(11);
                } else {
                    statementBinder.bindString(11, addressToJson);
                }
                if (entity.getLegalEntityId() == null) {
                    statementBinder.bindNull(12);
                } else {
                    statementBinder.bindString(12, entity.getLegalEntityId());
                }
                // The flag is a primitive boolean, stored as 1 or 0, and fillLegalEntities treats
                // any nonzero value as true.
                statementBinder.bindLong(13, entity.getDisableStripePaymentLink() ? 1L : 0L);
            }
        };
        itemInsertAdapter = new EntityInsertionAdapter<DbDocumentItem>(__db) {
            @Override
            public final String createQuery() {
                // order is an SQL keyword, so it has to stay backquoted here and in the SELECT
                // used by fillItems.
                return "INSERT OR REPLACE INTO `document_items` (`pk`,`itemName`,`docId`,`total`,`subtotal`,`taxAmount`,`price`,`qty`,`isTaxable`,`tax`,`discount`,`order`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statementBinder, DbDocumentItem entity) {
                statementBinder.bindLong(1, entity.getPk());
                if (entity.getItemName() == null) {
                    statementBinder.bindNull(2);
                } else {
                    statementBinder.bindString(2, entity.getItemName());
                }
                if (entity.getDocId() == null) {
                    statementBinder.bindNull(3);
                } else {
                    statementBinder.bindString(3, entity.getDocId());
                }
                // All four item amounts (total, subtotal, tax amount and price) are stored as cent
                // longs by the same null-aware conversion.
                Money total = entity.getTotal();
                Long moneyToCents = EntityJsonConverter.moneyToCents(total);
                if (moneyToCents == null) {
                    statementBinder.bindNull(4);
                } else {
                    statementBinder.bindLong(4, moneyToCents.longValue());
                }
                Money subtotal = entity.getSubtotal();
                Long moneyToCents2 = EntityJsonConverter.moneyToCents(subtotal);
                if (moneyToCents2 == null) {
                    statementBinder.bindNull(5);
                } else {
                    statementBinder.bindLong(5, moneyToCents2.longValue());
                }
                Money taxAmount = entity.getTaxAmount();
                Long moneyToCents3 = EntityJsonConverter.moneyToCents(taxAmount);
                if (moneyToCents3 == null) {
                    statementBinder.bindNull(6);
                } else {
                    statementBinder.bindLong(6, moneyToCents3.longValue());
                }
                Money price = entity.getPrice();
                Long moneyToCents4 = EntityJsonConverter.moneyToCents(price);
                if (moneyToCents4 == null) {
                    statementBinder.bindNull(7);
                } else {
                    statementBinder.bindLong(7, moneyToCents4.longValue());
                }
                // Quantity is a REAL, so fractional quantities are kept.
                statementBinder.bindDouble(8, entity.getQty());
                statementBinder.bindLong(9, entity.isTaxable() ? 1L : 0L);
                // The item's tax and discount objects are each stored as JSON, NULL when the
                // converter returns null.
                String taxToJson = InvoiceDaoImpl.this.converters.taxToJson(entity.getTax());
                if (taxToJson == null) {
                    statementBinder.bindNull(10);
                } else {
                    statementBinder.bindString(10, taxToJson);
                }
                String discountToJson = InvoiceDaoImpl.this.converters.discountToJson(entity.getDiscount());
                if (discountToJson == null) {
                    statementBinder.bindNull(11);
                } else {
                    statementBinder.bindString(11, discountToJson);
                }
                // Position of the item within its document. The rows are stored with it, but
                // fillItems does not sort by it.
                statementBinder.bindLong(12, entity.getOrder());
                if (entity.getDescription() == null) {
                    statementBinder.bindNull(13);
                } else {
                    statementBinder.bindString(13, entity.getDescription());
                }
            }
        };
        new DeleteInvoiceQuery(__db);
        deleteByIdAdapter = new DeleteDocumentItemsQuery(__db);
        deleteByDocIdAdapter = new DeleteDocumentLegalEntitiesQuery(__db);
        deleteByNumberAdapter = new DeleteDocumentClientsQuery(__db);
        new DeleteInvoicesInDateRangeQuery(__db);
        updateFieldAdapter = new DeleteDocumentClientLinkQuery(__db);
        updateFieldByIdAdapter = new UpdateInvoiceTimestampQuery(__db);
    }

    /**
     * Turns a stored sent-as-text formatter name back into the enum; this is the inverse of the
     * ordinal-based switch in the invoice adapter. Null gives null. For example "UK_FORMAT" gives
     * UK_FORMAT, while "uk_format" or any other unknown string throws IllegalArgumentException,
     * because a String switch matches exactly.
     */
    public static UiFormatter uiFormatterFromName(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "EU_FORMAT":
                return UiFormatter.EU_FORMAT;
            case "CANADA_FORMAT":
                return UiFormatter.CANADA_FORMAT;
            case "UK_FORMAT":
                return UiFormatter.UK_FORMAT;
            case "US_FORMAT":
                return UiFormatter.US_FORMAT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(name));
        }
    }

    /**
     * Turns stored sent_state text back into a SentState constant. A null string gives null; any
     * text other than the five written by the insert adapter throws, which aborts the read that is
     * building the invoice.
     */
    public static CommonDoc.SentState sentStateFromName(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "VIEWED":
                return CommonDoc.SentState.VIEWED;
            case "SENT":
                return CommonDoc.SentState.SENT;
            case "DRAFT":
                return CommonDoc.SentState.DRAFT;
            case "PRINTED":
                return CommonDoc.SentState.PRINTED;
            case "COMPLETED":
                return CommonDoc.SentState.COMPLETED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(name));
        }
    }

    /**
     * Counts every invoice row, archived ones included, since the query has no filter.
     */
    @Override
    public final int countInvoices() {
        // Queries come from Room's pool, so every path has to release them, which the finally
        // block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM invoices", 0);
        RoomDatabase roomDatabase = this.database;
        // Room check that rejects this blocking read when it is made from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            // count(*) without GROUP BY always yields one row, so the 0 fallback only covers a
            // cursor that has no first row.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Runs the base-class numbering logic in one transaction. If it throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back anything it wrote, so a
     * half-finished number update is never committed.
     */
    @Override
    public final String nextDocumentNumber() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            String result = super.nextDocumentNumber();
            roomDatabase.setTransactionSuccessful();
            return result;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Inserts or replaces one invoice row and returns the row id that insertAndReturnId reports
     * for the written row.
     */
    @Override
    public final long upsertInvoice(DbInvoice invoice) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.invoiceInsertAdapter.insertAndReturnId(invoice);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes one document-client row in its own transaction and returns its row id.
     */
    @Override
    public final long upsertDocumentClient(DbDocumentClient client) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.clientInsertAdapter.insertAndReturnId(client);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Identical to upsertDocumentClient: same adapter, same INSERT OR REPLACE statement, same
     * transaction handling.
     */
    @Override
    public final long insertDocumentClient(DbDocumentClient client) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.clientInsertAdapter.insertAndReturnId(client);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes one legal-entity row in its own transaction; a pk of 0 gets a key picked by the
     * database through nullif.
     */
    @Override
    public final long upsertDocumentLegalEntity(DbDocumentLegalEntity legalEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.legalEntityInsertAdapter.insertAndReturnId(legalEntity);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes a single line item. Callers saving many items call this once per item, and each call
     * opens its own transaction.
     */
    @Override
    public final long upsertDocumentItem(DbDocumentItem item) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.itemInsertAdapter.insertAndReturnId(item);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Wraps the base-class save of an InvoiceData in one transaction, so the invoice and its
     * related rows are committed together or, if anything throws, rolled back together.
     */
    @Override
    public final void saveInvoiceData(InvoiceData invoiceData) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            super.saveInvoiceData(invoiceData);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Builds a search over non-archived invoices but does not run it; the returned mapper receives
     * the bound query, the database and the five table names the query depends on.
     */
    @Override
    public final InvoiceDataMapper getInvoiceDocument(String question) {
        // An invoice matches when an item name or a client name is LIKE the term, or when its
        // number starts with the term. For "INV" the number test becomes LIKE 'INV%', but the name
        // tests use the raw term, so they match the whole name (case-insensitively for ASCII)
        // unless the caller includes wildcards. Results are newest issue date first, with ties
        // broken by created_at.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND ((id IN (SELECT docId FROM document_items WHERE itemName LIKE ?) OR id IN (SELECT docId FROM document_clients WHERE name LIKE ?)) OR number LIKE (?||'%')) ORDER BY issue_date DESC, created_at DESC", 3);
        // The same term is bound to all three placeholders. A null term binds NULL everywhere;
        // every LIKE against NULL is not true, so no row matches.
        if (question == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, question);
        }
        if (question == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, question);
        }
        if (question == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, question);
        }
        // The five table names cover every table the mapped results read from, including payments,
        // which the search itself never mentions.
        return new InvoiceDataMapper(this, acquire, this.database, new String[]{"document_clients", "document_legal_entities", "document_items", "payments", "invoices"});
    }

    /**
     * Runs the base-class saving of a client's documents inside one transaction, with the same
     * roll-back-on-throw behaviour as saveInvoiceData.
     */
    @Override
    public final void saveClientDocuments(Client client) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            super.saveClientDocuments(client);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Runs the shared timestamp statement with time as parameter 1 and docId as parameter 2. The
     * statement is acquired and bound before the transaction starts and released in finally, so a
     * failing update still returns it to the shared statement.
     */
    @Override
    public final void updateSyncTime(long time, String docId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        UpdateInvoiceTimestampQuery updateInvoiceTimestampQuery = this.updateFieldByIdAdapter;
        SupportSQLiteStatement acquire = updateInvoiceTimestampQuery.acquire();
        acquire.bindLong(1, time);
        if (docId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, docId);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            updateInvoiceTimestampQuery.release(acquire);
        }
    }

    /**
     * Lists each distinct currency code and symbol pair found in any invoice, archived ones
     * included. One code stored with two different symbols yields two Currency entries, and NULL
     * values come through as nulls.
     */
    @Override
    public final ArrayList getPendingDocuments() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT distinct currency_code as code, currency_symbol as symbol FROM invoices", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String code = query.isNull(0) ? null : query.getString(0);
                String symbol = query.isNull(1) ? null : query.getString(1);
                arrayList.add(new Currency(code, symbol));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Fills clientsMap, keyed by document id, with the document_clients row for each key. The map
     * must arrive with its keys already present, because only rows whose docId is a key are
     * stored. When two rows share a docId, the one read later overwrites the earlier one. Keys
     * with no row keep whatever value they had, which is null as the readers below build the map.
     */
    public final void fillClients(ArrayMap<String, DbDocumentClient> clientsMap) {
        EntityJsonConverter entityJsonConverter = this.converters;
        // An empty map needs no query; returning early also avoids building an IN () clause with
        // no placeholders.
        if (clientsMap.isEmpty()) {
            return;
        }
        // larger maps are queried in chunks of at most 999 keys
        if (clientsMap.size() > 999) {
            // Above 999 keys the map is split into chunks of at most 999 keys, the usual SQLite
            // limit on bound variables per statement. For 2500 keys the recursion runs three
            // queries, of 999, 999 and 502 keys. A map of exactly 999 keys skips this branch and
            // uses one query.
            ArrayMap<String, DbDocumentClient> chunk = new ArrayMap<>(999);
            int size = clientsMap.size();
            int index = 0;
            int chunkSize = 0;
            while (true) {
                if (index >= size) {
                    // Flushes the last, partly filled chunk; when the size is an exact multiple of
                    // 999 the chunk is empty and nothing more is queried.
                    if (chunkSize > 0) {
                        fillClients(chunk);
                        clientsMap.putAll((java.util.Map) chunk);
                        return;
                    }
                    return;
                }
                // Only the key is copied, with a null value, because the recursive call replaces
                // the chunk's values, and putAll then copies the results back into the full map.
                chunk.put(clientsMap.keyAt(index), null);
                chunkSize++;
                index++;
                // A full chunk is queried at once and merged back, and a fresh map starts the next
                // chunk.
                if (chunkSize == 999) {
                    fillClients(chunk);
                    clientsMap.putAll((java.util.Map) chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
        } else {
            // The column order in this SELECT is what the fixed indices 0 to 9 in the constructor
            // call below rely on.
            StringBuilder newBuilder = new StringBuilder("SELECT `pk`,`clientId`,`docId`,`billingAddress`,`shippingAddress`,`email`,`mobilePhone`,`name`,`note`,`phone` FROM `document_clients` WHERE `docId` IN (");
            java.util.Set<String> keySet = clientsMap.keySet();
            int keyCount = keySet.size();
            // Adds one placeholder per key, so three keys give IN (?,?,?); the query is then
            // acquired with the same argument count.
            StringUtil.appendPlaceholders(newBuilder, keyCount);
            newBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newBuilder.toString(), keyCount);
            Iterator it = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator keyIterator = it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                // A null key is bound as NULL, which no docId equals in SQL, so it never matches a
                // row.
                if (key == null) {
                    acquire.bindNull(argIndex);
                } else {
                    acquire.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // If the result somehow lacks a docId column, the method returns with the map
                // values left untouched.
                int columnIndex = CursorUtil.getColumnIndex(query, "docId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    String string = query.getString(columnIndex);
                    // Rows for documents that are not keys in this map are skipped. The client's
                    // addresses are parsed back from JSON while building the entity.
                    if (clientsMap.containsKey(string)) {
                        clientsMap.put(string, new DbDocumentClient(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), entityJsonConverter.addressFromJson(query.isNull(3) ? null : query.getString(3)), entityJsonConverter.addressFromJson(query.isNull(4) ? null : query.getString(4)), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8), query.isNull(9) ? null : query.getString(9)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Appends each matching document_items row to the list stored under its docId. The caller must
     * create an empty list for every key beforehand; keys whose value is null are skipped. Items
     * are appended in the order the database returns them, not sorted by their order column.
     */
    public final void fillItems(ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap) {
        EntityJsonConverter entityJsonConverter = this.converters;
        // No keys means no query.
        if (itemsMap.isEmpty()) {
            return;
        }
        // larger maps are queried in chunks of at most 999 keys
        if (itemsMap.size() > 999) {
            // Same 999-key chunking as fillClients. Here the chunk holds the caller's list
            // objects, so rows appended during the recursive call land directly in the original
            // map's lists, and no putAll is needed afterwards.
            ArrayMap<String, ArrayList<DbDocumentItem>> chunk = new ArrayMap<>(999);
            int size = itemsMap.size();
            int index = 0;
            int chunkSize = 0;
            while (true) {
                if (index >= size) {
                    if (chunkSize > 0) {
                        fillItems(chunk);
                        return;
                    }
                    return;
                }
                // The value is the caller's own list, not a copy, so filling it in the chunk fills
                // it in the full map as well.
                chunk.put(itemsMap.keyAt(index), itemsMap.valueAt(index));
                chunkSize++;
                index++;
                if (chunkSize == 999) {
                    fillItems(chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
        } else {
            // Indices 0 to 12 used when building DbDocumentItem follow this column order.
            StringBuilder newBuilder = new StringBuilder("SELECT `pk`,`itemName`,`docId`,`total`,`subtotal`,`taxAmount`,`price`,`qty`,`isTaxable`,`tax`,`discount`,`order`,`description` FROM `document_items` WHERE `docId` IN (");
            java.util.Set<String> keySet = itemsMap.keySet();
            int keyCount = keySet.size();
            // One placeholder per document id, matching the argument count the query is acquired
            // with.
            StringUtil.appendPlaceholders(newBuilder, keyCount);
            newBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newBuilder.toString(), keyCount);
            Iterator it = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator keyIterator = it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    acquire.bindNull(argIndex);
                } else {
                    acquire.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // The docId column position selects which list each row belongs to; if the column
                // is absent the method stops and the lists stay empty.
                int columnIndex = CursorUtil.getColumnIndex(query, "docId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    // getOrDefault returns the list prepared for that document, or null for a
                    // docId that is not a key, in which case the row is dropped.
                    ArrayList<DbDocumentItem> orDefault = itemsMap.getOrDefault(query.getString(columnIndex), null);
                    if (orDefault != null) {
                        // Amounts come back from cents through moneyFromCents, isTaxable is
                        // nonzero-as-true, and the tax and discount JSON is parsed back into
                        // objects.
                        orDefault.add(new DbDocumentItem(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), EntityJsonConverter.moneyFromCents(query.isNull(3) ? null : Long.valueOf(query.getLong(3))), EntityJsonConverter.moneyFromCents(query.isNull(4) ? null : Long.valueOf(query.getLong(4))), EntityJsonConverter.moneyFromCents(query.isNull(5) ? null : Long.valueOf(query.getLong(5))), EntityJsonConverter.moneyFromCents(query.isNull(6) ? null : Long.valueOf(query.getLong(6))), query.getDouble(7), query.getInt(8) != 0, entityJsonConverter.taxFromJson(query.isNull(9) ? null : query.getString(9)), entityJsonConverter.discountFromJson(query.isNull(10) ? null : query.getString(10)), query.getInt(11), query.isNull(12) ? null : query.getString(12)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills legalEntitiesMap, keyed by document id, with one legal-entity row per key. It works
     * like fillClients: keys must already exist, a later row for the same docId overwrites an
     * earlier one, and keys with no row keep their existing value.
     */
    public final void fillLegalEntities(ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap) {
        // An empty map returns without a query.
        if (legalEntitiesMap.isEmpty()) {
            return;
        }
        // larger maps are queried in chunks of at most 999 keys
        if (legalEntitiesMap.size() > 999) {
            // Chunks of at most 999 keys, merged back with putAll after each recursive call, as in
            // fillClients.
            ArrayMap<String, DbDocumentLegalEntity> chunk = new ArrayMap<>(999);
            int size = legalEntitiesMap.size();
            int index = 0;
            int chunkSize = 0;
            while (true) {
                if (index >= size) {
                    if (chunkSize > 0) {
                        fillLegalEntities(chunk);
                        legalEntitiesMap.putAll((java.util.Map) chunk);
                        return;
                    }
                    return;
                }
                // Keys only; the recursive call fills the values, which putAll then copies into
                // the full map.
                chunk.put(legalEntitiesMap.keyAt(index), null);
                chunkSize++;
                index++;
                if (chunkSize == 999) {
                    fillLegalEntities(chunk);
                    legalEntitiesMap.putAll((java.util.Map) chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
        } else {
            // Indices 0 to 12 in the constructor call below follow this column order.
            StringBuilder newBuilder = new StringBuilder("SELECT `pk`,`docId`,`legalName`,`email`,`taxNumber`,`noteForClients`,`phone`,`website`,`logo`,`signature`,`address`,`legalEntityId`,`disableStripePaymentLink` FROM `document_legal_entities` WHERE `docId` IN (");
            java.util.Set<String> keySet = legalEntitiesMap.keySet();
            int keyCount = keySet.size();
            // Placeholders are generated to match the number of keys bound below.
            StringUtil.appendPlaceholders(newBuilder, keyCount);
            newBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newBuilder.toString(), keyCount);
            Iterator it = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator keyIterator = it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    acquire.bindNull(argIndex);
                } else {
                    acquire.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // If there is no docId column, the method stops and the map values are left as
                // they are.
                int columnIndex = CursorUtil.getColumnIndex(query, "docId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    String string = query.getString(columnIndex);
                    // Only documents already in the map are filled; the address JSON is parsed and
                    // the final column becomes a boolean through nonzero-as-true.
                    if (legalEntitiesMap.containsKey(string)) {
                        legalEntitiesMap.put(string, new DbDocumentLegalEntity(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8), query.isNull(9) ? null : query.getString(9), this.converters.addressFromJson(query.isNull(10) ? null : query.getString(10)), query.isNull(11) ? null : query.getString(11), query.getInt(12) != 0));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Appends payments to the list stored under their invoiceId. The caller must put an empty list
     * under every invoice id first; a payment whose invoiceId has no list is ignored. The type
     * name is parsed strictly, so an unknown name fails the whole read.
     */
    public final void fillPayments(ArrayMap<String, ArrayList<DbPayment>> paymentsMap) {
        // No invoice ids means no query.
        if (paymentsMap.isEmpty()) {
            return;
        }
        // larger maps are queried in chunks of at most 999 keys
        if (paymentsMap.size() > 999) {
            // Same list-sharing chunking as fillItems: the chunk holds the caller's lists, so
            // payments added by the recursive call show up in the full map.
            ArrayMap<String, ArrayList<DbPayment>> chunk = new ArrayMap<>(999);
            int size = paymentsMap.size();
            int index = 0;
            int chunkSize = 0;
            while (true) {
                if (index >= size) {
                    if (chunkSize > 0) {
                        fillPayments(chunk);
                        return;
                    }
                    return;
                }
                // Copies the caller's list reference for this invoice into the chunk.
                chunk.put(paymentsMap.keyAt(index), paymentsMap.valueAt(index));
                chunkSize++;
                index++;
                if (chunkSize == 999) {
                    fillPayments(chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
        } else {
            // Payments are matched on invoiceId, not docId; indices 0 to 5 below follow this
            // column order.
            StringBuilder newBuilder = new StringBuilder("SELECT `id`,`invoiceId`,`amount`,`type`,`createdAt`,`updatedAt` FROM `payments` WHERE `invoiceId` IN (");
            java.util.Set<String> keySet = paymentsMap.keySet();
            int keyCount = keySet.size();
            // One placeholder per invoice id.
            StringUtil.appendPlaceholders(newBuilder, keyCount);
            newBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newBuilder.toString(), keyCount);
            Iterator it = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator keyIterator = it;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    acquire.bindNull(argIndex);
                } else {
                    acquire.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // Looks up the invoiceId column; if it is missing the method returns with all
                // lists left empty.
                int columnIndex = CursorUtil.getColumnIndex(query, "invoiceId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    ArrayList<DbPayment> orDefault = paymentsMap.getOrDefault(query.getString(columnIndex), null);
                    if (orDefault != null) {
                        String id = query.isNull(0) ? null : query.getString(0);
                        String invoiceId = query.isNull(1) ? null : query.getString(1);
                        Money amount = EntityJsonConverter.moneyFromCents(query.isNull(2) ? null : Long.valueOf(query.getLong(2)));
                        // Maps the stored text to PaymentMethodType by exact name. A null string
                        // leaves type null, and any other unrecognised name throws
                        // IllegalArgumentException.
                        String typeName = query.getString(3);
                        PaymentMethodType type = null;
                        if (typeName != null) {
                            switch (typeName) {
                                case "STRIPE":
                                    type = PaymentMethodType.STRIPE;
                                    break;
                                case "PAY_PAL":
                                    type = PaymentMethodType.PAY_PAL;
                                    break;
                                case "CARD":
                                    type = PaymentMethodType.CARD;
                                    break;
                                case "CASH":
                                    type = PaymentMethodType.CASH;
                                    break;
                                case "CHECK":
                                    type = PaymentMethodType.CHECK;
                                    break;
                                case "OTHER":
                                    type = PaymentMethodType.OTHER;
                                    break;
                                case "BANK_ACCOUNT":
                                    type = PaymentMethodType.BANK_ACCOUNT;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(typeName));
                            }
                        }
                        // created and updated times are read as plain longs in columns 4 and 5,
                        // with no null handling.
                        orDefault.add(new DbPayment(id, invoiceId, amount, type, query.getLong(4), query.getLong(5)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Runs the shared statement held by updateFieldAdapter with number as parameter 1 and docId as
     * parameter 2, and returns how many rows it changed, as executeUpdateDelete reports. The count
     * is taken inside a transaction that is committed before returning.
     */
    @Override
    public final int getDocumentCount(String number, String docId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteDocumentClientLinkQuery deleteDocumentClientLinkQuery = this.updateFieldAdapter;
        SupportSQLiteStatement acquire = deleteDocumentClientLinkQuery.acquire();
        if (number == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, number);
        }
        if (docId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, docId);
        }
        roomDatabase.beginTransaction();
        try {
            // The changed-row count is captured before committing so it can be returned after the
            // finally block ends the transaction.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            deleteDocumentClientLinkQuery.release(acquire);
        }
    }

    /**
     * Runs the shared statement held by deleteByNumberAdapter for one docId inside its own
     * transaction; a null docId is bound as NULL.
     */
    @Override
    public final void deleteDocumentClient(String docId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteDocumentClientsQuery deleteDocumentClientsQuery = this.deleteByNumberAdapter;
        SupportSQLiteStatement acquire = deleteDocumentClientsQuery.acquire();
        if (docId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, docId);
        }
        roomDatabase.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether any row was
            // removed.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteDocumentClientsQuery.release(acquire);
        }
    }

    /**
     * Runs the shared statement held by deleteByIdAdapter with the given key, in its own
     * transaction, and releases the statement in finally.
     */
    @Override
    public final void deleteDocumentItems(String docNumber) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteDocumentItemsQuery deleteDocumentItemsQuery = this.deleteByIdAdapter;
        SupportSQLiteStatement acquire = deleteDocumentItemsQuery.acquire();
        if (docNumber == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, docNumber);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteDocumentItemsQuery.release(acquire);
        }
    }

    /**
     * Runs the shared statement held by deleteByDocIdAdapter for one docId, in its own
     * transaction.
     */
    @Override
    public final void deleteDocumentLegalEntity(String docId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteDocumentLegalEntitiesQuery deleteDocumentLegalEntitiesQuery = this.deleteByDocIdAdapter;
        SupportSQLiteStatement acquire = deleteDocumentLegalEntitiesQuery.acquire();
        if (docId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, docId);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            deleteDocumentLegalEntitiesQuery.release(acquire);
        }
    }

    /**
     * Returns the number of every non-archived invoice, in no guaranteed order. A NULL number is
     * added to the list as null rather than skipped.
     */
    @Override
    public final ArrayList getAllDocumentNumbers() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT number FROM invoices WHERE archived = 0", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Looks up the accounting_entity_id of the invoice whose id equals the argument. It returns
     * null when no row matches or the column is NULL, so the boxed Long lets callers tell "absent"
     * from 0.
     */
    @Override
    public final Long findLatestDocumentId(String docNumber) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT accounting_entity_id FROM invoices WHERE id = ?", 1);
        if (docNumber == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, docNumber);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() && !query.isNull(0) ? Long.valueOf(query.getLong(0)) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Loads every invoice, archived ones included, as InvoiceData with its client, legal entity,
     * items and payments. It runs in a transaction so that the invoice cursor and the four related
     * queries read the same committed state.
     */
    @Override
    public final ArrayList getUnsyncedIds() {
        EntityJsonConverter entityJsonConverter = this.converters;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Passing true lets DBUtil return an in-memory copy of the result, which this method
            // scans twice.
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                // Column positions are looked up by name once, before any row is read;
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, instead of reading the wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                // Four maps keyed by invoice id. The single-value maps start with null values, and
                // the list maps start with empty lists that the fill methods append to.
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                // First pass: register each invoice id in all four maps, without building invoices
                // yet.
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    // The check keeps a list that is already there for a repeated id, rather than
                    // replacing it with a new empty one.
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second pass can use moveToNext from the
                // start.
                query.moveToPosition(-1);
                // Each fill call runs one IN query per 999 ids, so four related lookups cost a
                // handful of queries instead of four per invoice.
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                // The result is sized from the row count, which the first pass already walked.
                ArrayList arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    // Second pass: the same conversions the adapter applied, reversed. Cents
                    // become Money, names become enums, and JSON becomes objects.
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    String currencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    // sent_state is handed over without an isNull check; sentStateFromName returns
                    // null for null and throws for unknown text.
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    // Parsed by name, the reverse of the adapter's ordinal-based mapping.
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    // The client and legal entity stay null when the fill step found no row for
                    // this id.
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    // Falls back to an empty list so InvoiceData never receives a null item list,
                    // even if the id was missing from the map.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    arrayList.add(new InvoiceData(invoice, client, legalEntity, items, payments));
                }
                // Marks the read-only transaction successful before returning; endTransaction in
                // the outer finally then commits it.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Adds up total_amount, in stored cents, for non-archived invoices in one currency whose
     * issue_date is within the range.
     */
    @Override
    public final long upsertNumberSequence(long startDate, String currencyCode, long endDate) {
        // BETWEEN includes both ends: with start 100 and end 200, invoices issued at 100 and at
        // 200 both count. A null currency binds NULL, which equals nothing, so no rows are summed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND issue_date BETWEEN ? AND ? AND currency_code=?", 3);
        acquire.bindLong(1, startDate);
        acquire.bindLong(2, endDate);
        if (currencyCode == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            // An aggregate always returns one row. SUM over no matching rows is SQL NULL, which
            // this code reads with getLong and no isNull check.
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Total of total_amount for all non-archived invoices in one currency, with no date
     * restriction.
     */
    @Override
    public final long countInvoicesByClient(String currencyCode) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND currency_code=?", 1);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the ids of invoices still in DRAFT or COMPLETED state that have a document_clients
     * row whose clientId matches. Invoices in SENT, VIEWED or PRINTED state are left out.
     */
    @Override
    public final ArrayList getDocumentsForClient(String clientId) {
        // EXISTS stops at the first matching client row, so an invoice with several matching
        // client rows is still listed only once.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM invoices i WHERE sent_state in ('DRAFT', 'COMPLETED') AND EXISTS (SELECT 1 FROM document_clients dc WHERE dc.clientId = ? AND dc.docId = i.id)", 1);
        if (clientId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, clientId);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Loads one invoice with its related rows, or returns null when no invoice has that id. The
     * invoice id is bound with bindString, with no null branch.
     */
    @Override
    public final InvoiceData getInvoiceData(String invoiceId) {
        EntityJsonConverter entityJsonConverter = this.converters;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE id = ?", 1);
        acquire.bindString(1, invoiceId);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The same two-pass approach as the list readers, over a cursor expected to hold at
            // most one row.
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                // Registers the matched id in the four maps so the fill methods load only this
                // invoice's related rows.
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                // Rewinds the cursor after the registering pass; moveToFirst below then selects
                // the single row.
                query.moveToPosition(-1);
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                InvoiceData invoiceData;
                // Only the first row is mapped. If several rows shared the id, the rest would be
                // ignored.
                if (query.moveToFirst()) {
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    String currencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    // The client and legal entity can be null; items and payments fall back to
                    // empty lists below.
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    invoiceData = new InvoiceData(invoice, client, legalEntity, items, payments);
                } else {
                    // No matching row: the transaction is still marked successful and null is
                    // returned.
                    invoiceData = null;
                }
                roomDatabase.setTransactionSuccessful();
                return invoiceData;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Loads non-archived invoices issued between the two times, both ends included, with their
     * related rows, in one transaction. No ORDER BY is given, so the order is whatever the
     * database returns.
     */
    @Override
    public final ArrayList getInvoicesBetween(long startDate, long endDate) {
        EntityJsonConverter entityJsonConverter = this.converters;
        // Both bounds are inclusive, so a range of 100 to 200 picks up invoices issued at exactly
        // 100 and at exactly 200.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND issue_date BETWEEN ? AND ?", 2);
        acquire.bindLong(1, startDate);
        acquire.bindLong(2, endDate);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // In-memory copy allowed, as in the other two-pass readers.
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                // Ids from the date-filtered rows only, so related rows are loaded for these
                // invoices alone.
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                // Rewinds after collecting ids so the second loop sees every row.
                query.moveToPosition(-1);
                // Fills all four maps before the second pass; the second pass only reads from
                // them.
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                ArrayList arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    String currencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    arrayList.add(new InvoiceData(invoice, client, legalEntity, items, payments));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Loads non-archived invoices of one currency issued in an inclusive date range, each with its
     * client, legal entity, items and payments.
     */
    @Override
    public final ArrayList getInvoicesByClientAndDate(long startDate, String currencyCode, long endDate) {
        EntityJsonConverter entityJsonConverter = this.converters;
        // The parameter order differs from the method signature: currency is 1, start is 2 and end
        // is 3. A null currency matches nothing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND currency_code = ? AND issue_date BETWEEN ? AND ?", 3);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        acquire.bindLong(2, startDate);
        acquire.bindLong(3, endDate);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                query.moveToPosition(-1);
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                ArrayList arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    // Named rowCurrencyCode because Java does not allow a local variable to reuse
                    // the name of the currencyCode parameter.
                    String rowCurrencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, rowCurrencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    arrayList.add(new InvoiceData(invoice, client, legalEntity, items, payments));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Loads every non-archived invoice with its related rows, in database order, inside one
     * transaction.
     */
    @Override
    public final ArrayList getAllInvoiceData() {
        EntityJsonConverter entityJsonConverter = this.converters;
        // Only the archived filter; there is no date or currency restriction.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                // Collects the ids of every non-archived invoice for the related-row lookups.
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                // Rewinds before the fills and the second pass.
                query.moveToPosition(-1);
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                ArrayList arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    String currencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    arrayList.add(new InvoiceData(invoice, client, legalEntity, items, payments));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Suspending read of invoices changed after the given time, run through Room's coroutine
     * support. The returned Object is either the result or Kotlin's suspension marker, as with any
     * suspend function called from Java.
     */
    @Override
    public final Object loadInvoiceData(long time, kotlin.coroutines.Continuation continuation) {
        // The comparison is strict: for time 1000, an invoice with updated_at 1000 is excluded and
        // one with 1001 is included. Archived invoices are not filtered out.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE updated_at > ?", 1);
        acquire.bindLong(1, time);
        // true runs InvoiceListCall inside a transaction; the new CancellationSignal lets Room
        // cancel the database work if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new InvoiceListCall(this, acquire), continuation);
    }

    /**
     * Builds, without running, a query for non-archived invoices in one currency, newest issue
     * date first with ties broken by created_at, and hands it to an InvoiceCursorMapper along with
     * the database and the five related table names.
     */
    @Override
    public final InvoiceCursorMapper findDocumentByNumber(String currencyCode) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND currency_code=? ORDER BY issue_date DESC, created_at DESC", 1);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        return new InvoiceCursorMapper(this, acquire, this.database, new String[]{"document_clients", "document_legal_entities", "document_items", "payments", "invoices"});
    }

    /**
     * Builds, without running, a newest-first query over all non-archived invoices and wraps it in
     * an InvoiceDataReader with the table names it depends on.
     */
    @Override
    public final InvoiceDataReader getDocumentSettings() {
        return new InvoiceDataReader(this, RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 ORDER BY issue_date DESC, created_at DESC", 0), this.database, new String[]{"document_clients", "document_legal_entities", "document_items", "payments", "invoices"});
    }

    /**
     * Same reader type as getDocumentSettings, restricted to one currency and an inclusive
     * issue-date range; parameters are bound as currency, then start, then end.
     */
    @Override
    public final InvoiceDataReader getInvoiceSummary(long startDate, String currencyCode, long endDate) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND currency_code=? AND issue_date BETWEEN ? AND ? ORDER BY issue_date DESC, created_at DESC", 3);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        acquire.bindLong(2, startDate);
        acquire.bindLong(3, endDate);
        return new InvoiceDataReader(this, acquire, this.database, new String[]{"document_clients", "document_legal_entities", "document_items", "payments", "invoices"});
    }

    /**
     * Wraps a newest-first, inclusive issue-date query over non-archived invoices of any currency
     * in an InvoiceDataLoader; the query is not run here.
     */
    @Override
    public final InvoiceDataLoader getInvoiceTotals(long startDate, long endDate) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND issue_date BETWEEN ? AND ? ORDER BY issue_date DESC, created_at DESC", 2);
        acquire.bindLong(1, startDate);
        acquire.bindLong(2, endDate);
        return new InvoiceDataLoader(this, acquire, this.database, new String[]{"document_clients", "document_legal_entities", "document_items", "payments", "invoices"});
    }

    /**
     * Returns the number of the invoice with the latest created_at, or null when the table is
     * empty or that number is NULL. Archived invoices are included.
     */
    @Override
    public final String getLastDocumentNumber() {
        // When the table is empty the subquery gives NULL, and created_at = NULL matches no row.
        // When several rows share the maximum created_at, the first one the cursor returns is
        // used.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT number FROM invoices WHERE created_at=(SELECT MAX(created_at) FROM invoices)", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() && !query.isNull(0) ? query.getString(0) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Loads non-archived invoices whose sent state is not DRAFT, each with its related rows,
     * inside one transaction.
     */
    @Override
    public final ArrayList getUnsyncedInvoices() {
        EntityJsonConverter entityJsonConverter = this.converters;
        // A NULL sent_state makes != 'DRAFT' NULL rather than true, so such rows are excluded
        // along with the drafts.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE archived = 0 AND sent_state != 'DRAFT'", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int accountingEntityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accounting_entity_id");
                int currencyCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_code");
                int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(query, "currency_symbol");
                int discountAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_amount");
                int discountInputIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_input");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(query, "discount_percentage");
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "due_date");
                int dueTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "due_type");
                int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_type");
                int partialPaymentsIndex = CursorUtil.getColumnIndexOrThrow(query, "partial_payments");
                int issueDateIndex = CursorUtil.getColumnIndexOrThrow(query, "issue_date");
                int noteIndex = CursorUtil.getColumnIndexOrThrow(query, "note");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(query, "number");
                int paymentInstructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "payment_instructions");
                int signatureIndex = CursorUtil.getColumnIndexOrThrow(query, "signature");
                int paidStateIndex = CursorUtil.getColumnIndexOrThrow(query, "paid_state");
                int sentStateIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_state");
                int subtotalIndex = CursorUtil.getColumnIndexOrThrow(query, "subtotal_amount");
                int taxIncludedIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_included");
                int taxRateIndex = CursorUtil.getColumnIndexOrThrow(query, "tax_rate");
                int taxesIndex = CursorUtil.getColumnIndexOrThrow(query, "taxes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(query, "terms");
                int totalIndex = CursorUtil.getColumnIndexOrThrow(query, "total_amount");
                int shippingTrackNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_track_number");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_address");
                int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(query, "shipping_amount");
                int photosIndex = CursorUtil.getColumnIndexOrThrow(query, "photos");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int archivedIndex = CursorUtil.getColumnIndexOrThrow(query, "archived");
                int templateIndex = CursorUtil.getColumnIndexOrThrow(query, "template");
                int uiFormatterIndex = CursorUtil.getColumnIndexOrThrow(query, "uiFormatter");
                int historyIndex = CursorUtil.getColumnIndexOrThrow(query, "history");
                ArrayMap<String, DbDocumentClient> clientsMap = new ArrayMap<>();
                ArrayMap<String, DbDocumentLegalEntity> legalEntitiesMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbDocumentItem>> itemsMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<DbPayment>> paymentsMap = new ArrayMap<>();
                // Collects the ids of the non-draft invoices for the four related-row lookups.
                while (query.moveToNext()) {
                    clientsMap.put(query.getString(idIndex), null);
                    legalEntitiesMap.put(query.getString(idIndex), null);
                    String itemsKey = query.getString(idIndex);
                    if (itemsMap.getOrDefault(itemsKey, null) == null) {
                        itemsMap.put(itemsKey, new ArrayList<>());
                    }
                    String paymentsKey = query.getString(idIndex);
                    if (paymentsMap.getOrDefault(paymentsKey, null) == null) {
                        paymentsMap.put(paymentsKey, new ArrayList<>());
                    }
                }
                // Rewinds to the start so the mapping loop sees every row again.
                query.moveToPosition(-1);
                fillClients(clientsMap);
                fillLegalEntities(legalEntitiesMap);
                fillItems(itemsMap);
                fillPayments(paymentsMap);
                ArrayList arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                    long accountingEntityId = query.getLong(accountingEntityIdIndex);
                    String currencyCode = query.isNull(currencyCodeIndex) ? null : query.getString(currencyCodeIndex);
                    String currencySymbol = query.isNull(currencySymbolIndex) ? null : query.getString(currencySymbolIndex);
                    Money discountAmount = EntityJsonConverter.moneyFromCents(query.isNull(discountAmountIndex) ? null : Long.valueOf(query.getLong(discountAmountIndex)));
                    String discountInput = query.isNull(discountInputIndex) ? null : query.getString(discountInputIndex);
                    double discountPercentage = query.getDouble(discountPercentageIndex);
                    Long dueDate = query.isNull(dueDateIndex) ? null : Long.valueOf(query.getLong(dueDateIndex));
                    DueType dueType = EntityJsonConverter.dueTypeFromString(query.isNull(dueTypeIndex) ? null : query.getString(dueTypeIndex));
                    TaxType taxType = EntityJsonConverter.taxTypeFromString(query.isNull(taxTypeIndex) ? null : query.getString(taxTypeIndex));
                    boolean partialPayments = query.getInt(partialPaymentsIndex) != 0;
                    long issueDate = query.getLong(issueDateIndex);
                    String note = query.isNull(noteIndex) ? null : query.getString(noteIndex);
                    String number = query.isNull(numberIndex) ? null : query.getString(numberIndex);
                    String paymentInstructions = query.isNull(paymentInstructionsIndex) ? null : query.getString(paymentInstructionsIndex);
                    String signature = query.isNull(signatureIndex) ? null : query.getString(signatureIndex);
                    String paidState = query.isNull(paidStateIndex) ? null : query.getString(paidStateIndex);
                    CommonDoc.SentState sentState = sentStateFromName(query.getString(sentStateIndex));
                    Money subtotal = EntityJsonConverter.moneyFromCents(query.isNull(subtotalIndex) ? null : Long.valueOf(query.getLong(subtotalIndex)));
                    boolean taxIncluded = query.getInt(taxIncludedIndex) != 0;
                    double taxRate = query.getDouble(taxRateIndex);
                    List<Tax> taxes = entityJsonConverter.taxListFromJson(query.isNull(taxesIndex) ? null : query.getString(taxesIndex));
                    String terms = query.isNull(termsIndex) ? null : query.getString(termsIndex);
                    Money total = EntityJsonConverter.moneyFromCents(query.isNull(totalIndex) ? null : Long.valueOf(query.getLong(totalIndex)));
                    String shippingTrackNumber = query.isNull(shippingTrackNumberIndex) ? null : query.getString(shippingTrackNumberIndex);
                    Address shippingAddress = entityJsonConverter.addressFromJson(query.isNull(shippingAddressIndex) ? null : query.getString(shippingAddressIndex));
                    Money shippingAmount = EntityJsonConverter.moneyFromCents(query.isNull(shippingAmountIndex) ? null : Long.valueOf(query.getLong(shippingAmountIndex)));
                    List<String> photos = entityJsonConverter.stringListFromJson(query.isNull(photosIndex) ? null : query.getString(photosIndex));
                    long createdAt = query.getLong(createdAtIndex);
                    long updatedAt = query.getLong(updatedAtIndex);
                    boolean archived = query.getInt(archivedIndex) != 0;
                    Template template = entityJsonConverter.templateFromJson(query.isNull(templateIndex) ? null : query.getString(templateIndex));
                    UiFormatter uiFormatter = uiFormatterFromName(query.getString(uiFormatterIndex));
                    List<DocHistory> history = entityJsonConverter.docHistoryListFromJson(query.isNull(historyIndex) ? null : query.getString(historyIndex));
                    DbInvoice invoice = new DbInvoice(id, accountingEntityId, currencyCode, currencySymbol, discountAmount, discountInput, discountPercentage, dueDate, dueType, taxType, partialPayments, issueDate, note, number, paymentInstructions, signature, paidState, sentState, subtotal, taxIncluded, taxRate, taxes, terms, total, shippingTrackNumber, shippingAddress, shippingAmount, photos, createdAt, updatedAt, archived, template, uiFormatter, history);
                    DbDocumentClient client = clientsMap.getOrDefault(query.getString(idIndex), null);
                    DbDocumentLegalEntity legalEntity = legalEntitiesMap.getOrDefault(query.getString(idIndex), null);
                    ArrayList<DbDocumentItem> items = itemsMap.getOrDefault(query.getString(idIndex), null);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ArrayList<DbPayment> payments = paymentsMap.getOrDefault(query.getString(idIndex), null);
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    arrayList.add(new InvoiceData(invoice, client, legalEntity, items, payments));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Sums total_amount, in stored cents, over non-archived invoices of one currency, issued in
     * the inclusive range, whose payments add up to at least the total. Invoices without payments
     * have a NULL payment sum, which fails the comparison, so they are not counted.
     */
    @Override
    public final long insertInvoice(long startDate, String currencyCode, long endDate) {
        // Example: a total of 10000 with payments of 4000 and 6000 gives a sum of 10000, which is
        // at least 10000, so it is counted. A single payment of 9999 is not enough.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND issue_date BETWEEN ? AND ? AND currency_code=? AND (SELECT SUM(amount) FROM payments WHERE payments.invoiceId=invoices.id) >= invoices.total_amount", 3);
        acquire.bindLong(1, startDate);
        acquire.bindLong(2, endDate);
        if (currencyCode == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            // The one aggregate row is read with getLong; the 0 branch applies only to a cursor
            // with no row.
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same fully-paid rule as insertInvoice, applied to every non-archived invoice of one currency
     * regardless of issue date.
     */
    @Override
    public final long countItemsByInvoice(String currencyCode) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND currency_code=? AND (SELECT SUM(amount) FROM payments WHERE payments.invoiceId=invoices.id) >= invoices.total_amount", 1);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Sums total_amount for non-archived invoices of one currency, issued in the inclusive range,
     * that are not fully paid.
     */
    @Override
    public final long updateInvoice(long startDate, String currencyCode, long endDate) {
        // The COUNT(*) = 0 branch is needed because an invoice without payments has a NULL
        // SUM(amount), and NULL < total is not true. Without that branch, invoices with no
        // payments at all would be left out of the unpaid total.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND issue_date BETWEEN ? AND ? AND currency_code=? AND ((SELECT COUNT(*) FROM payments WHERE payments.invoiceId=invoices.id) = 0 OR (SELECT SUM(amount) FROM payments WHERE payments.invoiceId=invoices.id) < invoices.total_amount)", 3);
        acquire.bindLong(1, startDate);
        acquire.bindLong(2, endDate);
        if (currencyCode == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Unpaid-or-partly-paid total for one currency across all dates, using the same COUNT and SUM
     * test as updateInvoice.
     */
    @Override
    public final long countDocumentsByClient(String currencyCode) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT SUM(total_amount) FROM invoices WHERE archived = 0 AND currency_code=? AND ((SELECT COUNT(*) FROM payments WHERE payments.invoiceId=invoices.id) = 0 OR (SELECT SUM(amount) FROM payments WHERE payments.invoiceId=invoices.id) < invoices.total_amount)", 1);
        if (currencyCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, currencyCode);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0L;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports whether a different non-archived invoice already uses this number. The current
     * document is excluded through id != docId, so checking an invoice against its own number
     * gives false.
     */
    @Override
    public final boolean existsDocument(String number, String docId) {
        // number = NULL is never true in SQL, so a null number always yields false.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM invoices WHERE number=? AND id != ? AND archived = 0)", 2);
        if (number == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, number);
        }
        // docId is bound with bindString and has no null branch, unlike number.
        acquire.bindString(2, docId);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            boolean z = false;
            // EXISTS returns exactly one row holding 0 or 1, and any nonzero value is read as
            // true.
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
