/*
 * Implements PieInfoDao as suspending Room access to the pie_48_part_info table: counting all rows
 * or the rows of one part identifier, reading every row into Pie48PartInfo objects, inserting a
 * batch and deleting everything. Each method wraps its SQL in a Callable and passes it, with the
 * caller's Continuation, to CoroutinesRoom.execute, so the returned Object is either the finished
 * result or Kotlin's suspension marker. Reads run without a transaction and carry a cancellation
 * signal. The two writes ask CoroutinesRoom for a transaction and also open one explicitly around
 * their statement. The constructor creates the database reference, the insertion adapter and the
 * delete statement once, and every call shares them.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Pie48PartDao implements PieInfoDao {
    /**
     * Database that every Callable queries through; the writes also begin, mark and end their
     * transactions on it.
     */
    private final PieDataDb_Impl database;
    /**
     * Binds and inserts Pie48PartInfo rows; the SQL and any conflict handling come from
     * PieInfoInsertionAdapter, not from this class.
     */
    private final EntityInsertionAdapter<Pie48PartInfo> insertionAdapter;
    /**
     * Shared DELETE statement that deleteAll acquires before use and releases afterwards, which
     * lets Room reuse one compiled statement across calls.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Builds the adapter and the delete statement on the same database, so inserts, deletes and
     * reads all go through one connection owner and one set of transactions.
     */
    public Pie48PartDao(PieDataDb_Impl pieDataDb_Impl) {
        this.database = pieDataDb_Impl;
        this.insertionAdapter = new PieInfoInsertionAdapter(pieDataDb_Impl);
        this.deleteStatement = new PieInfoDeleteAllStatement(pieDataDb_Impl);
    }

    /**
     * These static accessors let the anonymous Callable classes below reach the private fields;
     * each returns its field unchanged.
     */
    static RoomDatabase accessDatabase(Pie48PartDao pie48PartDao) {
        return pie48PartDao.database;
    }

    static EntityInsertionAdapter accessInsertionAdapter(Pie48PartDao pie48PartDao) {
        return pie48PartDao.insertionAdapter;
    }

    static SharedSQLiteStatement accessDeleteStatement(Pie48PartDao pie48PartDao) {
        return pie48PartDao.deleteStatement;
    }

    /**
     * Resolves to the number of rows in the table, or 0 for an empty table.
     */
    @Override
    public final Object count(Continuation<? super Integer> continuation) {
        // The query is taken from Room's pool with zero bind arguments and is released only in the
        // Callable's finally block, so it stays held until the Callable has run.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pie_48_part_info", 0);
        // false means no transaction is needed for a single read; the cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor cursorQuery = DBUtil.query(Pie48PartDao.accessDatabase(Pie48PartDao.this), roomSQLiteQueryAcquire, false, null);
                try {
                    // COUNT(*) without GROUP BY returns exactly one row, so the 0 fallback is
                    // reached only if the cursor cannot move to a first row.
                    return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
                } finally {
                    // Closing the cursor and releasing the query in finally returns both resources
                    // even when reading the count throws.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Works like count but is filtered to one part identifier; an identifier that matches no row
     * resolves to 0.
     */
    @Override
    public final Object countByIdentifier(int partIdentifier, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM pie_48_part_info WHERE part_identifier = ?", 1);
        // Bind positions are 1-based; the int is widened to long for SQLite. Binding happens
        // before execute because the Callable captures the already filled query.
        roomSQLiteQueryAcquire.bindLong(1, partIdentifier);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor cursorQuery = DBUtil.query(Pie48PartDao.accessDatabase(Pie48PartDao.this), roomSQLiteQueryAcquire, false, null);
                try {
                    return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row of pie_48_part_info and resolves to Unit.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom to treat this call as a transaction. No cancellation signal is
        // passed, unlike the reads.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement supportSQLiteStatementAcquire = Pie48PartDao.this.deleteStatement.acquire();
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                Pie48PartDao.accessDatabase(Pie48PartDao.this).beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    Pie48PartDao.accessDatabase(Pie48PartDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    Pie48PartDao.accessDatabase(Pie48PartDao.this).endTransaction();
                    // The statement is released only after the transaction ends, inside finally,
                    // so a failed delete still hands the statement back for the next caller.
                    Pie48PartDao.this.deleteStatement.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    /**
     * Reads every row into a new list in whatever order SQLite returns them, because the query has
     * no ORDER BY; an empty table gives an empty list.
     */
    @Override
    public final Object getAll(Continuation<? super List<Pie48PartInfo>> continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM pie_48_part_info", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<Pie48PartInfo>>() {
            @Override
            public final List<Pie48PartInfo> call() {
                // These nullable text values are declared before the loop and filled by if/else
                // blocks. The other text columns are read inline with the same isNull check.
                String backgroundAbnormalApp;
                String cpuAbnormalApp;
                String reservedFieldStr1;
                String reservedFieldStr3;
                String reservedFieldStr4;
                Cursor cursorQuery = DBUtil.query(Pie48PartDao.accessDatabase(Pie48PartDao.this), roomSQLiteQueryAcquire, false, null);
                try {
                    // Column indices are looked up by name once, before the loop. A missing column
                    // makes getColumnIndexOrThrow throw, which aborts the read but still runs the
                    // finally cleanup.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int partIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "part_identifier");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "end_time");
                    int appEndIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "app_end");
                    int shellMaxIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "shell_max");
                    int appPkgIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "app_pkg");
                    int numeratorIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "numerator");
                    int denominatorIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "denominator");
                    int ambientTempIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ambient_temp");
                    int screenOnChargeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "screen_on_charge");
                    int screenOffChargeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "screen_off_charge");
                    int backgroundHighIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "background_high");
                    int backgroundAbnormalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "background_abnormal");
                    int backgroundAbnormalAppIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "background_abnormal_app");
                    int topGameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "top_game");
                    int multiWindowIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "multi_window");
                    int oftenSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "often_switch");
                    int screenHighFrameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "screen_high_frame");
                    int cpuNormalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cpu_normal");
                    int cpuAbnormalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cpu_abnormal");
                    int cpuAbnormalAppIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cpu_abnormal_app");
                    int thirdCpuAbnormalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "third_cpu_abnormal");
                    int thirdCpuAbnormalAppIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "third_cpu_abnormal_app");
                    int weakSignalIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "weak_signal");
                    int heavyDataTranstIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "heavy_data_transt");
                    int startDataHotspotIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "start_data_hotspot");
                    int dataNetAccelerateIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data_net_accelerate");
                    int screenHightLightIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "screen_hight_light");
                    int longTimeUseCameraIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "long_time_use_camera");
                    int flashlightHighIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "flashlight_high");
                    int reservedFieldStr1Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_str1");
                    int reservedFieldStr2Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_str2");
                    int reservedFieldStr3Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_str3");
                    int reservedFieldStr4Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_str4");
                    int reservedFieldStr5Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_str5");
                    int reservedFieldInt1Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_int1");
                    int reservedFieldInt2Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_int2");
                    int reservedFieldInt3Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_int3");
                    int reservedFieldInt4Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_int4");
                    int reservedFieldInt5Index = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reserved_field_int5");
                    // The list is pre-sized to the cursor's row count. moveToNext starts before
                    // the first row, so the loop visits each row exactly once and stops after the
                    // last one.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        long id = cursorQuery.getLong(idIndex);
                        int partIdentifier = cursorQuery.getInt(partIdentifierIndex);
                        long startTime = cursorQuery.getLong(startTimeIndex);
                        long endTime = cursorQuery.getLong(endTimeIndex);
                        long appEnd = cursorQuery.getLong(appEndIndex);
                        int shellMax = cursorQuery.getInt(shellMaxIndex);
                        // Text columns are checked with isNull so that SQL NULL becomes Java null.
                        // The integer and long columns are read directly, with no null check.
                        String appPkg = cursorQuery.isNull(appPkgIndex) ? null : cursorQuery.getString(appPkgIndex);
                        int numerator = cursorQuery.getInt(numeratorIndex);
                        int denominator = cursorQuery.getInt(denominatorIndex);
                        int ambientTemp = cursorQuery.getInt(ambientTempIndex);
                        int screenOnCharge = cursorQuery.getInt(screenOnChargeIndex);
                        int screenOffCharge = cursorQuery.getInt(screenOffChargeIndex);
                        int backgroundHigh = cursorQuery.getInt(backgroundHighIndex);
                        int backgroundAbnormal = cursorQuery.getInt(backgroundAbnormalIndex);
                        if (cursorQuery.isNull(backgroundAbnormalAppIndex)) {
                            backgroundAbnormalApp = null;
                        } else {
                            backgroundAbnormalApp = cursorQuery.getString(backgroundAbnormalAppIndex);
                        }
                        int topGame = cursorQuery.getInt(topGameIndex);
                        int multiWindow = cursorQuery.getInt(multiWindowIndex);
                        int oftenSwitch = cursorQuery.getInt(oftenSwitchIndex);
                        int screenHighFrame = cursorQuery.getInt(screenHighFrameIndex);
                        int cpuNormal = cursorQuery.getInt(cpuNormalIndex);
                        int cpuAbnormal = cursorQuery.getInt(cpuAbnormalIndex);
                        if (cursorQuery.isNull(cpuAbnormalAppIndex)) {
                            cpuAbnormalApp = null;
                        } else {
                            cpuAbnormalApp = cursorQuery.getString(cpuAbnormalAppIndex);
                        }
                        int thirdCpuAbnormal = cursorQuery.getInt(thirdCpuAbnormalIndex);
                        String thirdCpuAbnormalApp = cursorQuery.isNull(thirdCpuAbnormalAppIndex) ? null : cursorQuery.getString(thirdCpuAbnormalAppIndex);
                        int weakSignal = cursorQuery.getInt(weakSignalIndex);
                        int heavyDataTranst = cursorQuery.getInt(heavyDataTranstIndex);
                        int startDataHotspot = cursorQuery.getInt(startDataHotspotIndex);
                        int dataNetAccelerate = cursorQuery.getInt(dataNetAccelerateIndex);
                        int screenHightLight = cursorQuery.getInt(screenHightLightIndex);
                        int longTimeUseCamera = cursorQuery.getInt(longTimeUseCameraIndex);
                        int flashlightHigh = cursorQuery.getInt(flashlightHighIndex);
                        if (cursorQuery.isNull(reservedFieldStr1Index)) {
                            reservedFieldStr1 = null;
                        } else {
                            reservedFieldStr1 = cursorQuery.getString(reservedFieldStr1Index);
                        }
                        String reservedFieldStr2 = cursorQuery.isNull(reservedFieldStr2Index) ? null : cursorQuery.getString(reservedFieldStr2Index);
                        if (cursorQuery.isNull(reservedFieldStr3Index)) {
                            reservedFieldStr3 = null;
                        } else {
                            reservedFieldStr3 = cursorQuery.getString(reservedFieldStr3Index);
                        }
                        if (cursorQuery.isNull(reservedFieldStr4Index)) {
                            reservedFieldStr4 = null;
                        } else {
                            reservedFieldStr4 = cursorQuery.getString(reservedFieldStr4Index);
                        }
                        // The arguments must follow the Pie48PartInfo constructor's parameter
                        // order exactly. Most parameters share the int type, so a misordered
                        // column would compile and silently land in the wrong field.
                        // reservedFieldStr5 and the five reserved int columns are read inline
                        // here.
                        arrayList.add(new Pie48PartInfo(id, partIdentifier, startTime, endTime, appEnd, shellMax, appPkg, numerator, denominator, ambientTemp, screenOnCharge, screenOffCharge, backgroundHigh, backgroundAbnormal, backgroundAbnormalApp, topGame, multiWindow, oftenSwitch, screenHighFrame, cpuNormal, cpuAbnormal, cpuAbnormalApp, thirdCpuAbnormal, thirdCpuAbnormalApp, weakSignal, heavyDataTranst, startDataHotspot, dataNetAccelerate, screenHightLight, longTimeUseCamera, flashlightHigh, reservedFieldStr1, reservedFieldStr2, reservedFieldStr3, reservedFieldStr4, cursorQuery.isNull(reservedFieldStr5Index) ? null : cursorQuery.getString(reservedFieldStr5Index), cursorQuery.getInt(reservedFieldInt1Index), cursorQuery.getInt(reservedFieldInt2Index), cursorQuery.getInt(reservedFieldInt3Index), cursorQuery.getInt(reservedFieldInt4Index), cursorQuery.getInt(reservedFieldInt5Index)));
                    }
                    return arrayList;
                } finally {
                    // Uses the same cleanup as the count queries, so the cursor is closed and the
                    // query returned even if a row fails to convert.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts every element of the array in one transaction and resolves to Unit. Whether a
     * duplicate row fails or replaces another is decided by the adapter's SQL.
     */
    @Override
    public final Object insert2(final Pie48PartInfo[] pie48PartInfoArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // One transaction makes the batch all-or-nothing: an exception from any row skips
                // setTransactionSuccessful, and endTransaction rolls back the whole array. An
                // empty array commits a transaction that changes nothing.
                Pie48PartDao.accessDatabase(Pie48PartDao.this).beginTransaction();
                try {
                    Pie48PartDao.accessInsertionAdapter(Pie48PartDao.this).insert(pie48PartInfoArr);
                    Pie48PartDao.accessDatabase(Pie48PartDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    Pie48PartDao.accessDatabase(Pie48PartDao.this).endTransaction();
                }
            }
        }, continuation);
    }
}
