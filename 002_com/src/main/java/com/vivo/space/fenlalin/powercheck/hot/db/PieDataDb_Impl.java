/*
 * Provides the Room-backed SQLite database for two tables, pie_48_part_info and pie_config_info,
 * at schema version 1. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops,
 * opens and validates those tables. It then passes that delegate to the configured open-helper
 * factory. The two DAO getters each build their DAO lazily over this database, using
 * double-checked locking on the same monitor. clearAllTables empties both tables in one
 * transaction, and the invalidation tracker watches the same two table names so observers hear
 * about writes to either.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import android.content.Context;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.push.data.SupportDbUtils;
import app.push.data.TableDiffFormatter;

/**
 * Room's databaseBuilder finds this class by appending _Impl to the PieDataDb class name and
 * creates it reflectively, so the name has to stay in step with the abstract class.
 */
public final class PieDataDb_Impl extends PieDataDb {
    /**
     * Cached DAO for pie_48_part_info, built on the first call to pieInfoDao(). It is volatile so
     * a thread that sees it non-null outside the lock also sees a fully built object. It is
     * declared as the concrete Pie48PartDao but handed out as PieInfoDao.
     */
    private volatile Pie48PartDao pieInfoDao;

    /**
     * Cached DAO for pie_config_info, built on the first call to pieConfigDao() with the same
     * locking pattern as pieInfoDao.
     */
    private volatile PieConfigDaoImpl pieConfigDao;

