/*
 * Implements PushPredictDB on SQLite: it creates, checks, clears and drops five tables (screen
 * sessions, day labels, push clicks, popup events and broadcast records), and hands out one DAO
 * per table. createOpenHelper wraps a RoomOpenHelper delegate. On a fresh file that delegate
 * builds every table and writes the identity hash. A destructive migration drops the tables, and
 * after migrations the delegate compares the file's layout with the expected columns, keys and
 * indices. The five table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five places together. Each DAO is built lazily once and shared by every caller of the same
 * database object.
 */
package com.vivo.space.component.pushpredict.db;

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
import dbsupport.WalCheckpointHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The superclass supplies mCallbacks, mDatabase, getOpenHelper and the transaction methods used
 * below; this class fills in schema handling and the DAO accessors.
 */
public final class PushPredictDB_Impl extends PushPredictDB {
    /**
     * Each DAO field is volatile and written only inside synchronized(this) in its accessor, so a
     * thread that reads a non-null value without the lock sees a fully constructed DAO.
     */
    private volatile BroadcastRecordDaoImpl broadcastRecordDao;
    private volatile PopupEventDaoImpl popupEventDao;
    private volatile PushClickDaoImpl pushClickDao;
    private volatile ScreenSessionDaoImpl screenSessionDao;
    private volatile DayLabelDaoImpl dayLabelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 goes to the delegate. The first hash string after the delegate must
        // equal the value inserted into room_master_table in createAllTables. On open,
        // RoomOpenHelper compares the stored hash with it and refuses a file whose hash differs,
        // instead of reading tables that may not match.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves an existing table untouched on a rerun. offTimestampMs and
                // durationSeconds are the only columns here without NOT NULL, so a row may hold
                // neither.
                db.execSQL("CREATE TABLE IF NOT EXISTS `screen_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onTimestampMs` INTEGER NOT NULL, `offTimestampMs` INTEGER, `durationSeconds` INTEGER, `onTimeOfDay` INTEGER NOT NULL, `dateStr` TEXT NOT NULL, `dayOfWeek` INTEGER NOT NULL)");
                // A non-unique index, so many sessions may share one dateStr; onValidateSchema
                // expects exactly this name with unique set to false.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_screen_sessions_dateStr` ON `screen_sessions` (`dateStr`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `day_labels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateStr` TEXT NOT NULL, `dayType` TEXT NOT NULL, `labelSource` TEXT NOT NULL, `pWorkday` REAL NOT NULL, `firstScreenTime` INTEGER, `screenCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                // A unique index allows at most one day_labels row per dateStr. A second row with
                // the same date violates it unless the insert statement resolves the conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_day_labels_dateStr` ON `day_labels` (`dateStr`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `push_clicks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestampMs` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `dateStr` TEXT NOT NULL, `dayOfWeek` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_push_clicks_dateStr` ON `push_clicks` (`dateStr`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `popup_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestampMs` INTEGER NOT NULL, `timeOfDay` INTEGER NOT NULL, `dateStr` TEXT NOT NULL, `dayOfWeek` INTEGER NOT NULL, `wasClicked` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_popup_events_dateStr` ON `popup_events` (`dateStr`)");
                // There is no AUTOINCREMENT id here: sentAt itself is the primary key, so two
                // records with the same sentAt cannot coexist. driftMinutes is the only nullable
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `broadcast_records` (`sentAt` INTEGER NOT NULL, `received` INTEGER NOT NULL, `driftMinutes` INTEGER, PRIMARY KEY(`sentAt`))");
                // room_master_table keeps the identity hash under the fixed id 42. INSERT OR
                // REPLACE overwrites an earlier row rather than failing on the duplicate id.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70dc1060ae05023f5477eab2e871859e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the five data tables. During a destructive migration RoomOpenHelper
                // then rebuilds them through createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `screen_sessions`");
                db.execSQL("DROP TABLE IF EXISTS `day_labels`");
                db.execSQL("DROP TABLE IF EXISTS `push_clicks`");
                db.execSQL("DROP TABLE IF EXISTS `popup_events`");
                db.execSQL("DROP TABLE IF EXISTS `broadcast_records`");
                // Callbacks hear of the destructive migration only after all five tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this after createAllTables and the identity row are in
                // place, so callbacks can already insert seed rows.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before any user
                // callback runs, so a callback that queries or observes tables finds both ready.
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
                // Removes FTS sync triggers from the file before any Migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty: nothing is rebuilt after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table and compares it with TableInfo.read on
            // the file. It returns at the first mismatch with an Expected/Found message that names
            // the entity class. Column arguments are: name, SQL type, not-null flag, primary-key
            // position (1 for the key, 0 otherwise), default value (none here) and origin. For
            // example, dropping NOT NULL from dayType in CREATE TABLE while leaving true here
            // would make day_labels fail.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 7 matches the seven screen_sessions columns; it is only a sizing hint.
                final HashMap<String, TableInfo.Column> _columnsScreenSessions = new HashMap<String, TableInfo.Column>(7);
                _columnsScreenSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("onTimestampMs", new TableInfo.Column("onTimestampMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("offTimestampMs", new TableInfo.Column("offTimestampMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("onTimeOfDay", new TableInfo.Column("onTimeOfDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("dateStr", new TableInfo.Column("dateStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScreenSessions.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScreenSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScreenSessions = new HashSet<TableInfo.Index>(1);
                // The index arguments are name, unique flag, column list and sort order; all must
                // agree with the CREATE INDEX statement above.
                _indicesScreenSessions.add(new TableInfo.Index("index_screen_sessions_dateStr", false, Arrays.asList("dateStr"), Arrays.asList("ASC")));
                final TableInfo _infoScreenSessions = new TableInfo("screen_sessions", _columnsScreenSessions, _foreignKeysScreenSessions, _indicesScreenSessions);
                final TableInfo _existingScreenSessions = TableInfo.read(db, "screen_sessions");
                // A table missing from the file reads back with no columns, so it fails this
                // comparison too.
                if (!_infoScreenSessions.equals(_existingScreenSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, "screen_sessions(com.vivo.space.component.pushpredict.db.ScreenSessionEntity).\n"
                            + " Expected:\n" + _infoScreenSessions + "\n"
                            + " Found:\n" + _existingScreenSessions);
                }
                final HashMap<String, TableInfo.Column> _columnsDayLabels = new HashMap<String, TableInfo.Column>(8);
                _columnsDayLabels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("dateStr", new TableInfo.Column("dateStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("dayType", new TableInfo.Column("dayType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("labelSource", new TableInfo.Column("labelSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // pWorkday is the only REAL column in the schema, and it is not null.
                _columnsDayLabels.put("pWorkday", new TableInfo.Column("pWorkday", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("firstScreenTime", new TableInfo.Column("firstScreenTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("screenCount", new TableInfo.Column("screenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDayLabels.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDayLabels = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDayLabels = new HashSet<TableInfo.Index>(1);
                // true marks the index unique, matching CREATE UNIQUE INDEX; a plain index on disk
                // would fail validation.
                _indicesDayLabels.add(new TableInfo.Index("index_day_labels_dateStr", true, Arrays.asList("dateStr"), Arrays.asList("ASC")));
                final TableInfo _infoDayLabels = new TableInfo("day_labels", _columnsDayLabels, _foreignKeysDayLabels, _indicesDayLabels);
                final TableInfo _existingDayLabels = TableInfo.read(db, "day_labels");
                if (!_infoDayLabels.equals(_existingDayLabels)) {
                    return new RoomOpenHelper.ValidationResult(false, "day_labels(com.vivo.space.component.pushpredict.db.DayLabelEntity).\n"
                            + " Expected:\n" + _infoDayLabels + "\n"
                            + " Found:\n" + _existingDayLabels);
                }
                final HashMap<String, TableInfo.Column> _columnsPushClicks = new HashMap<String, TableInfo.Column>(5);
                _columnsPushClicks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushClicks.put("timestampMs", new TableInfo.Column("timestampMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushClicks.put("timeOfDay", new TableInfo.Column("timeOfDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushClicks.put("dateStr", new TableInfo.Column("dateStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushClicks.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushClicks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushClicks = new HashSet<TableInfo.Index>(1);
                _indicesPushClicks.add(new TableInfo.Index("index_push_clicks_dateStr", false, Arrays.asList("dateStr"), Arrays.asList("ASC")));
                final TableInfo _infoPushClicks = new TableInfo("push_clicks", _columnsPushClicks, _foreignKeysPushClicks, _indicesPushClicks);
                final TableInfo _existingPushClicks = TableInfo.read(db, "push_clicks");
                if (!_infoPushClicks.equals(_existingPushClicks)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_clicks(com.vivo.space.component.pushpredict.db.PushClickEntity).\n"
                            + " Expected:\n" + _infoPushClicks + "\n"
                            + " Found:\n" + _existingPushClicks);
                }
                final HashMap<String, TableInfo.Column> _columnsPopupEvents = new HashMap<String, TableInfo.Column>(6);
                _columnsPopupEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupEvents.put("timestampMs", new TableInfo.Column("timestampMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupEvents.put("timeOfDay", new TableInfo.Column("timeOfDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupEvents.put("dateStr", new TableInfo.Column("dateStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupEvents.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPopupEvents.put("wasClicked", new TableInfo.Column("wasClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPopupEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPopupEvents = new HashSet<TableInfo.Index>(1);
                _indicesPopupEvents.add(new TableInfo.Index("index_popup_events_dateStr", false, Arrays.asList("dateStr"), Arrays.asList("ASC")));
                final TableInfo _infoPopupEvents = new TableInfo("popup_events", _columnsPopupEvents, _foreignKeysPopupEvents, _indicesPopupEvents);
                final TableInfo _existingPopupEvents = TableInfo.read(db, "popup_events");
                if (!_infoPopupEvents.equals(_existingPopupEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "popup_events(com.vivo.space.component.pushpredict.db.PopupEventEntity).\n"
                            + " Expected:\n" + _infoPopupEvents + "\n"
                            + " Found:\n" + _existingPopupEvents);
                }
                // broadcast_records has three columns and no AUTOINCREMENT id, unlike the other
                // four tables.
                final HashMap<String, TableInfo.Column> _columnsBroadcastRecords = new HashMap<String, TableInfo.Column>(3);
                // Primary-key position 1 on sentAt mirrors PRIMARY KEY(`sentAt`) in the table
                // definition.
                _columnsBroadcastRecords.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcastRecords.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBroadcastRecords.put("driftMinutes", new TableInfo.Column("driftMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcastRecords = new HashSet<TableInfo.ForeignKey>(0);
                // The empty index set means an extra index found on disk would make
                // broadcast_records fail validation.
                final HashSet<TableInfo.Index> _indicesBroadcastRecords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBroadcastRecords = new TableInfo("broadcast_records", _columnsBroadcastRecords, _foreignKeysBroadcastRecords, _indicesBroadcastRecords);
                final TableInfo _existingBroadcastRecords = TableInfo.read(db, "broadcast_records");
                if (!_infoBroadcastRecords.equals(_existingBroadcastRecords)) {
                    return new RoomOpenHelper.ValidationResult(false, "broadcast_records(com.vivo.space.component.pushpredict.db.BroadcastRecordEntity).\n"
                            + " Expected:\n" + _infoBroadcastRecords + "\n"
                            + " Found:\n" + _existingBroadcastRecords);
                }
                // All five tables matched; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "70dc1060ae05023f5477eab2e871859e", "e0b55543b715d33b48aeec6c822fe257");
        // The helper gets the app context, the file name from the configuration and the
        // RoomOpenHelper callback. With a null name, SupportSQLiteOpenHelper opens an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory carried by the configuration decides which SQLite implementation backs the
        // helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty. Only the five tables
        // named below notify observers on change; a table left out of the list would never trigger
        // them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "screen_sessions", "day_labels", "push_clicks", "popup_events", "broadcast_records");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction. If any fails, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back, so no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `screen_sessions`");
            _db.execSQL("DELETE FROM `day_labels`");
            _db.execSQL("DELETE FROM `push_clicks`");
            _db.execSQL("DELETE FROM `popup_events`");
            _db.execSQL("DELETE FROM `broadcast_records`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction must end first, because SQLite cannot VACUUM inside a transaction.
            // VACUUM runs only when WalCheckpointHelper.runPragma returns false for the full WAL
            // checkpoint.
            super.endTransaction();
            if (!WalCheckpointHelper.runPragma(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them requires a TypeConverter class to be
        // registered.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScreenSessionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DayLabelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PushClickDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PopupEventDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BroadcastRecordDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, and getAutoMigrations returns none. Moving past
        // schema version 2 therefore relies on Migration objects or fallback settings in the
        // configuration.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, consistent with the empty spec set above.
        return Arrays.asList();
    }

    @Override
    public ScreenSessionDao screenSessionDao() {
        // Double-checked locking: the unlocked read serves every call once the DAO exists. The
        // second null check under the lock stops two racing first callers from building two
        // instances.
        if (screenSessionDao != null) {
            return screenSessionDao;
        } else {
            synchronized(this) {
                if(screenSessionDao == null) {
                    screenSessionDao = new ScreenSessionDaoImpl(this);
                }
                return screenSessionDao;
            }
        }
    }

    @Override
    public DayLabelDao dayLabelDao() {
        // Same lazy pattern as screenSessionDao; one DayLabelDaoImpl per database object.
        if (dayLabelDao != null) {
            return dayLabelDao;
        } else {
            synchronized(this) {
                if(dayLabelDao == null) {
                    dayLabelDao = new DayLabelDaoImpl(this);
                }
                return dayLabelDao;
            }
        }
    }

    @Override
    public PushClickDao pushClickDao() {
        // Same lazy pattern; the PushClickDaoImpl is created on first use and reused afterwards.
        if (pushClickDao != null) {
            return pushClickDao;
        } else {
            synchronized(this) {
                if(pushClickDao == null) {
                    pushClickDao = new PushClickDaoImpl(this);
                }
                return pushClickDao;
            }
        }
    }

    @Override
    public PopupEventDao popupEventDao() {
        // Same lazy pattern; later calls return the cached PopupEventDaoImpl without locking.
        if (popupEventDao != null) {
            return popupEventDao;
        } else {
            synchronized(this) {
                if(popupEventDao == null) {
                    popupEventDao = new PopupEventDaoImpl(this);
                }
                return popupEventDao;
            }
        }
    }

    @Override
    public BroadcastRecordDao broadcastRecordDao() {
        // Same double-checked pattern as the other accessors; the BroadcastRecordDaoImpl is built
        // once per PushPredictDB_Impl and then reused.
        if (broadcastRecordDao != null) {
            return broadcastRecordDao;
        } else {
            synchronized(this) {
                if(broadcastRecordDao == null) {
                    broadcastRecordDao = new BroadcastRecordDaoImpl(this);
                }
                return broadcastRecordDao;
            }
        }
    }
}
