/*
 * Defines the Room database that stores a single `product_behavior` table, one row per product
 * keyed by `spuId`. Room calls `createOpenHelper`, whose delegate creates the table, runs the
 * registered callbacks and checks the schema on open. `createInvalidationTracker` tells observers
 * when that table changes. `getBehaviorDao` hands out one lazily built DAO per database instance.
 * `clearAllTables` empties the table off the main thread and may then compact the file.
 */
package com.vivo.space.lib.behavior.db;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database built around the version 1 schema declared in the open helper delegate below.
 */
public final class BehaviorDatabase_Impl extends BehaviorDatabase {
    /**
     * Volatile so the unlocked read in `getBehaviorDao` sees either null or a fully constructed
     * DAO.
     */
    private volatile ProductBehaviorDaoImpl daoInstance;

    /**
     * 清除所有表
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // in the builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if `setTransactionSuccessful` is reached; an exception
            // from `execSQL` leaves the transaction unmarked, so ending it rolls back.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `product_behavior`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction first is required, because SQLite refuses `VACUUM` inside an
            // open transaction.
            super.endTransaction();
            if (!SupportDbUtils.isInTransactionAfterQuery(supportSQLiteDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * 创建观察者
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only `product_behavior` is tracked, with no shadow tables or views, so observers are
        // notified only when that table is written.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "product_behavior");
    }

    /**
     * 创建数据库
     *
     * @param databaseConfiguration 数据库配置
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument 1 is the schema version. The first hash passed after the
        // delegate must equal the one written into `room_master_table` in `createAllTables`, or
        // the identity check on open fails.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            /**
             * 创建所有表
             *
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, and `spuId` alone is the primary key, so two records
                // for different `skuId` values under one `spuId` cannot coexist.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `product_behavior` (`spuId` TEXT NOT NULL, `skuId` TEXT NOT NULL, `productName` TEXT NOT NULL, `clickCount` INTEGER NOT NULL, `isCollected` INTEGER NOT NULL, `isAddToShopCart` INTEGER NOT NULL, `staySeconds` INTEGER NOT NULL, `source` TEXT NOT NULL, `swipeAwayCount` INTEGER NOT NULL, `isBuy` INTEGER NOT NULL, `labelInfo` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`spuId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // `id` is the primary key and the same id is always used, so `INSERT OR REPLACE`
                // keeps exactly one hash row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7002f68447de1245b143ef22c26d802')");
            }

            /**
             * 销毁所有表
             *
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `product_behavior`");
                // `mCallbacks` is null when no callbacks were added to the builder, so each hook
                // checks it before looping.
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            /**
             * 数据库创建时回调
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            /**
             * 数据库打开时回调
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The opened database is stored and the invalidation tracker is set up before user
                // callbacks run, so a callback that queries or observes sees a ready tracker.
                mDatabase = supportSQLiteDatabase;
                internalInitInvalidationTracker(supportSQLiteDatabase);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            /**
             * 数据库升级前回调
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before any migration step so that the sync triggers are not left in place
                // while tables are changed.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            /**
             * 数据库升级后回调
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {}

            /**
             * 校验数据库表结构
             * @param supportSQLiteDatabase 数据库
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape of the table: the third argument marks the column NOT NULL, and
                // the fourth is its position in the primary key, where 1 marks `spuId` and 0 means
                // not in the key.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(12);
                columns.put("spuId", new TableInfo.Column("spuId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isCollected", new TableInfo.Column("isCollected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isAddToShopCart", new TableInfo.Column("isAddToShopCart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("staySeconds", new TableInfo.Column("staySeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("swipeAwayCount", new TableInfo.Column("swipeAwayCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isBuy", new TableInfo.Column("isBuy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("labelInfo", new TableInfo.Column("labelInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> tableInfoForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo infoTableInfo = new TableInfo("product_behavior", columns, tableInfoForeignKeys, indices);
                TableInfo infoRead = TableInfo.read(supportSQLiteDatabase, "product_behavior");
                // A mismatch returns a failed result carrying an expected-versus-found
                // description, and Room then refuses to open the database.
                if (!infoTableInfo.equals(infoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("product_behavior(com.vivo.space.lib.behavior.db.BehaviorRecord).\n" + " Expected:\n", infoTableInfo, "\n Found:\n", infoRead));
                }

                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f7002f68447de1245b143ef22c26d802", "98b30ffea6f74c27e5b3ff640fda8e62");
        // The callback is `roomOpenHelper`, so creation, open and version changes of the file
        // named in the configuration all pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * 获取自动迁移规则
     *
     * @param map key：规则 value：迁移规则
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns no auto-migrations, which fits a schema still at version 1.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, matching the empty list above.
        return new HashSet<>();
    }

    /**
     * 获取类型转换器
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // Declares that `BehaviorDao` needs no type converters.
        map.put(BehaviorDao.class, Collections.emptyList());
        return map;
    }

    /**
     * 获取数据访问接口
     */
    @Override
    public BehaviorDao getBehaviorDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each building one.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new ProductBehaviorDaoImpl(this);
            }
            return daoInstance;
        }
    }
}