    @Override // com.vivo.space.fenlalin.powercheck.hot.db.PieDataDb
    public final PieInfoDao pieInfoDao() {
        Pie48PartDao pie48PartDao;
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this.pieInfoDao != null) {
            return this.pieInfoDao;
        }
        // Locks on this database object, the same monitor pieConfigDao() uses. The second null
        // check covers a thread that waited for the lock while another built the DAO, so racing
        // callers end up with the same instance.
        synchronized (this) {
            if (this.pieInfoDao == null) {
                this.pieInfoDao = new Pie48PartDao(this);
            }
            // The field is copied into a local while the lock is still held, so the value returned
            // is the one this block saw.
            pie48PartDao = this.pieInfoDao;
        }
        return pie48PartDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // on the builder, because deleting every row blocks on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so an exception between them leaves both tables
            // untouched.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `pie_48_part_info`");
            writableDatabase.execSQL("DELETE FROM `pie_config_info`");
            // Without marking success, endTransaction in the finally block rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the checkpoint and VACUUM below, because SQLite
            // refuses VACUUM inside an open transaction. This block also runs when a delete threw.
            super.endTransaction();
            // Runs a full WAL checkpoint through the helper, and issues VACUUM to reclaim the
            // freed pages only when the helper returns false.
            if (!SupportDbUtils.isInTransactionAfterQuery(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Writes to either named
        // table notify observers registered on that name.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "pie_48_part_info", "pie_config_info");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is the schema version; RoomOpenHelper compares it with the stored
        // database version to choose between create, migrate or destructive recreate. The first
        // hash string passed after the delegate must match the one createAllTables writes into
        // room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The column order, types and NOT NULL flags here must agree with the expected
                // columns in onValidateSchema and with PieInfoInsertionAdapter's column list, or
                // the next open fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `pie_48_part_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `part_identifier` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `app_end` INTEGER NOT NULL, `shell_max` INTEGER NOT NULL, `app_pkg` TEXT NOT NULL, `numerator` INTEGER NOT NULL, `denominator` INTEGER NOT NULL, `ambient_temp` INTEGER NOT NULL, `screen_on_charge` INTEGER NOT NULL, `screen_off_charge` INTEGER NOT NULL, `background_high` INTEGER NOT NULL, `background_abnormal` INTEGER NOT NULL, `background_abnormal_app` TEXT NOT NULL, `top_game` INTEGER NOT NULL, `multi_window` INTEGER NOT NULL, `often_switch` INTEGER NOT NULL, `screen_high_frame` INTEGER NOT NULL, `cpu_normal` INTEGER NOT NULL, `cpu_abnormal` INTEGER NOT NULL, `cpu_abnormal_app` TEXT NOT NULL, `third_cpu_abnormal` INTEGER NOT NULL, `third_cpu_abnormal_app` TEXT NOT NULL, `weak_signal` INTEGER NOT NULL, `heavy_data_transt` INTEGER NOT NULL, `start_data_hotspot` INTEGER NOT NULL, `data_net_accelerate` INTEGER NOT NULL, `screen_hight_light` INTEGER NOT NULL, `long_time_use_camera` INTEGER NOT NULL, `flashlight_high` INTEGER NOT NULL, `reserved_field_str1` TEXT NOT NULL, `reserved_field_str2` TEXT NOT NULL, `reserved_field_str3` TEXT NOT NULL, `reserved_field_str4` TEXT NOT NULL, `reserved_field_str5` TEXT NOT NULL, `reserved_field_int1` INTEGER NOT NULL, `reserved_field_int2` INTEGER NOT NULL, `reserved_field_int3` INTEGER NOT NULL, `reserved_field_int4` INTEGER NOT NULL, `reserved_field_int5` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `pie_config_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_type` TEXT, `config_key` TEXT, `config_value` TEXT)");
                // room_master_table keeps the identity hash in a single row with id 42. Room reads
                // it on open to detect a schema that changed without a version bump.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c80cc51595f2af6ca6d899844f2ddcb')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only reached during a destructive migration. Afterwards Room calls
                // createAllTables to rebuild, and each registered callback is told through
                // onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `pie_48_part_info`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `pie_config_info`");
                // The callback list is checked for null before the loop, since no callbacks may
                // have been registered.
                List list = PieDataDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PieDataDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = PieDataDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PieDataDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                PieDataDb_Impl pieDataDb_Impl = PieDataDb_Impl.this;
                // mDatabase is set before the invalidation tracker is initialised and before the
                // callbacks run, so both already see the opened connection.
                pieDataDb_Impl.mDatabase = supportSQLiteDatabase;
                pieDataDb_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = PieDataDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PieDataDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's helper removes full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns of pie_48_part_info. Each Column takes the name, affinity, a
                // not-null flag, a primary-key position (1 only for id, 0 for the rest), a default
                // value (none), and a trailing 1 that marks it as defined by the entity. The
                // capacity of 41 equals the table's column count.
                HashMap hashMap = new HashMap(41);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("part_identifier", new TableInfo.Column("part_identifier", "INTEGER", true, 0, null, 1));
                hashMap.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                hashMap.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                hashMap.put("app_end", new TableInfo.Column("app_end", "INTEGER", true, 0, null, 1));
                hashMap.put("shell_max", new TableInfo.Column("shell_max", "INTEGER", true, 0, null, 1));
                hashMap.put("app_pkg", new TableInfo.Column("app_pkg", "TEXT", true, 0, null, 1));
                hashMap.put("numerator", new TableInfo.Column("numerator", "INTEGER", true, 0, null, 1));
                hashMap.put("denominator", new TableInfo.Column("denominator", "INTEGER", true, 0, null, 1));
                hashMap.put("ambient_temp", new TableInfo.Column("ambient_temp", "INTEGER", true, 0, null, 1));
                hashMap.put("screen_on_charge", new TableInfo.Column("screen_on_charge", "INTEGER", true, 0, null, 1));
                hashMap.put("screen_off_charge", new TableInfo.Column("screen_off_charge", "INTEGER", true, 0, null, 1));
                hashMap.put("background_high", new TableInfo.Column("background_high", "INTEGER", true, 0, null, 1));
                hashMap.put("background_abnormal", new TableInfo.Column("background_abnormal", "INTEGER", true, 0, null, 1));
                hashMap.put("background_abnormal_app", new TableInfo.Column("background_abnormal_app", "TEXT", true, 0, null, 1));
                hashMap.put("top_game", new TableInfo.Column("top_game", "INTEGER", true, 0, null, 1));
                hashMap.put("multi_window", new TableInfo.Column("multi_window", "INTEGER", true, 0, null, 1));
                hashMap.put("often_switch", new TableInfo.Column("often_switch", "INTEGER", true, 0, null, 1));
                hashMap.put("screen_high_frame", new TableInfo.Column("screen_high_frame", "INTEGER", true, 0, null, 1));
                hashMap.put("cpu_normal", new TableInfo.Column("cpu_normal", "INTEGER", true, 0, null, 1));
                hashMap.put("cpu_abnormal", new TableInfo.Column("cpu_abnormal", "INTEGER", true, 0, null, 1));
                hashMap.put("cpu_abnormal_app", new TableInfo.Column("cpu_abnormal_app", "TEXT", true, 0, null, 1));
                hashMap.put("third_cpu_abnormal", new TableInfo.Column("third_cpu_abnormal", "INTEGER", true, 0, null, 1));
                hashMap.put("third_cpu_abnormal_app", new TableInfo.Column("third_cpu_abnormal_app", "TEXT", true, 0, null, 1));
                hashMap.put("weak_signal", new TableInfo.Column("weak_signal", "INTEGER", true, 0, null, 1));
                hashMap.put("heavy_data_transt", new TableInfo.Column("heavy_data_transt", "INTEGER", true, 0, null, 1));
                hashMap.put("start_data_hotspot", new TableInfo.Column("start_data_hotspot", "INTEGER", true, 0, null, 1));
                hashMap.put("data_net_accelerate", new TableInfo.Column("data_net_accelerate", "INTEGER", true, 0, null, 1));
                hashMap.put("screen_hight_light", new TableInfo.Column("screen_hight_light", "INTEGER", true, 0, null, 1));
                hashMap.put("long_time_use_camera", new TableInfo.Column("long_time_use_camera", "INTEGER", true, 0, null, 1));
                hashMap.put("flashlight_high", new TableInfo.Column("flashlight_high", "INTEGER", true, 0, null, 1));
                hashMap.put("reserved_field_str1", new TableInfo.Column("reserved_field_str1", "TEXT", true, 0, null, 1));
                hashMap.put("reserved_field_str2", new TableInfo.Column("reserved_field_str2", "TEXT", true, 0, null, 1));
                hashMap.put("reserved_field_str3", new TableInfo.Column("reserved_field_str3", "TEXT", true, 0, null, 1));
                hashMap.put("reserved_field_str4", new TableInfo.Column("reserved_field_str4", "TEXT", true, 0, null, 1));
                hashMap.put("reserved_field_str5", new TableInfo.Column("reserved_field_str5", "TEXT", true, 0, null, 1));
                hashMap.put("reserved_field_int1", new TableInfo.Column("reserved_field_int1", "INTEGER", true, 0, null, 1));
                hashMap.put("reserved_field_int2", new TableInfo.Column("reserved_field_int2", "INTEGER", true, 0, null, 1));
                hashMap.put("reserved_field_int3", new TableInfo.Column("reserved_field_int3", "INTEGER", true, 0, null, 1));
                hashMap.put("reserved_field_int4", new TableInfo.Column("reserved_field_int4", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("pie_48_part_info", hashMap, com.google.android.exoplayer2.drm.l_2.b(hashMap, "reserved_field_int5", new TableInfo.Column("reserved_field_int5", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                // Reads the live table's schema back from the database. Any drift from the
                // expected TableInfo in a column's type, nullability or primary key makes the
                // comparison fail.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "pie_48_part_info");
                if (!tableInfo.equals(read)) {
                    // The false result carries a readable expected-versus-found diff, and Room
                    // raises it as an error instead of opening a mismatched database.
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("pie_48_part_info(com.vivo.space.fenlalin.powercheck.hot.db.Pie48PartInfo).\n Expected:\n", tableInfo, "\n Found:\n", read));
                }
                // The pie_config_info columns other than id carry a false not-null flag, matching
                // their plain TEXT declarations in createAllTables.
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("config_type", new TableInfo.Column("config_type", "TEXT", false, 0, null, 1));
                hashMap2.put("config_key", new TableInfo.Column("config_key", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("pie_config_info", hashMap2, com.google.android.exoplayer2.drm.l_2.b(hashMap2, "config_value", new TableInfo.Column("config_value", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "pie_config_info");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("pie_config_info(com.vivo.space.fenlalin.powercheck.hot.db.PieConfigInfo).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
                }
                // Both tables matched, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8c80cc51595f2af6ca6d899844f2ddcb", "d8be1028e150e9b6c75d265407e8cb3b");
        // The builder's configuration supplies the context and file name. The configured factory
        // creates the platform helper with roomOpenHelper as its callback, so create, upgrade and
        // open events reach the delegate above.
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override // com.vivo.space.fenlalin.powercheck.hot.db.PieDataDb
    public final PieConfigDao pieConfigDao() {
        PieConfigDaoImpl pieConfigDaoImpl;
        // Same lazy, double-checked construction as pieInfoDao(), sharing its monitor.
        if (this.pieConfigDao != null) {
            return this.pieConfigDao;
        }
        synchronized (this) {
            if (this.pieConfigDao == null) {
                this.pieConfigDao = new PieConfigDaoImpl(this);
            }
            pieConfigDaoImpl = this.pieConfigDao;
        }
        return pieConfigDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to an empty list, meaning neither needs a type converter
        // supplied at build time.
        HashMap hashMap = new HashMap();
        hashMap.put(PieInfoDao.class, Collections.emptyList());
        hashMap.put(PieConfigDao.class, Collections.emptyList());
        return hashMap;
    }
}
