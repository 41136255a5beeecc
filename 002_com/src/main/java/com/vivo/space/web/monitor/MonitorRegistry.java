package com.vivo.space.web.monitor;

import java.util.HashMap;

/**
 * Process-wide maps reached through raw-typed getters. Callers get the live maps, not copies, so
 * changes through either getter are seen by everyone.
 */
public final class MonitorRegistry {
    public static final int STATE_IDLE = 0;
    private static final HashMap<String, WebMonitorData> timers =
            new HashMap<String, WebMonitorData>();
    private static final HashMap<String, String> timerTags = new HashMap<String, String>();

    public static final HashMap getTimers() {
        return timers;
    }

    public static final HashMap getTimerTags() {
        return timerTags;
    }
}
