/*
 * Opens and maintains a single-table SQLite database through Room that stores integer rows of
 * forumId, seeTimes and timestamp keyed by an auto-incremented id. createOpenHelper wires a Room
 * delegate into the platform open helper so table creation, schema checks, destructive drops and
 * callback notifications happen as the file is created, upgraded or opened. The schema is at
 * version 3, and getAutoMigrations supplies the migration objects Room may use to bring older
 * files forward. getZoneDao hands out one lazily built DAO, and clearAllTables wipes the table
 * from a background thread.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OftenVisitZoneDb_Impl extends OftenVisitZoneDb {
    /**
     * Volatile so the DAO written under the lock is visible, fully constructed, to readers that
     * skip the lock.
     */
    private volatile OftenVisitZoneDaoImpl oftenVisitZoneDao;

    @Override // com.vivo.space.forum.db.OftenVisitZoneDb
    public final OftenVisitZoneDao getZoneDao() {
        OftenVisitZoneDaoImpl oftenVisitZoneDaoImpl;
        // Lock-free return once the DAO has been built.
        if (this.oftenVisitZoneDao != null) {
            return this.oftenVisitZoneDao;
        }
        // Rechecking under the lock stops two threads that both saw null from each creating a DAO;
        // the field is read into a local while still holding the lock.
        synchronized (this) {
            if (this.oftenVisitZoneDao == null) {
                this.oftenVisitZoneDao = new OftenVisitZoneDaoImpl(this);
            }
            oftenVisitZoneDaoImpl = this.oftenVisitZoneDao;
        }
        return oftenVisitZoneDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Rejects main-thread callers unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The finally block ends the transaction whether or not the delete succeeds, so a
            // failed DELETE is rolled back rather than left open.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `common_use_zone_table`");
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
        // No shadow tables or views are declared, so invalidation tracking covers just this one
        // table.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "common_use_zone_table");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 3 is the current schema version; the two hashes passed after the
        // delegate are the identity and legacy hashes RoomOpenHelper checks against the stored one
        // before deciding to validate.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `common_use_zone_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `forumId` INTEGER NOT NULL, `seeTimes` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written into row 42 must match the first hash given to
                // RoomOpenHelper below; a table change needs both updated together.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f687d2eff47376735e2dc6e377b2d668')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Dropping the table is followed by onDestructiveMigration on every registered
                // callback; the null check covers the case where none were registered.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `common_use_zone_table`");
                OftenVisitZoneDb_Impl oftenVisitZoneDb_Impl = OftenVisitZoneDb_Impl.this;
                if (oftenVisitZoneDb_Impl.mCallbacks != null) {
                    int size = oftenVisitZoneDb_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) oftenVisitZoneDb_Impl.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Hands first-time creation to each registered callback in list order.
                OftenVisitZoneDb_Impl oftenVisitZoneDb_Impl = OftenVisitZoneDb_Impl.this;
                if (oftenVisitZoneDb_Impl.mCallbacks != null) {
                    int size = oftenVisitZoneDb_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) oftenVisitZoneDb_Impl.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                OftenVisitZoneDb_Impl oftenVisitZoneDb_Impl = OftenVisitZoneDb_Impl.this;
                // Assigning mDatabase and initializing the tracker before the callbacks lets their
                // onOpen already use the database and observers.
                oftenVisitZoneDb_Impl.mDatabase = supportSQLiteDatabase;
                oftenVisitZoneDb_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (oftenVisitZoneDb_Impl.mCallbacks != null) {
                    int size = oftenVisitZoneDb_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) oftenVisitZoneDb_Impl.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called before migrations run.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                // Each expected column is NOT NULL; id has primary-key position 1 and the other
                // columns 0, mirroring the CREATE TABLE statement.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("forumId", new TableInfo.Column("forumId", "INTEGER", true, 0, null, 1));
                hashMap.put("seeTimes", new TableInfo.Column("seeTimes", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("common_use_zone_table", hashMap, com.google.android.exoplayer2.drm.l_2.b(hashMap, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "common_use_zone_table");
                // A matching structure is valid; a mismatch returns expected and found table info
                // in the message, and RoomOpenHelper stops the open.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, TableDiffFormatter.formatDifference("common_use_zone_table(com.vivo.space.forum.db.CommonUseZoneEntity).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
            }
        }, "f687d2eff47376735e2dc6e377b2d668", "7f48ecee4eb1951e202184ffff12d363");
        // The configured name and factory build the platform helper, with the Room helper as its
        // callback so lifecycle events reach the delegate.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The first migration is built for versions 1 to 2; Room chooses among these when an
        // existing file's version is older than 3.
        return Arrays.asList(new Migration[]{new CreateCommonUseZoneTableMigration(1, 2), new DropOftenVisitZoneMigration()});
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no AutoMigrationSpec has to be provided, so the map argument of
        // getAutoMigrations is ignored.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // An empty converter list records that the DAO requires no type converters.
        map.put(OftenVisitZoneDao.class, Collections.emptyList());
        return map;
    }
}
