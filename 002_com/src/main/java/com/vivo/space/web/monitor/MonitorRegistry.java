package com.vivo.space.web.monitor;

import java.util.HashMap;

/**
 * Process-wide maps. Callers get the live maps, not copies, so
 * changes through either getter are seen by everyone.
 */
public final class MonitorRegistry {
    public static final int STATE_IDLE = 0;
    private static final HashMap<String, WebMonitorData> timers =
            new HashMap<String, WebMonitorData>();
    private static final HashMap<String, String> timerTags = new HashMap<String, String>();

    /** Click time of each web page opened from the app, by url (its load timer). */
    public static final HashMap<String, WebMonitorData> getClickRecords() {
        return timers;
    }

    /** The url a loaded url's timer is stored under, when they differ. */
    public static final HashMap<String, String> getTimerTags() {
        return timerTags;
    }
}
