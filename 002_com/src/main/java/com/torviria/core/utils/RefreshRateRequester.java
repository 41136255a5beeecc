package com.torviria.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests for a raised display refresh rate while an animation runs. Each acquire gets an id
 * that its release hands back; the requests still held are kept here and shown in the log.
 */
public final class RefreshRateRequester {
    private static final String TAG = "RefreshRateRequester";
    private static final Map<Long, String> sActive = new LinkedHashMap<>();
    private static long sNextId = 1;

    private RefreshRateRequester() {
    }

    /**
     * @param type        the kind of request ("Animation")
     * @param description who asks, for the log
     * @return the request's id, to release it with
     */
    public static synchronized long acquire(String type, String description, int displayId, int minRate, int duration,
                                            int maxRate, int flags, int priority, int extra1, int timeout, int pid,
                                            int extra2, int extra3, int extra4) {
        long id = sNextId++;
        sActive.put(id, type + ":" + description + " duration=" + duration + " timeout=" + timeout + " pid=" + pid);
        VLogUtils.d(TAG, "acquire " + id + " " + sActive.get(id) + ", active=" + sActive.size());
        return id;
    }

    public static synchronized void release(long id) {
        String request = sActive.remove(id);
        VLogUtils.d(TAG, "release " + id + (request == null ? " (not held)" : " " + request) + ", active=" + sActive.size());
    }

    static synchronized int activeCount() {
        return sActive.size();
    }
}
