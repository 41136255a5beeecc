/*
 * Measures elapsed milliseconds between a start and a stop call, keeping start times in a static
 * map keyed by event type plus an offset. A stop removes its entry, logs the duration under the
 * event's name and returns it. Tracked types are remembered permanently and can be started only
 * once per process. Both core methods lock on the class, and the other helpers call through them.
 */
package com.vivo.speechsdk.core.vivospeech.asroffline.engine;

import android.util.SparseArray;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.util.ArrayList;

/**
 * 性能计算打印
 *
 */
public final class PerformanceTimer {

    private static final String TAG = "PerformanceLog";

    /**
     * 性能打印events
     */
    public static final int INIT_ENGINE_EVENT = 1000001;
    public static final int FIRST_RECORD_BYTE_EVENT = 1000002;
    public static final int ENGINE_FIRST_TEXT_EVENT = 1000003;
    public static final int USER_FIRST_TEXT_EVENT = 1000004;
    public static final int PERF_EVENT_5 = 1000005;
    public static final int PERF_EVENT_6 = 1000006;
    public static final int PERF_EVENT_7 = 1000007;

    /**
     * The key is type plus offset, so one event can run several independent timers at once.
     */
    private static SparseArray<Long> startTimes = new SparseArray<>();
    /**
     * Never cleared, so once a type is added here, every later recordStart for that type is
     * ignored for the life of the process.
     */
    private static ArrayList<Integer> trackedEvents = new ArrayList<>();

    public synchronized static void recordStart(int type, boolean tracked, int offset) {
        // The check uses the bare type, not type + offset, so a tracked type also blocks offset
        // timers, such as the one started with offset 1000.
        if (trackedEvents.contains(type)) {
            return;
        }
        if (tracked) {
            trackedEvents.add(type);
        }
        // For untracked types, a second start before a stop overwrites the earlier time, so the
        // duration is measured from the latest start.
        startTimes.put(offset + type, System.currentTimeMillis());
    }

    private static void endTimerQuietly(int type) {
        stopAndLog(type, 0);
    }

    public static void startTimer(int type) {
        recordStart(type, true, 0);
    }

    public static void endTimer(int type) {
        stopAndLog(type, 0);
    }

    public static long stopAndGetDuration(int type) {
        return stopAndLog(type, 0);
    }

    private static String eventName(int type) {
        String eventName;
        switch (type) {
            case INIT_ENGINE_EVENT:
                eventName = "PER_INIT_ENGINE_DURATION";
                break;
            case FIRST_RECORD_BYTE_EVENT:
                eventName = "PER_FIRST_RECORD_BYTE_DURATION";
                break;
            case ENGINE_FIRST_TEXT_EVENT:
                eventName = "PER_ENGINE_FIRST_TEXT_DURATION";
                break;
            case USER_FIRST_TEXT_EVENT:
                eventName = "PER_USER_FIRST_TEXT_DURATION";
                break;
            // PERF_EVENT_5 to PERF_EVENT_7, and any other value, log under this default name.
            default:
                eventName = "UNKNOW NAME";
                break;
        }
        return eventName;
    }

    /**
     * The entry is removed once read, so a second stop for the same key returns 0; with no
     * recorded start, it returns 0 and logs nothing.
     */
    public synchronized static long stopAndLog(int type, int offset) {
        long dur = 0;
        int key = type + offset;


        int index = startTimes.indexOfKey(key);
        if (index >= 0){
            long startTime = startTimes.get(key, 0L);
            startTimes.remove(key);
            dur = System.currentTimeMillis() - startTime;

            // The name comes from the type alone, so offset timers log under the same name as
            // offset-0 ones.
            LogUtil.d(TAG, eventName(type) + "=" + dur + "ms");
        }
        return dur;
    }

    public static void recordStartUntracked(int type) {
        recordStart(type, false, 0);
    }
}
