/*
 * Creates, opens and checks the SQLite schema for three tables (DRatingHistory, DAgent,
 * DDraftMessage), and hands out the DAOs that read and write them. createOpenHelper wraps an
 * anonymous RoomOpenHelper.Delegate that creates, drops, opens and validates those tables, then
 * asks the configured factory for the helper that calls into it. createInvalidationTracker lists
 * the same three table names. The CREATE statements, the tracker list and onValidateSchema
 * therefore have to change together. The two DAO getters build their objects lazily, at most once
 * per database instance, and pass this database to each.
 */
package com.synevik.library.repository.storage.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import roomutil.DBUtil;
import roomutil.TableInfo;
import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import dao.DraftMessageDao;
import dao.RatingHistoryDao;
import dao.AgentDao;
import dao.DraftMessageDao_Impl;
import dao.RatingHistoryDao_Impl;

public final class HcSdkDatabase_Impl extends HcSdkDatabase {

    /**
     * Zero, used both as the start index of the callback loops and as the initial capacity of the
     * tracker maps.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Volatile so that a DAO built under the lock in a getter is seen fully constructed by threads
     * that read the field without locking; null until the first getter call.
     */
    public volatile RatingHistoryDao primaryDao;
    public volatile DraftMessageDao secondaryDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no shadow tables and no views, so both maps stay empty; the tracker
        // watches only the three table names passed after them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(DEFAULT_INDEX);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(DEFAULT_INDEX);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DRatingHistory",
                "DAgent", "DDraftMessage");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the single schema version that createAllTables, dropAllTables and
        // onValidateSchema all describe.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // IF NOT EXISTS lets this run without failing when some tables already
                        // exist; no table declares indices or foreign keys, which matches the
                        // empty sets built in onValidateSchema.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `DRatingHistory` (`id` INTEGER NOT NULL, `article` INTEGER NOT NULL, `type` INTEGER NOT NULL, `customer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `DAgent` (`id` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `role` TEXT NOT NULL, `fullName` TEXT NOT NULL, `locale` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // text is the only column in the schema without NOT NULL, so a draft may
                        // store null text; its validation entry below uses false for the same
                        // reason.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `DDraftMessage` (`chatId` INTEGER NOT NULL, `text` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`chatId`))");
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The stored identity hash is the same string passed as the first hash to
                        // RoomOpenHelper below, and the two must be kept equal when the schema
                        // changes; INSERT OR REPLACE on the fixed id 42 keeps a single row however
                        // often this runs.
                        _db.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eba3890e1e522a08832abce0f44d7ff0')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // Only the three data tables are dropped, and room_master_table stays; IF
                        // EXISTS avoids a failure when a table was never created.
                        _db.execSQL("DROP TABLE IF EXISTS `DRatingHistory`");
                        _db.execSQL("DROP TABLE IF EXISTS `DAgent`");
                        _db.execSQL("DROP TABLE IF EXISTS `DDraftMessage`");
                        if (mCallbacks != null) {
                            final int _size = mCallbacks.size();
                            for (int i = DEFAULT_INDEX; i < _size; i++) {
                                Objects.requireNonNull(mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            final int _size = mCallbacks.size();
                            for (int i = DEFAULT_INDEX; i < _size; i++) {
                                Objects.requireNonNull(mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The connection is stored, and the tracker is set up on it, before any
                        // callback runs, so a callback's onOpen finds both ready.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            final int _size = mCallbacks.size();
                            for (int i = DEFAULT_INDEX; i < _size; i++) {
                                // Callbacks are notified in list order, each with the same open
                                // connection.
                                mCallbacks.get(i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Removes full-text-search sync triggers before a migration runs; none of
                        // the three tables created here is an FTS table.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase _db) {
                        // Expected layout of DRatingHistory, built column by column. The boolean
                        // is true where createAllTables declares NOT NULL, and the fourth argument
                        // is 1 only for the PRIMARY KEY column id, 0 otherwise.
                        final HashMap<String, TableInfo.Column> _columnsDRatingHistory = new HashMap<>(
                                4);
                        _columnsDRatingHistory.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsDRatingHistory.put("article",
                                new TableInfo.Column("article", "INTEGER", true, 0, null, 1));
                        _columnsDRatingHistory.put("type",
                                new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                        _columnsDRatingHistory.put("customer",
                                new TableInfo.Column("customer", "INTEGER", true, 0, null, 1));
                        final HashSet _foreignKeysDRatingHistory = new HashSet<>(
                                0);
                        final HashSet<TableInfo.Index> _indicesDRatingHistory = new HashSet<>(
                                0);
                        final TableInfo _infoDRatingHistory = new TableInfo("DRatingHistory",
                                _columnsDRatingHistory, _foreignKeysDRatingHistory,
                                _indicesDRatingHistory);
                        // Reads the table as it exists in the opened database, for comparison with
                        // the layout just built.
                        final TableInfo _existingDRatingHistory = TableInfo.read(_db,
                                "DRatingHistory");
                        // The first mismatch returns a failed result whose message names the
                        // entity class and prints the expected and found layouts; tables after it
                        // are not checked.
                        if (!_infoDRatingHistory.equals(_existingDRatingHistory)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "DRatingHistory(com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory).\n"
                                            + " Expected:\n" + _infoDRatingHistory + "\n"
                                            + " Found:\n" + _existingDRatingHistory);
                        }
                        // The same pattern applies to DAgent's eight columns: all are NOT NULL, id
                        // is the only key column, and flags such as isOnline are stored as
                        // INTEGER.
                        final HashMap<String, TableInfo.Column> _columnsDAgent = new HashMap<>(
                                8);
                        _columnsDAgent.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsDAgent.put("avatar",
                                new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                        _columnsDAgent.put("role",
                                new TableInfo.Column("role", "TEXT", true, 0, null, 1));
                        _columnsDAgent.put("fullName",
                                new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                        _columnsDAgent.put("locale",
                                new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
                        _columnsDAgent.put("isOnline",
                                new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
                        _columnsDAgent.put("isDisabled",
                                new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, 1));
                        _columnsDAgent.put("isVisible",
                                new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                        final HashSet _foreignKeysDAgent = new HashSet<>(
                                0);
                        final HashSet<TableInfo.Index> _indicesDAgent = new HashSet<>(
                                0);
                        final TableInfo _infoDAgent = new TableInfo("DAgent", _columnsDAgent,
                                _foreignKeysDAgent, _indicesDAgent);
                        final TableInfo _existingDAgent = TableInfo.read(_db,
                                "DAgent");
                        if (!_infoDAgent.equals(_existingDAgent)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "DAgent(com.synevik.library.repository.storage.database.models.chat.agents.DAgent).\n"
                                            + " Expected:\n" + _infoDAgent + "\n" + " Found:\n"
                                            + _existingDAgent);
                        }
                        // chatId is the key here, so there is at most one row per chatId value;
                        // text is the one column marked false, matching its nullable definition.
                        final HashMap<String, TableInfo.Column> _columnsDDraftMessage = new HashMap<>(
                                3);
                        _columnsDDraftMessage.put("chatId",
                                new TableInfo.Column("chatId", "INTEGER", true, 1, null, 1));
                        _columnsDDraftMessage.put("text",
                                new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                        _columnsDDraftMessage.put("timestamp",
                                new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                        final HashSet _foreignKeysDDraftMessage = new HashSet<>(
                                0);
                        final HashSet<TableInfo.Index> _indicesDDraftMessage = new HashSet<>(
                                0);
                        final TableInfo _infoDDraftMessage = new TableInfo("DDraftMessage",
                                _columnsDDraftMessage, _foreignKeysDDraftMessage,
                                _indicesDDraftMessage);
                        final TableInfo _existingDDraftMessage = TableInfo.read(_db,
                                "DDraftMessage");
                        if (!_infoDDraftMessage.equals(_existingDDraftMessage)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "DDraftMessage(com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage).\n"
                                            + " Expected:\n" + _infoDDraftMessage + "\n"
                                            + " Found:\n" + _existingDDraftMessage);
                        }
                        // Reached only when all three tables matched; a passing result carries a
                        // null message.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "eba3890e1e522a08832abce0f44d7ff0",
                "cbc5370270587f39bfb338aec45637ca");
        // A null context stops here with IllegalArgumentException before any helper is made; the
        // name is passed on unchecked.
        final Context _context = config.context;
        final String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException(
                    "Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                _context, _name, _openCallback, false);
        // The helper comes from the factory in the caller's configuration, wrapping the
        // RoomOpenHelper built above as its callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(
                _sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RatingHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(AgentDao.class, Collections.emptyList());
        _typeConvertersMap.put(DraftMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DraftMessageDao getSecondaryDao() {
        // Double-checked locking. The unlocked read returns at once after the first creation. The
        // second check inside synchronized stops two threads that both saw null from each building
        // an instance.
        if (secondaryDao != null) {
            return secondaryDao;
        } else {
            synchronized (this) {
                if (secondaryDao == null) {
                    secondaryDao = new DraftMessageDao_Impl(this);
                }
                return secondaryDao;
            }
        }
    }

    @Override
    public RatingHistoryDao getPrimaryDao() {
        // Uses the same lazy creation as getSecondaryDao, locked on the same monitor (this).
        if (primaryDao != null) {
            return primaryDao;
        } else {
            synchronized (this) {
                if (primaryDao == null) {
                    primaryDao = new RatingHistoryDao_Impl(this);
                }
                return primaryDao;
            }
        }
    }
}
