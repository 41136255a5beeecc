/*
 * Opens and maintains a single-table SQLite database through Room, whose rows hold a text videoId
 * and an integer timestamp keyed by an auto-incremented id. Room calls createOpenHelper to build
 * the open helper, and its delegate creates, validates or drops the table and forwards lifecycle
 * events to registered callbacks. createInvalidationTracker tells Room which table to watch for
 * writes. getVideoInfoCacheDao lazily builds one DAO bound to this database, and clearAllTables
 * empties the table off the main thread; the schema is at version 1 with no migrations.
 */
package com.vivo.space.forum.db;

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

import androidx.annotation.NonNull;

import app.push.data.SupportDbUtils;
import app.push.data.TableDiffFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ForumVideoInfoCacheDatabase_Impl extends ForumVideoInfoCacheDatabase {
    /**
     * Volatile, so a DAO published by one thread inside the lock is seen fully built by threads
     * taking the unlocked fast path.
     */
    private volatile ViewVideoInfoCacheDaoImpl videoInfoCacheDao;

    @Override // com.vivo.space.forum.db.ForumVideoInfoCacheDatabase
    public final VideoInfoCacheDao getVideoInfoCacheDao() {
        ViewVideoInfoCacheDaoImpl viewVideoInfoCacheDaoImpl;
        // Fast path with no locking once the DAO exists.
        if (this.videoInfoCacheDao != null) {
            return this.videoInfoCacheDao;
        }
        // The second null check under the lock means two racing first callers still create only
        // one DAO; the value is copied to a local before the lock is released.
        synchronized (this) {
            if (this.videoInfoCacheDao == null) {
                this.videoInfoCacheDao = new ViewVideoInfoCacheDaoImpl(this);
            }
            viewVideoInfoCacheDaoImpl = this.videoInfoCacheDao;
        }
        return viewVideoInfoCacheDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction that the finally block always ends, committing only
            // if setTransactionSuccessful was reached; a failing DELETE rolls back and the
            // exception propagates.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `view_video_info_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!SupportDbUtils.isInTransactionAfterQuery(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no views, so only the named table is tracked and
        // its observers are notified when writes touch it.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "view_video_info_table");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is the schema version; the two hashes after the delegate are the
        // identity and legacy hashes that RoomOpenHelper compares with the stored value to decide
        // whether schema validation must run.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `view_video_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the first hash passed to
                // RoomOpenHelper below, so any change to the table definition has to change both;
                // INSERT OR REPLACE keeps it a single row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6776a1a551b4676e1c8ee34bf3b6ed37')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // On a destructive migration the table is dropped and each registered callback
                // receives onDestructiveMigration; mCallbacks is null when no callback was added,
                // hence the check.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `view_video_info_table`");
                ForumVideoInfoCacheDatabase_Impl forumVideoInfoCacheDatabase_Impl = ForumVideoInfoCacheDatabase_Impl.this;
                if (forumVideoInfoCacheDatabase_Impl.mCallbacks != null) {
                    int size = forumVideoInfoCacheDatabase_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) forumVideoInfoCacheDatabase_Impl.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Forwards first-time creation to every registered callback in list order.
                ForumVideoInfoCacheDatabase_Impl forumVideoInfoCacheDatabase_Impl = ForumVideoInfoCacheDatabase_Impl.this;
                if (forumVideoInfoCacheDatabase_Impl.mCallbacks != null) {
                    int size = forumVideoInfoCacheDatabase_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) forumVideoInfoCacheDatabase_Impl.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                ForumVideoInfoCacheDatabase_Impl forumVideoInfoCacheDatabase_Impl = ForumVideoInfoCacheDatabase_Impl.this;
                // mDatabase is set before the invalidation tracker is initialized, and both happen
                // before callbacks run, so a callback's onOpen can already query and observe.
                forumVideoInfoCacheDatabase_Impl.mDatabase = supportSQLiteDatabase;
                forumVideoInfoCacheDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (forumVideoInfoCacheDatabase_Impl.mCallbacks != null) {
                    int size = forumVideoInfoCacheDatabase_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) forumVideoInfoCacheDatabase_Impl.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step is applied.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Expected columns: every one is NOT NULL, id alone has primary-key position 1 and
                // the rest 0, matching the CREATE TABLE statement in createAllTables.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("view_video_info_table", hashMap, com.google.android.exoplayer2.drm.l_2.b(hashMap, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "view_video_info_table");
                // An identical structure passes; otherwise the message shows expected then found
                // table info so the differing column can be spotted, and RoomOpenHelper refuses to
                // open the database.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("view_video_info_table(com.vivo.space.forum.normalentity.ViewVideoInfoEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
            }
        }, "6776a1a551b4676e1c8ee34bf3b6ed37", "528f3f51750e3cfe5f8d9268c6f56328");
        // The Room helper becomes the callback of the platform open helper built with the
        // configured name and factory, so every create, upgrade and open event passes through the
        // delegate.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Empty: at version 1 there is no older schema to migrate from.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec instances are needed, so the map given to getAutoMigrations goes
        // unused.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // The DAO is registered with an empty list, meaning it depends on no type converters.
        map.put(VideoInfoCacheDao.class, Collections.emptyList());
        return map;
    }
}
