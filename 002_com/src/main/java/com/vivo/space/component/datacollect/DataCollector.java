/*
 * Stores local push-message and app-open history and sends older push records as analytics events.
 * recordAppOpen adds one app_open_record row per process, and collectPushData inserts a push_data
 * row when a push is shown and updates it when it is clicked, each time also counting app opens
 * from the last two days. reportPushData, on a low-priority worker, sends every unreported row not
 * shown today, marks it reported, stores the report time so the next send waits at least 24 hours,
 * and clears both tables once 50 or more push rows exist. Preload flags are kept separately in an
 * in-memory map keyed by push id.
 */
package com.vivo.space.component.datacollect;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import app.push.data.AppOpenEntity;
import app.push.data.PushDataDao;
import app.push.data.PushDataEntity;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import app.threading.WorkThread;
import prefs2.ComponentPrefs;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class DataCollector {
    private final static String TAG = "DataCollector";

    /**
     * 每天上报一次
     */
    private final static long DEFAULT_REPORT_INTERVAL = 24 * 60 * 60 * 1000;

    /**
     * Only read and written by recordAppOpen; once set it stays true, so at most one open is
     * recorded per process lifetime.
     */
    private static boolean recordAppOpen = false;

    /**
     * 取最近2天总打开次数
     */
    static int getOpenTimesRecent2Days(DataCollectDB db) {
        int times = 0;

        // Loads every open record, which keeps growing until reportPushData deletes them all.
        ArrayList<AppOpenEntity> mList = db.getDataDao().getAllRecords();
        long now = System.currentTimeMillis();
        for (int i=0; i<mList.size(); i++) {
            AppOpenEntity data = mList.get(i);
            long diffTime = now - data.getOpenTime();
            // 2*24*60*60*1000 = 172,800,000 fits in an int; an open 47 hours ago counts and one 49
            // hours ago does not, and a timestamp later than now gives a negative difference and
            // also counts.
            if (diffTime <= 2 * 24 * 60 * 60 * 1000) {
                times++;
            }
        }
        LogUtils.d(TAG, "getOpenTimesRecent2Days() times=" + times);
        return times;
    }

    /**
     * 插入app打开时间数据
     */
    static void insertAppOpenData() {
        LogUtils.d(TAG, "insertAppOpenData()");
        // The shared lock makes concurrent inserts run one after another; only the three SQLite
        // errors caught below are logged, and any other exception leaves this method.
        synchronized (insertLock) {
            LogUtils.d(TAG, "insertAppOpenData() get lock");
            try {
                DataCollectDB db = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance());
                AppOpenEntity data = new AppOpenEntity(0, System.currentTimeMillis());
                db.getDataDao().insert(data);
            } catch (SQLiteDiskIOException e1) {
                LogUtils.e(TAG, "insertAppOpenData", e1);
            } catch (SQLiteFullException e2) {
                LogUtils.e(TAG, "insertAppOpenData", e2);
            } catch (SQLiteDatabaseLockedException e3) {
                LogUtils.e(TAG, "insertAppOpenData", e3);
            }
        }
    }

    /**
     * Compares calendar dates in the device's default time zone, not a 24-hour window: a stamp
     * from 23:59 yesterday is false even one minute later.
     */
    static boolean isToday(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.d(TAG, "isToday() year=" + year + ",month=" + month + ",day=" + day);

        calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.d(TAG, "isToday() today's curYear=" + todayYear + ",curMonth=" + todayMonth + ",curDay=" + todayDay);

        return year == todayYear && month == todayMonth && day == todayDay;
    }

    /**
     * 记录push展示和点击数据
     */
    public static void collectPushData(String eventId, final String pushId,
                                       final String pushTitle, final String pushContent, final boolean preload) {
        StringBuilder debugSb = new StringBuilder();
        debugSb.append("collectPushData() eventId=").append(eventId).append(",pushId=").append(pushId)
                .append(",pushTitle=").append(pushTitle).append(",pushContent=").append(pushContent)
                .append(",preload=").append(preload);
        LogUtils.d(TAG, debugSb.toString());
        // The preload flag is recorded for every event id before branching; ids other than the
        // show and click ones change nothing else.
        setPreload(pushId, preload);
        if ("00035|077".equals(eventId)) {//push展示
            final DataCollectDB dbHolder = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance());
            // The database object is fetched on the caller's thread and the insert runs later on a
            // low-priority worker, so the recent-open count reflects the moment the worker runs.
            WorkThread.runLowPriority(new Runnable() {
                @Override
                public void run() {
                    // A click time of 0 and a reported flag of 0 mark a fresh row; the extra
                    // fields are filled with zeros and empty strings.
                    PushDataEntity push = new PushDataEntity(0, pushId, System.currentTimeMillis(), 0,
                            pushTitle, pushContent, getOpenTimesRecent2Days(dbHolder), System.currentTimeMillis(), preload ? 1 : 0,
                            0, 0, 0, 0, "", "", "");
                    dbHolder.getCollectDao().insert(push);
                }
            });
        } else if ("00032|077".equals(eventId)) { //push点击
            // A click without a push id is dropped, since the update below finds its row by push
            // id.
            if (TextUtils.isEmpty(pushId)) {
                LogUtils.i(TAG, "collectPushData() pushId is empty");
                return;
            }

            final DataCollectDB db = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance());
            WorkThread.runLowPriority(new Runnable() {
                @Override
                public void run() {
                    PushDataDao dao = db.getCollectDao();
                    // The click time, push id, fresh two-day open count and update time are passed
                    // to the DAO, which updates the stored row for this push id.
                    dao.updateClickInfo(System.currentTimeMillis(), pushId, getOpenTimesRecent2Days(db), System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * In-memory only, so flags are lost when the process ends and entries are never removed.
     */
    private static HashMap<String, Boolean> preloadFlags = new HashMap<>();
    public static boolean isPreload(String pushId) {
        // An empty id, or an id never passed to setPreload, gives false.
        if (!TextUtils.isEmpty(pushId) && preloadFlags != null && !preloadFlags.isEmpty()) {
            Boolean d = preloadFlags.get(pushId);
            if (d != null) {
                return d.booleanValue();
            }
        }
        return false;
    }
    public static void setPreload(String pushId, boolean flag) {
        if (!TextUtils.isEmpty(pushId) && preloadFlags != null) {
            preloadFlags.put(pushId, flag);
        }
    }

    /**
     * 记录app打开数据
     */
    public static void recordAppOpen() {
        LogUtils.d(TAG, "recordAppOpen() mRecordAppOpen=" +recordAppOpen);
        // The flag is set before the task is queued, so repeated calls after the first queue
        // nothing.
        if (!recordAppOpen) {
            recordAppOpen = true;
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    insertAppOpenData();
                }
            });
        }
    }

    private static final Object insertLock = new Object();

    /**
     * 上报push数据，数量达到50条时清空数据
     */
    public static void reportPushData() {
        LogUtils.d(TAG, "reportPushData()");
        WorkThread.runLowPriority(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCollectDB db = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance());

                    ArrayList<PushDataEntity> dataList = db.getCollectDao().getAllPushData();
                    // With no rows the run ends before the report time is stored, so the next call
                    // tries again right away.
                    if (ArouterLogger.isListEmpty(dataList)) {
                        LogUtils.d(TAG, "reportPushData() dataList is empty");
                        return;
                    }

                    long lastReportTime = ComponentPrefs.getInstance().getLong("com.vivo.space.spkey.PUSH_DATA_REPORT_TIME", 0);
                    long curTime = System.currentTimeMillis();
                    // A stored time of 0 means never reported; otherwise a report at 10:00 blocks
                    // calls until 10:00 the next day, since 23 hours is less than 86,400,000 ms.
                    if (lastReportTime != 0 && curTime - lastReportTime < DEFAULT_REPORT_INTERVAL) {
                        LogUtils.d(TAG, "reportPushData() it has reported today");
                        return;
                    }

                    LogUtils.d(TAG, "reportPushData() dataList size=" + dataList.size());
                    for (PushDataEntity push : dataList) {
                        // A null entry ends the whole run, skipping the saved report time and any
                        // cleanup.
                        if (push == null) {
                            return;
                        }
                        // Rows shown today wait for a later run, and rows already marked reported
                        // are never sent again.
                        if (push.getReported() == 0  && !isToday(push.getPushShowTime())) {//上报当天以前的数据
                            HashMap<String, String> map = new HashMap<>();
                            map.put("push_id", push.getPushId());
                            map.put("pushShowTime", String.valueOf(push.getPushShowTime()));
                            map.put("pushClickTime", String.valueOf(push.getPushClickTime()));
                            map.put("statTitle", push.getPushTitle());
                            map.put("msg_content", push.getPushContent());
                            map.put("appOpenTimesRecent", String.valueOf(push.getAppOpenTimesRecent()));
                            VivoDataReportUtils.reportImmediateEvent("00327|077", map);
                            LogUtils.d(TAG, "reportPushData() reported map=" + map);

                            // Marking the push id reported keeps the row from being sent again if
                            // it is still stored at the next run.
                            db.getCollectDao().markReported(push.getPushId());
                        } else {
                            LogUtils.d(TAG, "reportPushData() push=" + push.getPushId() + " not report this time");
                        }
                    }
                    // The time is saved even when every row was skipped, so the next attempt again
                    // waits 24 hours.
                    ComponentPrefs.getInstance().putLong("com.vivo.space.spkey.PUSH_DATA_REPORT_TIME", System.currentTimeMillis());

                    // The count covers every stored push row, including today's skipped ones; at
                    // 50 or more both tables are emptied, which also resets the app-open history
                    // used for the two-day counts.
                    if (dataList.size() >= 50) {
                        db.getCollectDao().deleteAllData();
                        db.getDataDao().deleteAllData();
                    }
                } catch (Exception e) {
                    // Any failure in the run is logged and swallowed on the worker thread.
                    LogUtils.e(TAG, "reportPushData() ex=", e);
                }
            }
        });
    }
}
