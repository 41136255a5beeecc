package com.vivo.push.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Readable times for the push connection logs. */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** A wall-clock time in milliseconds as "MM-dd HH:mm:ss.SSS". */
    public static String format(long timeMs) {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMs));
    }

    /** A wall-clock time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMs));
    }

    /** A span in milliseconds as hours, minutes and seconds, e.g. "1h2m3s" or "45s". */
    public static String formatDuration(long durationMs) {
        long seconds = Math.max(0, durationMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append('h');
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append('m');
        }
        return sb.append(seconds % 60).append('s').toString();
    }
}
