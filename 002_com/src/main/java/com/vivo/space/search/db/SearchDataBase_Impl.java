/*
 * Supplies Room with what it needs to open the search database at schema version 2. It provides an
 * open helper whose delegate creates the search_history table, validates an existing one against
 * the expected columns and passes lifecycle events on to registered callbacks. It also provides an
 * invalidation tracker over that table and the DAO, which is created lazily. searchHistoryDao
 * returns one shared SearchHistoryDao_Impl to every caller, and clearAllTables empties the history
 * and then compacts the file.
 */
package com.vivo.space.search.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of SearchDataBase (the project builds without annotation processing, so it
 * is kept here in the form Room generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDataBase_Impl extends SearchDataBase {
    // Volatile, so the double-checked lazy creation in searchHistoryDao hands other threads a
    // fully constructed DAO.
    private volatile SearchHistoryDao searchHistoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 2 is the version the helper opens or upgrades to. The two strings after the delegate
        // are the current and legacy identity hashes, which RoomOpenHelper compares with the one
        // stored in room_master_table on open.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // search_words is the primary key, so each word has one row and searching it again
                // replaces that row rather than adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`search_words` TEXT NOT NULL, `search_time` INTEGER NOT NULL, PRIMARY KEY(`search_words`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity under row id 42, so that a later open can tell
                // whether the file matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c3e8a9b2d4c6e8f0a1b3c5d7e9f21')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Used for a destructive migration. Only the history table is dropped, and then
                // each registered callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `search_history`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is started on it and before
                // callbacks run, so both work on the database that is open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Room's step before a migration: FTS sync triggers are removed, so the migration
                // does not run with them in place.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Expected shape: search_words is TEXT NOT NULL at primary key position 1, and
                // search_time is INTEGER NOT NULL and not part of the key (0). There are no
                // foreign keys or indices. Any difference in the table read back fails validation,
                // and both descriptions go into the message.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                columns.put("search_words", new TableInfo.Column("search_words", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("search_time", new TableInfo.Column("search_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("search_history", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "search_history");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(searchhistory.SearchHistoryEntity).\n Expected:\n"
                            + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1c3e8a9b2d4c6e8f0a1b3c5d7e9f21", "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks writes to search_history so that observers of queries on it are notified. There
        // are no shadow or view tables to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "search_history");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `search_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the delete has committed. A full WAL checkpoint and then VACUUM shrink
            // the file, and VACUUM is skipped when an outer transaction is still open, because
            // SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // The DAO reports an empty converter list.
        typeConverters.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return typeConverters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Room runs no automatic migrations for this database.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // A fast path without a lock once the DAO exists. The synchronized re-check stops two
        // threads from each creating one.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        }
        synchronized (this) {
            if (searchHistoryDao == null) {
                searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            return searchHistoryDao;
        }
    }
}
