/*
 * Backs the download database with SQLite. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates the single download_info table at schema version 1. The other
 * overrides tell Room there are no shadow tables, views, converters or auto-migrations.
 * getDownloadDao hands out one DAO per database instance, built on its first call, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.vivo.space.service.customservice.download.database;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of DownloadDatabase (the project builds without annotation processing, so
 * it is kept here in the form Room generates): the download_info table of DownloadEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
    // Written only under the lock in getDownloadDao; volatile lets the unlocked read there see a
    // fully built DAO from any thread.
    private volatile DownloadInfoDao downloadInfoDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 is the only schema. The first string after the delegate must equal the hash
        // written by createAllTables, because Room compares it with room_master_table each time
        // the file opens.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // url is the primary key, so the table holds at most one row per download url;
                // name and path may be null, status may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`url` TEXT NOT NULL, `name` TEXT, `path` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row, and the hash stored in it is what
                // every later open checks.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b7e1f0c9a6d4e2b8c5f7a1d0e9b3c6a')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Used for a destructive migration: the table is dropped before the callbacks are
                // told, so they see the emptied schema.
                db.execSQL("DROP TABLE IF EXISTS `download_info`");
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
                // mDatabase must be set before the invalidation tracker starts, since the tracker
                // works on this open connection; callbacks run last, on a ready database.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The expected shape must match the CREATE statement exactly: url is non-null at
                // key position 1, status is non-null, and name and path are nullable, where
                // position 0 means not part of the key.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets mean the table declares no foreign keys and no indices.
                TableInfo expected = new TableInfo("download_info", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "download_info");
                // On a mismatch the message names the entity and prints both table shapes, so the
                // failure shows which column differs.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_info(com.vivo.space.service.customservice.download.database.DownloadEntity).\n Expected:\n"
                            + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b7e1f0c9a6d4e2b8c5f7a1d0e9b3c6a", "6d2a9f4c1e8b7a3d5c0f9e2b4a6d8c1f");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, writes to download_info are the only changes the
        // tracker reports.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "download_info");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this on the main thread. The delete runs in a transaction, so a failure
        // leaves the rows in place.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `download_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even when the delete throws. VACUUM cannot run
            // inside an open transaction, so it is skipped while one is still active on this
            // connection.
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
        // The DAO needs no type converters, because every column is plain TEXT or INTEGER.
        typeConverters.put(DownloadInfoDao.class, Collections.<Class<?>>emptyList());
        return typeConverters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public DownloadInfoDao getDownloadDao() {
        if (downloadInfoDao != null) {
            return downloadInfoDao;
        }
        // The second check under the lock keeps two threads from each building a DAO, so both get
        // the same instance.
        synchronized (this) {
            if (downloadInfoDao == null) {
                downloadInfoDao = new DownloadInfoDaoImpl(this);
            }
            return downloadInfoDao;
        }
    }
}
