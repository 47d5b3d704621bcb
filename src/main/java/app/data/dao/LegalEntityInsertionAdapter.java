/*
 * Writes a DbLegalEntity into the legal_entities table as one row of 24 columns. Room calls
 * createQuery for the SQL and bind for each entity, which fills the placeholders in column order.
 * Plain strings and numbers go in directly, booleans as 1 or 0, the tax type by enum name and the
 * UI formatter by a fixed string per ordinal. Address, tax, template, payment options and currency
 * are stored as JSON produced through the DAO's EntityJsonConverter and its Moshi instance.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivotor.invoices.data.db.Database;
import com.mivotor.invoices.data.db.entities.DbLegalEntity;
import com.mivotor.invoices.data.entities.PaymentOptions;
import com.mivotor.invoices.data.entities.TaxType;

import app.di.AppUtils;
import app.format.UiFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import saldo.utils.entities.Currency;

public final class LegalEntityInsertionAdapter extends EntityInsertionAdapter {
        /**
         * Holds the owning DAO rather than a converter; bind reaches the EntityJsonConverter and
         * its Moshi instance through the DAO's converters field.
         */
        public final LegalEntityDaoImpl converters;

        public LegalEntityInsertionAdapter(LegalEntityDaoImpl dao, Database database) {
            super(database);
            this.converters = dao;
        }

        /**
         * INSERT OR REPLACE removes any existing row that clashes with the new one on a unique or
         * primary key and inserts the new one, so saving an entity again updates it instead of
         * failing.
         */
        @Override // androidx.room.EntityInsertionAdapter
        public final String createQuery() {
            // The 24 column names and 24 placeholders must stay in the same order as the bind
            // indexes 1 to 24 below.
            return "INSERT OR REPLACE INTO `legal_entities` (`id`,`accountingEntityId`,`address`,`legalName`,`email`,`logo`,`phone`,`signature`,`website`,`taxNumber`,`noteForClients`,`taxType`,`taxIncluded`,`tax`,`paymentOptions`,`template`,`uiFormatter`,`currency`,`industryGroup`,`industryName`,`productDescription`,`createdAt`,`updatedAt`,`archived`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override // androidx.room.EntityInsertionAdapter
        public final void bind(SupportSQLiteStatement statement, Object value) {
            // Any value that is not a DbLegalEntity makes this cast throw ClassCastException.
            DbLegalEntity legalEntity = (DbLegalEntity) value;
            String id = legalEntity.getId();
            if (id == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, id);
            }
            statement.bindLong(2, legalEntity.getAccountingEntityId());
            LegalEntityDaoImpl dao = this.converters;
            // The address is stored as JSON text; a null from the converter becomes SQL NULL in
            // column 3.
            String addressToJson = dao.converters.addressToJson(legalEntity.getAddress());
            if (addressToJson == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, addressToJson);
            }
            String legalName = legalEntity.getLegalName();
            if (legalName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, legalName);
            }
            String email = legalEntity.getEmail();
            if (email == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, email);
            }
            String logo = legalEntity.getLogo();
            if (logo == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, logo);
            }
            String phone = legalEntity.getPhone();
            if (phone == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, phone);
            }
            String signature = legalEntity.getSignature();
            if (signature == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, signature);
            }
            String website = legalEntity.getWebsite();
            if (website == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, website);
            }
            String taxNumber = legalEntity.getTaxNumber();
            if (taxNumber == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, taxNumber);
            }
            String noteForClients = legalEntity.getNoteForClients();
            if (noteForClients == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, noteForClients);
            }

            TaxType taxType = legalEntity.getTaxType();
            String currencyJson = null;
            // The tax type is stored by its enum constant name, so renaming a constant leaves
            // older rows holding a name that no longer matches any constant.
            String name = taxType != null ? taxType.name() : null;
            if (name == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, name);
            }
            // taxIncluded becomes 1 or 0, the integer form the loader reads back with != 0.
            statement.bindLong(13, legalEntity.getTaxIncluded() ? 1L : 0L);
            String taxToJson = dao.converters.taxToJson(legalEntity.getTax());
            if (taxToJson == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, taxToJson);
            }
            PaymentOptions paymentOptions = legalEntity.getPaymentOptions();
            Moshi moshi = dao.converters.moshi;
            String json = null;
            // Payment options are serialised with a Moshi adapter obtained here; a serialisation
            // failure is logged and leaves json null, so the row is still written, with NULL in
            // column 15, instead of the insert failing.
            if (paymentOptions != null) {
                try {
                    JsonAdapter adapter = moshi.adapter(PaymentOptions.class, Util.NO_ANNOTATIONS, null);
                    json = adapter.toJson(paymentOptions);
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }
            if (json == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, json);
            }
            String templateToJson = dao.converters.templateToJson(legalEntity.getTemplate());
            if (templateToJson == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, templateToJson);
            }
            if (legalEntity.getUiFormatter() == null) {
                statement.bindNull(17);
            } else {
                UiFormatter uiFormatter = legalEntity.getUiFormatter();
                String formatterName = null;
                if (uiFormatter != null) {
                    // The stored string is chosen by the constant's position, e.g. ordinal 2
                    // writes UK_FORMAT; reordering the UiFormatter constants changes what gets
                    // stored, and an ordinal above 3 throws and aborts the bind.
                    int ordinal = uiFormatter.ordinal();
                    if (ordinal == 0) {
                        formatterName = "US_FORMAT";
                    } else if (ordinal == 1) {
                        formatterName = "CANADA_FORMAT";
                    } else if (ordinal == 2) {
                        formatterName = "UK_FORMAT";
                    } else {
                        if (ordinal != 3) {
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + uiFormatter);
                        }
                        formatterName = "EU_FORMAT";
                    }
                }
                statement.bindString(17, formatterName);
            }
            Currency currency = legalEntity.getCurrency();
            // Currency follows the same rule as payment options: a failure is logged and column 18
            // is left NULL.
            if (currency != null) {
                try {
                    JsonAdapter currencyAdapter = moshi.adapter(Currency.class, Util.NO_ANNOTATIONS, null);
                    currencyJson = currencyAdapter.toJson(currency);
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }
            if (currencyJson == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, currencyJson);
            }
            if (legalEntity.getIndustryGroup() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, legalEntity.getIndustryGroup());
            }
            if (legalEntity.getIndustryName() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, legalEntity.getIndustryName());
            }
            if (legalEntity.getProductDescription() == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, legalEntity.getProductDescription());
            }
            // createdAt and updatedAt are written as plain longs, and archived as 1 or 0.
            statement.bindLong(22, legalEntity.getCreatedAt());
            statement.bindLong(23, legalEntity.getUpdatedAt());
            statement.bindLong(24, legalEntity.getArchived() ? 1L : 0L);
        }

}
