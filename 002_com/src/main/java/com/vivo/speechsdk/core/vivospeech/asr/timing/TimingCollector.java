/*
 * Times intervals in static SparseArrays keyed by an int flag (type plus offset), with the class
 * lock guarding access. start stores the start time for flag 1. stop(type) returns the elapsed
 * time since that start, removes the start entry and stores the result in durations, where
 * getFirstByteDuration reads it. For example, start at 1000 ms and stop(1) at 1350 ms gives 350,
 * which is logged as first_byte_asr_duration=350ms. clear resets everything.
 */
package com.vivo.speechsdk.core.vivospeech.asr.timing;

import android.util.SparseArray;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class TimingCollector {
    public static final int MODE_ASR = 0;

    public static final int MODE_NLU = 1;
    private static final String TAG = "LogCollector";

    private static SparseArray<Long> startTimes = new SparseArray<>();

    private static SparseArray<Long> endTimes = new SparseArray<>();

    private static SparseArray<Integer> states = new SparseArray<>();

    private static SparseArray<Long> durations = new SparseArray<>();

    /**
     * Source-only marker with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface Timed {
    }

    public static void start() {
        mark(1, 0);
    }

    /**
     * State -1 means the flag has never been marked, and it becomes 0 with the start time stored.
     * A repeated mark while the state is 0 returns early and keeps the first time. Since stop
     * leaves the state at 0, timing again needs clear.
     */
    private static synchronized void mark(int type, int offset) {
        int flag = type + offset;
        int state = states.get(flag, Integer.valueOf(-1)).intValue();
        if (state == -1) {
            states.put(flag, 0);
            state = 0;
        } else if (state == 0) {
            return;
        }
        if (state == 0 && startTimes.get(flag) == null) {
            startTimes.put(flag, System.currentTimeMillis());
        }
        if (state == 1) {
            endTimes.put(flag, System.currentTimeMillis());
        }
    }

    private static synchronized void finishQuiet(int type, int offset) {
        computeElapsed(type, offset, false);
    }

    public static synchronized long stop(int type) {
        return computeElapsed(type, 0, true);
    }

    /**
     * Returns -1 for a flag that was never marked. If the start entry was already consumed, the
     * loop finds nothing and 0 is returned; so a second stop(1) gives 0, not -1.
     */
    private static synchronized long computeElapsed(int type, int offset, boolean useMsg) {
        int flag = type + offset;
        int state = states.get(flag, Integer.valueOf(-1)).intValue();
        if (state == -1) {
            return -1;
        }
        SparseArray<Long> array = null;
        if (state == 0) {
            array = startTimes;
        }
        if (state == 1) {
            array = endTimes;
        }
        if (array == null) {
            return -1;
        }

        long duration = 0;
        int i = 0;
        while (true) {
            if (i >= array.size()) {
                break;
            } else if ((array.keyAt(i) & flag) == 0) {
                i++;
            } else {
                long startTime = array.get(flag, Long.valueOf(0)).longValue();
                array.remove(flag);
                duration = System.currentTimeMillis() - startTime;
                if (useMsg) {
                    durations.put(flag, duration);
                }
                StringBuilder name = new StringBuilder();
                if (flag == 1) {
                    name.append("first_byte_asr_duration");
                } else if (flag != 2) {
                    name.append("unknow_duration");
                } else {
                    name.append("end_vad_tolast_duration");
                }
                name.append("=");
                name.append(duration);
                name.append("ms");
                LogUtil.d(TAG, name.toString());
                i++;
            }
        }
        return duration;
    }

    public static synchronized void clear() {
        startTimes.clear();
        durations.clear();
        endTimes.clear();
        states.clear();
    }

    private static synchronized void finish(int type) {
        computeElapsed(type, 0, false);
    }

    private static void markDirect(int type, int offset) {
        mark(type, offset);
    }

    public static synchronized long getFirstByteDuration() {
        // Returns 0 when no stop has stored a value since the last clear.
        return durations.get(1, Long.valueOf(0)).longValue();
    }
}
