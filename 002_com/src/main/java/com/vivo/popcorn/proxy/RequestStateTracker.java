/*
 * Keeps state per unique key for proxied requests: the latest request's start time, its exception
 * and a listener to notify. Only keys added by register are tracked, and updates for other keys
 * are ignored. Every method synchronizes on the tracker. This lets handleClient compare
 * getEventTime with its own start time to tell whether a newer request has superseded it.
 */
package com.vivo.popcorn.proxy;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestStateTracker {
    private ConcurrentHashMap<String, StateEntry> states = new ConcurrentHashMap();

    public RequestStateTracker() {
    }

    /**
     * Each call overwrites both the time and the exception, so a null exception clears an earlier
     * error. The listener runs on the calling thread while the tracker lock is held.
     */
    public final synchronized void updateState(String key, long startTime, long endTime, Exception exception) {
        if (!TextUtils.isEmpty(key)) {
            StateEntry stateEntry = (StateEntry) this.states.get(key);
            if (stateEntry != null) {
                stateEntry.eventTime = startTime;
                stateEntry.exception = exception;
                if (exception != null) {
                    stateEntry.listener.onServerException(startTime, endTime, exception);
                }

            }
        }
    }

    public final synchronized void register(String unigueKey, ExceptionListener listener) {
        if (!TextUtils.isEmpty(unigueKey)) {
            StateEntry stateEntry = new StateEntry();
            stateEntry.listener = listener;
            this.states.put(unigueKey, stateEntry);
        }
    }

    public final synchronized boolean hasError(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            StateEntry stateEntry = (StateEntry) this.states.get(key);
            return stateEntry != null && stateEntry.exception != null;
        }
    }

    public final synchronized void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        states.remove(key);
    }

    public final synchronized long getEventTime(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        } else {
            StateEntry stateEntry = (StateEntry) this.states.get(key);
            return stateEntry != null ? stateEntry.eventTime : -1;
        }
    }

    public static final class StateEntry {
        public ExceptionListener listener;
        /**
         * -1 means no request has been recorded for the key yet.
         */
        public long eventTime = -1;
        public Exception exception = null;

        public StateEntry() {

        }
    }


    public interface ExceptionListener {
        void onServerException(long start, long end, Exception exception);
    }
}
