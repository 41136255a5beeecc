/*
 * Implements the Room database that holds the search_selectContact table at schema version 2. It
 * builds the open helper that creates, validates and migrates the table, tracks that table for
 * change notifications, and hands out one lazily created DAO. Room calls createOpenHelper and
 * createInvalidationTracker while it builds the database. When the database opens, the delegate's
 * onOpen stores the handle and starts the tracker before user callbacks run. clearAllTables
 * empties the table and compacts the file, and getAutoMigrations supplies the step from version 1
 * to 2 that the version number requires.
 */
package com.vivo.space.forum.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.push.data.SupportDbUtils;
import app.push.data.TableDiffFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SelectContactDb_Impl extends SelectContactDb {
    /**
     * Volatile, so that a DAO published by one thread inside the synchronized block is seen fully
     * built by threads that take the unlocked fast path.
     */
    private volatile SelectContactDaoImpl _selectContactDao;

    @Override
    public SearchContactDao getContactDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads that both saw null from building two DAOs.
        if (_selectContactDao != null) {
            return _selectContactDao;
        } else {
            synchronized(this) {
                if(_selectContactDao == null) {
                    _selectContactDao = new SelectContactDaoImpl(this);
                }
                return _selectContactDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM below do blocking
        // disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so it is all or nothing; if
            // setTransactionSuccessful is not reached, endTransaction rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `search_selectContact`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a FULL WAL checkpoint is run through SupportDbUtils.
            // VACUUM runs only when that helper returns false, since SQLite refuses VACUUM inside
            // an open transaction.
            if (!SupportDbUtils.isInTransactionAfterQuery(db, "PRAGMA wal_checkpoint(FULL)")) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: the table has no FTS shadow tables and no views depend on it, so
        // only search_selectContact is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_selectContact");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 is the schema version; a file still at version 1 goes through the
        // migration returned by getAutoMigrations.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column definitions must agree with onValidateSchema, which checks the NOT
                // NULL flags, the primary key and the DEFAULT values null and ''.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_selectContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_tid` TEXT NOT NULL, `_img` TEXT NOT NULL, `_name` TEXT NOT NULL, `_type` INTEGER NOT NULL, `_date` INTEGER NOT NULL, `_designationTypeIcon` INTEGER DEFAULT null, `_designationName` TEXT NOT NULL DEFAULT '', `_vivoNum` TEXT NOT NULL DEFAULT '')");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored under id 42 must equal the first hash passed to
                // RoomOpenHelper below. Room compares the two on open to tell whether the file
                // matches this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b7490250a8d2c169ba50d0530d04e30')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_selectContact`");
                // Callbacks are told about the destructive migration after the table is dropped.
                // mCallbacks is null-checked because it may be null when no callbacks were
                // registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker initialised before the
                // callbacks run, so a callback that queries or observes the table sees a working
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Describes the expected shape of the table column by column. The Column arguments
                // are the name, the SQL type, the not-null flag, the primary key position (1 for
                // id, 0 otherwise), the default value and the origin.
                final HashMap<String, TableInfo.Column> _columnsSearchSelectContact = new HashMap(9);
                _columnsSearchSelectContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_tid", new TableInfo.Column("_tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_img", new TableInfo.Column("_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_name", new TableInfo.Column("_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_type", new TableInfo.Column("_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_date", new TableInfo.Column("_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // _designationTypeIcon is the only nullable column, with default null, matching
                // its definition in createAllTables.
                _columnsSearchSelectContact.put("_designationTypeIcon", new TableInfo.Column("_designationTypeIcon", "INTEGER", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_designationName", new TableInfo.Column("_designationName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchSelectContact.put("_vivoNum", new TableInfo.Column("_vivoNum", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSelectContact = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSearchSelectContact = new HashSet(0);
                final TableInfo _infoSearchSelectContact = new TableInfo("search_selectContact", _columnsSearchSelectContact, _foreignKeysSearchSelectContact, _indicesSearchSelectContact);
                // TableInfo.read inspects the table as it exists in the opened file; any
                // difference in columns, foreign keys or indices makes equals return false.
                final TableInfo _existingSearchSelectContact = TableInfo.read(db, "search_selectContact");
                if (!_infoSearchSelectContact.equals(_existingSearchSelectContact)) {
                    // A false result carries text built from the expected and found table
                    // descriptions, and Room treats it as a schema mismatch.
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference(
                            "search_selectContact(com.vivo.space.forum.db.SelectContactEntity).\n Expected:\n",
                            _infoSearchSelectContact, "\n Found:\n", _existingSearchSelectContact));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b7490250a8d2c169ba50d0530d04e30", "8e93616a8520f4e3c3c7a815c8596f09");
        // The helper is built from the configuration's context and file name with the callback
        // above, using the open-helper factory the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpec) {
        // The single migration covers version 1 to 2, matching the delegate version; the spec map
        // argument is not used.
        return Arrays.asList(new Migration[]{new SearchSelectContactMigration(1, 2)});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the map passed to getAutoMigrations may
        // be empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // SearchContactDao is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(SearchContactDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
