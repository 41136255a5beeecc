/*
 * Builds the SQLite database behind the browsing history: one table of tid and timestamp.
 * createOpenHelper supplies the callbacks that create, drop, open and check the schema. On open,
 * the database reference and change tracking are set up before any registered callback runs.
 * clearAllTables empties the table in a transaction, then may compact the file.
 */
package com.vivo.space.forum.db;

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

import app.push.data.SupportDbUtils;
import app.push.data.TableDiffFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding `forum_browsing_content_history_table` at schema version 1; the DAO is created lazily,
 * once per instance.
 */
public final class ForumBrowsingHistoryDatabase_Impl extends ForumBrowsingHistoryDatabase {
    /**
     * volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * DAO.
     */
    private volatile BrowsingHistoryDaoImpl browsingHistoryDao;

    @Override
    public final BrowsingContentHistoryDao getBrowsingContentHistoryDao() {
        // Fast path without locking once the DAO exists.
        if (this.browsingHistoryDao != null) {
            return this.browsingHistoryDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the first check and entering the block.
            if (this.browsingHistoryDao == null) {
                this.browsingHistoryDao = new BrowsingHistoryDaoImpl(this);
            }
            return this.browsingHistoryDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the database was configured to allow main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `forum_browsing_content_history_table`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when the DELETE fails; without setTransactionSuccessful
            // the rows stay.
            super.endTransaction();
            // VACUUM runs only when this helper returns false after the full WAL checkpoint;
            // SQLite cannot VACUUM inside an open transaction.
            if (!SupportDbUtils.isInTransactionAfterQuery(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only this table is watched; there are no shadow tables or views to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "forum_browsing_content_history_table");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version, so a file stored at another version goes through migration
        // handling instead of createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // tid is the primary key, so an insert with REPLACE overwrites the earlier row for
                // the same post and keeps one timestamp per tid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_browsing_content_history_table` (`tid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper reads back on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93f0d085bcdc4e5fb1184773be0e3d05')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Destructive path: the table is dropped and each registered callback is told, so
                // it can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `forum_browsing_content_history_table`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Set before the tracker and callbacks run, so both work on the database that was
                // just opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's FTS sync triggers before migrating; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(2);
                // The arguments are name, type, not-null, primary-key position and default, so tid
                // is non-null and is the first and only key column.
                columns.put("tid", new TableInfo.Column("tid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                TableInfo expected = new TableInfo("forum_browsing_content_history_table", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "forum_browsing_content_history_table");
                // Any column, key or index difference from the expected table fails validation,
                // and the message shows both layouts.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("forum_browsing_content_history_table(com.vivo.space.forum.db.BrowsingContentHistoryEntity).\n Expected:\n", expected, "\n Found:\n", existing));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "93f0d085bcdc4e5fb1184773be0e3d05", "109a1088c21f2441d3b701fa8c79e3f6");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        // The configured factory builds the real helper, named from the configuration, with
        // RoomOpenHelper as its callback.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared for this database.
        return Collections.emptyList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        map.put(BrowsingContentHistoryDao.class, Collections.<Class<?>>emptyList());
        return map;
    }
}
