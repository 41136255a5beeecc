/*
 * Sends reports nowhere: each app id's manager keeps them in memory (the oldest dropped once 100
 * are held) and logs their names, and a null app id shares the manager of "".
 */
package com.vivo.mediabase.report;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's media base reporting (com.vivo.mediabase.report.ReportManager): reports
 * per app id, queued. The report service is not part of this program; queued reports are kept
 * (the latest 100) and logged.
 */
public final class ReportManager {
    private static final int KEEP = 100;
    private static final Map<String, ReportManager> MANAGERS = new ConcurrentHashMap<>();
    private final String appId;
    private final List<ReportInfo> pending = new ArrayList<>();

    private ReportManager(String appId) {
        this.appId = appId;
    }

    public static ReportManager get(String appId) {
        String key = appId == null ? "" : appId;
        ReportManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new ReportManager(key);
            ReportManager old = ((ConcurrentHashMap<String, ReportManager>) MANAGERS).putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public void onSingleDelayEvent(ReportInfo info) {
        if (info == null) {
            return;
        }
        synchronized (pending) {
            if (pending.size() == KEEP) {
                pending.remove(0);
            }
            pending.add(info);
        }
        Log.d("MediaReport", appId + " " + info.getName());
    }

    public List<ReportInfo> getPending() {
        synchronized (pending) {
            return new ArrayList<>(pending);
        }
    }

    /** A named report with its values. */
    public static class ReportInfo {
        private final String name;
        private final Map<String, String> values;

        public ReportInfo(String name, Map<String, String> values) {
            this.name = name;
            this.values = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getValues() {
            return values;
        }
    }
}
