/*
 * Builds the SQLite database behind the forum network cache. It has two tables: API responses
 * stored by apiName and versionCode, and one directTrans string per tabId. createOpenHelper
 * supplies the callbacks that create, drop, open and validate both tables, and validation stops at
 * the first table that differs. clearAllTables empties both tables in one transaction, so either
 * both are cleared or neither is, and then may compact the file.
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
 * Room database holding `forum_api_cache_table` and `forum_feeds_direct_trans` at schema version
 * 3; the DAO is created lazily, once per instance.
 */
public final class ForumNetApiCacheDatabase_Impl extends ForumNetApiCacheDatabase {
    /**
     * volatile, so the unlocked read on the fast path never sees a partly built DAO.
     */
    private volatile ForumApiCacheDaoImpl apiCacheDao;

    @Override
    public final APICacheDao getApiCacheDao() {
        // Fast path once the DAO exists; later calls return the same instance.
        if (this.apiCacheDao != null) {
            return this.apiCacheDao;
        }
        synchronized (this) {
            // Checked again while holding the lock, since a second thread may have created the DAO
            // after the first check.
            if (this.apiCacheDao == null) {
                this.apiCacheDao = new ForumApiCacheDaoImpl(this);
            }
            return this.apiCacheDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room throws on the main thread unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `forum_api_cache_table`");
            // Both DELETEs share one transaction, so a failure on the second leaves the first
            // table untouched as well.
            writableDatabase.execSQL("DELETE FROM `forum_feeds_direct_trans`");
            super.setTransactionSuccessful();
        } finally {
            // Always closes the transaction; without setTransactionSuccessful both deletes are
            // rolled back.
            super.endTransaction();
            // VACUUM runs only when the helper returns false after the full WAL checkpoint,
            // because SQLite will not VACUUM inside a transaction.
            if (!SupportDbUtils.isInTransactionAfterQuery(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are watched, so a change to either notifies observers of that table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "forum_api_cache_table", "forum_feeds_direct_trans");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 3, so a file stored at an earlier version goes through migration handling
        // instead of createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // id autoincrements and nothing else is unique, so several rows may share one
                // apiName; versionCode falls back to 0 when an insert leaves it out.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_api_cache_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiName` TEXT NOT NULL, `apiContent` TEXT NOT NULL, `versionCode` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL)");
                // tabId is the primary key, so the table holds at most one directTrans per tab.
                db.execSQL("CREATE TABLE IF NOT EXISTS `forum_feeds_direct_trans` (`tabId` TEXT NOT NULL, `directTrans` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tabId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash that later opens check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edd9ef76793b78d2ee6bf4c43fc98d2f')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped before callbacks hear of the destructive migration, so
                // no cached data survives it.
                db.execSQL("DROP TABLE IF EXISTS `forum_api_cache_table`");
                db.execSQL("DROP TABLE IF EXISTS `forum_feeds_direct_trans`");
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
                        // Each callback's onCreate runs only after createAllTables has built both
                        // tables.
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Assigning the database and starting the tracker first lets callbacks query and
                // observe as soon as they run.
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
                // Removes Room's FTS sync triggers before a migration; neither table here is an
                // FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> cacheColumns = new HashMap<String, TableInfo.Column>(5);
                // Arguments are name, type, not-null, key position and default; id is the first
                // and only key column.
                cacheColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                cacheColumns.put("apiName", new TableInfo.Column("apiName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                cacheColumns.put("apiContent", new TableInfo.Column("apiContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is given as the text "0" and must match the DEFAULT 0 in the CREATE
                // statement, or validation fails on every open.
                cacheColumns.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                cacheColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo cacheExpected = new TableInfo("forum_api_cache_table", cacheColumns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo cacheExisting = TableInfo.read(db, "forum_api_cache_table");
                // Returns at the first mismatch, so the direct table is checked only when the
                // cache table matches.
                if (!cacheExpected.equals(cacheExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("forum_api_cache_table(com.vivo.space.forum.normalentity.ForumApiCacheEntity).\n Expected:\n", cacheExpected, "\n Found:\n", cacheExisting));
                }
                HashMap<String, TableInfo.Column> directColumns = new HashMap<String, TableInfo.Column>(3);
                // tabId is non-null and the sole key column, matching PRIMARY KEY(`tabId`).
                directColumns.put("tabId", new TableInfo.Column("tabId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                directColumns.put("directTrans", new TableInfo.Column("directTrans", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                directColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo directExpected = new TableInfo("forum_feeds_direct_trans", directColumns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo directExisting = TableInfo.read(db, "forum_feeds_direct_trans");
                // A mismatch here fails the open with both the expected and found layouts of the
                // direct table.
                if (!directExpected.equals(directExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("forum_feeds_direct_trans(com.vivo.space.forum.normalentity.ForumFeedsDirect).\n Expected:\n", directExpected, "\n Found:\n", directExisting));
                }
                // Passes only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "edd9ef76793b78d2ee6bf4c43fc98d2f", "260903fb5cd2a2dbf9d7cb3fe4df541a");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        // The configured factory creates the helper under the configured name, with RoomOpenHelper
        // handling create, upgrade and open.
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
        map.put(APICacheDao.class, Collections.<Class<?>>emptyList());
        return map;
    }
}
