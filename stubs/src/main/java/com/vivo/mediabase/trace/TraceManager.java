package com.vivo.mediabase.trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the maker's media base playback trace (com.vivo.mediabase.trace.TraceManager): the steps each playback went through, in order. */
public final class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();
    private final Map<String, StringBuilder> traces = new ConcurrentHashMap<>();

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public void createPlaybackTrace(String key) {
        if (key != null) {
            traces.put(key, new StringBuilder());
        }
    }

    /** Appends a step to the playback's trace, creating the trace when needed. */
    public void addPlaybackPathTrace(String key, String step) {
        if (key == null) {
            return;
        }
        StringBuilder trace = traces.get(key);
        if (trace == null) {
            trace = new StringBuilder();
            traces.put(key, trace);
        }
        synchronized (trace) {
            if (trace.length() > 0) {
                trace.append('>');
            }
            trace.append(step == null ? "" : step);
        }
    }

    public String getPlaybackPathTrace(String key) {
        StringBuilder trace = key == null ? null : traces.get(key);
        return trace == null ? "" : trace.toString();
    }

    public void removePlaybackPathTrace(String key) {
        if (key != null) {
            traces.remove(key);
        }
    }
}
