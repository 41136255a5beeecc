/*
 * Room database implementation holding the single table msg_session_action at schema version 1. It
 * lazily creates one DAO and builds the SQLite open helper. The helper's delegate creates, drops
 * and validates the table and forwards create, open and destructive-migration events to the
 * registered callbacks. The identity hash written into room_master_table must match the one given
 * to RoomOpenHelper, so Room can detect a changed schema when it opens the file.
 */
package com.vivo.space.message.db;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageSessionListActionDb_Impl extends MessageSessionListActionDb {
    // Volatile so the double-checked locking in getSessionActionDao publishes a fully built DAO to
    // other threads.
    private volatile MessageSessionListActionDao_Impl ___sessionActionDao;

    @Override // com.vivo.space.message.db.MessageSessionListActionDb
    public final MessageSessionListActionDao getSessionActionDao() {
        MessageSessionListActionDao_Impl messageSessionListActionDao_Impl;
        // Fast path without locking; the null check is repeated under the lock so concurrent first
        // calls still create only one DAO.
        if (this.___sessionActionDao != null) {
            return this.___sessionActionDao;
        }
        synchronized (this) {
            if (this.___sessionActionDao == null) {
                this.___sessionActionDao = new MessageSessionListActionDao_Impl(this);
            }
            messageSessionListActionDao_Impl = this.___sessionActionDao;
        }
        return messageSessionListActionDao_Impl;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when called on the main thread, so clearing must run on a background
        // thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only rows are deleted; the table and schema stay, and the delete commits as one
            // transaction.
            writableDatabase.execSQL("DELETE FROM `msg_session_action`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is issued through SupportDbUtils.
            // VACUUM runs only when that call returns false, reclaiming the space freed by the
            // delete.
            if (!SupportDbUtils.isInTransactionAfterQuery(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, so the tracker observes only
        // msg_session_action.
        HashMap p = new HashMap(0);
        HashMap p2 = new HashMap(0);
        return new InvalidationTracker(this, p, p2, "msg_session_action");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase database) {
                // id is an autoincrement primary key and every other column is NOT NULL, including
                // the openId text.
                database.execSQL("CREATE TABLE IF NOT EXISTS `msg_session_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `action` INTEGER NOT NULL, `openId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored in row 42 must equal the first hash passed to
                // RoomOpenHelper below, or Room treats the schema as mismatched.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb7bd6b305d0cd478d8d77ebd32aa034')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `msg_session_action`");
                // After the table is dropped, each registered callback is told a destructive
                // migration happened.
                if (MessageSessionListActionDb_Impl.this.mCallbacks != null) {
                    int sizes = MessageSessionListActionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < sizes; i++) {
                        ((RoomDatabase.Callback) MessageSessionListActionDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase database) {
                if (MessageSessionListActionDb_Impl.this.mCallbacks != null) {
                    int sizes = MessageSessionListActionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < sizes; i++) {
                        ((RoomDatabase.Callback) MessageSessionListActionDb_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and the invalidation tracker initialized before callbacks
                // run, so callbacks see a ready database.
                MessageSessionListActionDb_Impl.this.mDatabase = database;
                MessageSessionListActionDb_Impl.this.internalInitInvalidationTracker(database);
                if (MessageSessionListActionDb_Impl.this.mCallbacks != null) {
                    int sizes = MessageSessionListActionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < sizes; i++) {
                        ((RoomDatabase.Callback) MessageSessionListActionDb_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Room drops FTS sync triggers before migrating; this schema defines no FTS table.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each expected column gives name, SQL type, not-null flag, primary key position
                // (1 only for id), no default value and a created-from-entity marker.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 0, null, 1));
                hashMap.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
                hashMap.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, 1));
                hashMap.put("openId", new TableInfo.Column("openId", "TEXT", true, 0, null, 1));
                hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("msg_session_action", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(database, "msg_session_action");
                // The expected table is compared with the schema read from the file. On mismatch,
                // Room gets a failure carrying a formatted expected-versus-found diff.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("msg_session_action(com.vivo.space.message.db.MessageSessionListActionEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
            }
        }, "eb7bd6b305d0cd478d8d77ebd32aa034", "03c783c4c435dd34293cef1ddd8f293b");
        // The RoomOpenHelper is installed as the SQLite callback, so create, open and upgrade
        // events route through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(roomOpenHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so no AutoMigrationSpec is required either.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO is registered with an empty converter list, meaning it needs no type converters.
        HashMap p = new HashMap();
        p.put(MessageSessionListActionDao.class, Collections.emptyList());
        return p;
    }
}
