/*
 * Backs the version-2 database with a Room open helper. Its delegate creates, drops, opens and
 * validates the custom_service table, and forwards each lifecycle event to the registered
 * callbacks. It also tracks changes to that table, clears it on request, and hands out one lazily
 * created DAO. Room drives these hooks when the database is first opened or upgraded.
 */
package com.vivo.space.serverconfig.customerservice;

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

import app.push.data.SupportDbUtils;

import app.customservice2.CustomServiceDao;
import app.customservice2.CustomServiceDaoImpl;

public final class CustomServiceDb_Impl extends CustomServiceDb {
    /**
     * Volatile, so the double-checked locking in customServiceDao publishes a fully built DAO to
     * other threads.
     */
    private volatile CustomServiceDaoImpl daoInstance;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 2 must match the @Database version for migrations to be chosen
        // correctly.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_service` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `starttime` TEXT COLLATE NOCASE, `keys` TEXT COLLATE BINARY, `endtime` TEXT, `canskip` INTEGER NOT NULL COLLATE RTRIM)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash; on later opens Room compares it with the one passed to
                // the helper below to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b6a186b7c86b7e484bb62a693a947ec')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `custom_service`");
                // Runs after the table is dropped, so callbacks observe the destructive migration
                // on an already-empty schema.
                if (CustomServiceDb_Impl.this.mCallbacks != null) {
                    int _size = CustomServiceDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CustomServiceDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (CustomServiceDb_Impl.this.mCallbacks != null) {
                    int _size = CustomServiceDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CustomServiceDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set up before user callbacks
                // run, so callbacks may already query through Room.
                CustomServiceDb_Impl.this.mDatabase = _db;
                CustomServiceDb_Impl.this.internalInitInvalidationTracker(_db);
                if (CustomServiceDb_Impl.this.mCallbacks != null) {
                    int _size = CustomServiceDb_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CustomServiceDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration so that leftover sync triggers do not interfere with
                // table changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns: only _id and canskip are NOT NULL, and _id is primary key
                // position 1 while the others have 0. None has a default value.
                HashMap<String, TableInfo.Column> _columnsCustomService = new HashMap<String, TableInfo.Column>(5);
                _columnsCustomService.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCustomService.put("starttime", new TableInfo.Column("starttime", "TEXT", false, 0, null, 1));
                _columnsCustomService.put("keys", new TableInfo.Column("keys", "TEXT", false, 0, null, 1));
                _columnsCustomService.put("endtime", new TableInfo.Column("endtime", "TEXT", false, 0, null, 1));
                _columnsCustomService.put("canskip", new TableInfo.Column("canskip", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCustomService = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesCustomService = new HashSet<TableInfo.Index>(0);
                TableInfo _infoCustomService = new TableInfo("custom_service", _columnsCustomService, _foreignKeysCustomService, _indicesCustomService);
                TableInfo _existingCustomService = TableInfo.read(_db, "custom_service");
                // A mismatch yields a failed result listing expected and found table info, so the
                // difference is visible in the error.
                if (!_infoCustomService.equals(_existingCustomService)) {
                    return new RoomOpenHelper.ValidationResult(false, "custom_service(com.vivo.space.serverconfig.customerservice." +
                            "CustomServiceEntity).\n"
                            + " Expected:\n" + _infoCustomService + "\n"
                            + " Found:\n" + _existingCustomService);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b6a186b7c86b7e484bb62a693a947ec", "0d53a1b4aa3423cf516edd8fb8e846ca");
        // The helper opens the file named in the Room configuration and routes all lifecycle
        // events to the callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only custom_service is observed, with no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "custom_service");
    }

    @Override
    public final void clearAllTables() {
        // Clearing does disk work, so calling it on the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so it either removes all rows or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `custom_service`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs. VACUUM follows only when no
            // transaction is still active, because VACUUM cannot run inside one.
            if (!SupportDbUtils.isInTransactionAfterQuery(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty converter list, meaning it needs no type converters.
        _typeConvertersMap.put(CustomServiceDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migration specs exist; upgrades rely on the manual migration in the base class.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The empty list matches the empty spec set above.
        return Arrays.asList();
    }

    @Override
    public final CustomServiceDao customServiceDao() {

        // The fast path reads the volatile field without locking. The synchronized block re-checks
        // it, so only one DAO is ever created per database instance.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new CustomServiceDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }
}
