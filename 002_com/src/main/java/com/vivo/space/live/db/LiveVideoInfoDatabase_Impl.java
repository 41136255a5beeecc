/*
 * Room database implementation with a single table, live_prize_info_table, at schema version 1.
 * createOpenHelper builds the open callback that creates, drops, validates and opens the table and
 * passes lifecycle events on to registered callbacks. The DAO is created lazily with
 * double-checked locking. clearAllTables deletes every row in a transaction and then checkpoints
 * and compacts the file.
 */
package com.vivo.space.live.db;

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

import com.google.android.exoplayer2.drm.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveVideoInfoDatabase_Impl extends LiveVideoInfoDatabase {
    /**
     * volatile makes the instance published inside the synchronized block visible to threads that
     * read it on the unlocked fast path.
     */
    private volatile LivePrizeInfoDaoImpl _livePrizeInfoDao;

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete and cleanup below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `live_prize_info_table`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends whether or not the delete succeeded. Without
            // setTransactionSuccessful the delete rolls back.
            super.endTransaction();
            // A full WAL checkpoint runs first, and VACUUM runs only when this check returns
            // false, since SQLite rejects VACUUM inside an open transaction.
            if (!SupportDbUtils.isInTransactionAfterQuery(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker watches only live_prize_info_table.
        HashMap<String,String> _shadowTablesMap = new HashMap<String,String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_prize_info_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) is the schema version. Changing it needs a Migration, or Room's destructive
        // fallback, which calls dropAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is AUTOINCREMENT, so ids are not reused after deletes. All four columns are
                // NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `live_prize_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Room stores the identity hash in row 42 of room_master_table and compares it
                // with the hash passed below on each open, to detect a schema changed without a
                // version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91f8e7718b6f70a3e10f4e151a3913c7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `live_prize_info_table`");
                // Each registered callback is told of the destructive migration after the table is
                // dropped.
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
                // The opened database is stored and the invalidation tracker initialized before
                // user callbacks run, so callbacks can already query through Room.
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
                // Removes FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected schema is built column by column: name, type, NOT NULL, position in
                // the primary key (1 for id, 0 otherwise), and no default value.
                final HashMap<String, TableInfo.Column> _columnsLivePrizeInfoTable = new HashMap<String, TableInfo.Column>(4);
                _columnsLivePrizeInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLivePrizeInfoTable.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLivePrizeInfoTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // registers the timestamp column and yields the foreign key set
                final HashSet<TableInfo.ForeignKey> _foreignKeysLivePrizeInfoTable = l_2.b(_columnsLivePrizeInfoTable, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                // There are no indices. Columns, foreign keys and indices must all match what
                // TableInfo.read finds on disk.
                final HashSet<TableInfo.Index> _indicesLivePrizeInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLivePrizeInfoTable = new TableInfo("live_prize_info_table", _columnsLivePrizeInfoTable, _foreignKeysLivePrizeInfoTable, _indicesLivePrizeInfoTable);
                final TableInfo _existingLivePrizeInfoTable = TableInfo.read(db, "live_prize_info_table");
                // Any mismatch fails validation with a message that shows the expected and found
                // schemas, and Room then refuses to open the database.
                if (! _infoLivePrizeInfoTable.equals(_existingLivePrizeInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("live_prize_info_table(com.vivo.space.live.db.LivePrizeInfoEntity).\n Expected:\n",
                            _infoLivePrizeInfoTable, "\n Found:\n", _existingLivePrizeInfoTable));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "91f8e7718b6f70a3e10f4e151a3913c7", "0e3cd47e6c119bc4fd8e4c95e8ca03a9");
        // The helper is built from the config's context, file name and the callback above. The
        // configured factory decides the concrete SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(LivePrizeInfoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LivePrizeInfoDao getLivePrizeInfoDao() {
        // The fast path returns the cached DAO without locking. The second null check inside the
        // lock stops two threads from each creating one.
        if (_livePrizeInfoDao != null) {
            return _livePrizeInfoDao;
        } else {
            synchronized(this) {
                if(_livePrizeInfoDao == null) {
                    _livePrizeInfoDao = new LivePrizeInfoDaoImpl(this);
                }
                return _livePrizeInfoDao;
            }
        }
    }
}
