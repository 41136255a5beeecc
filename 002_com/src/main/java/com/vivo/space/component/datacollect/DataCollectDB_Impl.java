/*
 * Builds and checks the SQLite database behind DataCollectDB, holding the two tables push_data and
 * app_open_record. createOpenHelper hands Room a delegate for schema version 1 that creates, drops
 * and validates both tables and runs any registered callbacks. onOpen keeps the opened connection
 * and starts change tracking for the tables named in createInvalidationTracker. Each DAO getter
 * builds its DAO the first time it is asked for and caches it, so every caller of one database
 * object shares one DAO per table. clearAllTables empties both tables together and then compacts
 * the file.
 */
package com.vivo.space.component.datacollect;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.push.data.AppOpenRecordDao;
import app.push.data.AppOpenRecordDaoImpl;
import app.push.data.PushDataDao;
import app.push.data.PushDataDaoImpl;

public final class DataCollectDB_Impl extends DataCollectDB {
    /**
     * Volatile so a DAO published under the lock in getCollectDao is seen fully built by threads
     * that read it on the unlocked fast path.
     */
    private volatile PushDataDaoImpl pushDataDao;
    /**
     * Cached by getDataDao with the same volatile double-checked pattern as pushDataDao.
     */
    private volatile AppOpenRecordDaoImpl appOpenRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper takes its context and file name from Room's configuration; the last two
        // strings passed to RoomOpenHelper are the schema identity hashes, and the first must
        // equal the one written into room_master_table below, or Room rejects the stored database
        // as a different schema.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(
                        new RoomOpenHelper(configuration,
                                new RoomOpenHelper.Delegate(1) {
                                    @Override
                                    public void createAllTables(SupportSQLiteDatabase db) {
                                        // Column names, types and NOT NULL flags here must match
                                        // the expected map in onValidateSchema, or every open
                                        // after creation fails validation.
                                        db.execSQL(
                                                "CREATE TABLE IF NOT EXISTS `push_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pushId` TEXT, `pushShowTime` INTEGER NOT NULL, `pushClickTime` INTEGER NOT NULL, `pushTitle` TEXT, `pushContent` TEXT, `appOpenTimesRecent` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `preload` INTEGER NOT NULL, `reported` INTEGER NOT NULL, `extra1` INTEGER NOT NULL, `extra2` INTEGER NOT NULL, `extra3` INTEGER NOT NULL, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT)");
                                        db.execSQL(
                                                "CREATE TABLE IF NOT EXISTS `app_open_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `openTime` INTEGER NOT NULL)");
                                        // Room's own bookkeeping table; the single row with id 42
                                        // holds the identity hash compared on each later open.
                                        db.execSQL(
                                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                        db.execSQL(
                                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74b6abb725ae68e73c3d80a3631420e8')");
                                    }

                                    @Override
                                    public void dropAllTables(SupportSQLiteDatabase db) {
                                        // Called when Room rebuilds the database destructively;
                                        // both entity tables go first, then each callback is told
                                        // through onDestructiveMigration.
                                        db.execSQL("DROP TABLE IF EXISTS `push_data`");
                                        db.execSQL("DROP TABLE IF EXISTS `app_open_record`");
                                        // mCallbacks stays null when no callbacks were added to
                                        // the builder, so every callback loop here checks for null
                                        // first.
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
                                        // The connection is stored and change tracking set up
                                        // before user callbacks run, so a callback that queries in
                                        // onOpen already uses a tracked database.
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
                                        // Runs before any migration step; with no full-text tables
                                        // in this schema there are no sync triggers for it to
                                        // find.
                                        DBUtil.dropFtsSyncTriggers(db);
                                    }

                                    @Override
                                    public void onPostMigrate(SupportSQLiteDatabase db) {
                                    }

                                    @Override
                                    public RoomOpenHelper.ValidationResult onValidateSchema(
                                            SupportSQLiteDatabase db) {
                                        // Expected push_data shape: each Column gives name, SQL
                                        // type, NOT NULL, position in the primary key (1 only for
                                        // id, 0 for the rest) and no default value; the capacity
                                        // of 16 equals the 16 columns.
                                        final HashMap<String, TableInfo.Column> _columnsPushData = new HashMap<String, TableInfo.Column>(16);
                                        _columnsPushData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("pushId", new TableInfo.Column("pushId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("pushShowTime", new TableInfo.Column("pushShowTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("pushClickTime", new TableInfo.Column("pushClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("pushTitle", new TableInfo.Column("pushTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("pushContent", new TableInfo.Column("pushContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("appOpenTimesRecent", new TableInfo.Column("appOpenTimesRecent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("preload", new TableInfo.Column("preload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra1", new TableInfo.Column("extra1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra2", new TableInfo.Column("extra2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra3", new TableInfo.Column("extra3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsPushData.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        final HashSet<TableInfo.ForeignKey> _foreignKeysPushData = new HashSet<TableInfo.ForeignKey>(0);
                                        final HashSet<TableInfo.Index> _indicesPushData = new HashSet<TableInfo.Index>(0);
                                        final TableInfo _infoPushData = new TableInfo("push_data", _columnsPushData, _foreignKeysPushData, _indicesPushData);
                                        // Reads the live table's columns, foreign keys and indices
                                        // from the database, and the comparison checks all three,
                                        // so an extra index or a changed NOT NULL flag alone
                                        // counts as a mismatch.
                                        final TableInfo _existingPushData = TableInfo.read(db, "push_data");
                                        if (!_infoPushData.equals(_existingPushData)) {
                                            // A false result carries both the expected and the
                                            // found table dumps, which Room puts into the error it
                                            // raises when opening.
                                            return new RoomOpenHelper.ValidationResult(false, "push_data(com.vivo.space.component.datacollect.PushDataEntity).\n"
                                                    + " Expected:\n" + _infoPushData + "\n"
                                                    + " Found:\n" + _existingPushData);
                                        }
                                        // Same check for app_open_record: an autoincrement id and
                                        // a NOT NULL openTime, with no keys or indices.
                                        final HashMap<String, TableInfo.Column> _columnsAppOpenRecord = new HashMap<String, TableInfo.Column>(2);
                                        _columnsAppOpenRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                                        _columnsAppOpenRecord.put("openTime", new TableInfo.Column("openTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                                        final HashSet<TableInfo.ForeignKey> _foreignKeysAppOpenRecord = new HashSet<TableInfo.ForeignKey>(0);
                                        final HashSet<TableInfo.Index> _indicesAppOpenRecord = new HashSet<TableInfo.Index>(0);
                                        final TableInfo _infoAppOpenRecord = new TableInfo("app_open_record", _columnsAppOpenRecord, _foreignKeysAppOpenRecord, _indicesAppOpenRecord);
                                        final TableInfo _existingAppOpenRecord = TableInfo.read(db, "app_open_record");
                                        if (!_infoAppOpenRecord.equals(_existingAppOpenRecord)) {
                                            return new RoomOpenHelper.ValidationResult(false, "app_open_record(com.vivo.space.component.datacollect.AppOpenEntity).\n"
                                                    + " Expected:\n" + _infoAppOpenRecord + "\n"
                                                    + " Found:\n" + _existingAppOpenRecord);
                                        }
                                        // Reached only when both tables match exactly.
                                        return new RoomOpenHelper.ValidationResult(true, null);
                                    }
                                },
                                "74b6abb725ae68e73c3d80a3631420e8", "37452a7a0847d1dcd03d36b7fcaf0c46"))
                .build();

        // The factory from the configuration decides which SQLite implementation actually opens
        // the file; this method only supplies the name and the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified for changes to these two tables; the empty maps mean there are no
        // full-text shadow tables or views to track.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_data","app_open_record");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `push_data`");
            _db.execSQL("DELETE FROM `app_open_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The write-ahead log is checkpointed after the transaction ends; VACUUM is skipped
            // while an outer transaction is still open, because SQLite forbids VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is listed with an empty list because none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PushDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppOpenRecordDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: this database defines no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations for the single schema version.
        return Arrays.asList();
    }

    /**
     * Fast path reads the volatile field without locking; under the lock it is checked again, so
     * two racing first callers still create only one PushDataDaoImpl for this database object.
     */
    @Override
    public PushDataDao getCollectDao() {
        if (pushDataDao != null) {
            return pushDataDao;
        } else {
            synchronized(this) {
                if(pushDataDao == null) {
                    pushDataDao = new PushDataDaoImpl(this);
                }
                return pushDataDao;
            }
        }
    }

    /**
     * Same double-checked creation as getCollectDao, for the app-open DAO.
     */
    @Override
    public AppOpenRecordDao getDataDao() {
        if (appOpenRecordDao != null) {
            return appOpenRecordDao;
        } else {
            synchronized(this) {
                if(appOpenRecordDao == null) {
                    appOpenRecordDao = new AppOpenRecordDaoImpl(this);
                }
                return appOpenRecordDao;
            }
        }
    }
}
