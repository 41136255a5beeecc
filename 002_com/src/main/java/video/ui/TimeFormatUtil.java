/*
 * Turns millisecond times into clock text. splitDuration yields hours, minutes and seconds, and
 * formatDuration builds a fixed US-locale string. formatPosition writes a playback position
 * through a shared cached Formatter whose layout follows the total duration's hour count.
 */
package video.ui;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helper class to format time values and cache previously constructed
 * {@link java.util.Formatter} instance.
 */
public final class TimeFormatUtil {

    /**
     * Built on first reset and reused. The Formatter appends into builder, so builder is emptied
     * before each format.
     */
    private static Formatter formatter = null;
    private static StringBuilder builder = null;
    private static final Object lock = new Object();

    private static void resetFormatter() {
        synchronized (lock) {
            if (formatter == null) {
                builder = new StringBuilder();
                builder.setLength(0);
                formatter = new Formatter(builder, Locale.getDefault());
            } else {
                builder.delete(0, builder.length());
            }
        }
    }

    public static long[] splitDuration(long timeMs) {
        resetFormatter();
        // Negative times are clamped to 0, giving all-zero parts.
        if (timeMs <= 0) {
            timeMs = 0;
        }

        long hours, remainder, minutes, seconds;
        // Example: 3725000 ms gives 3725 s, which is 5 seconds and a remainder of 62, so 2 minutes
        // and 1 hour. Leftover milliseconds are dropped by integer division.
        long totalSeconds = timeMs / 1000;

        seconds = totalSeconds % 60;
        remainder = totalSeconds / 60;
        minutes = remainder % 60;
        hours = remainder / 60;

        return new long[]{
                hours,
                minutes,
                seconds
        };
    }

    /**
     * Returns formatted time string from given milliseconds count.
     *
     * @param timeMs media duration in ms
     * @return formatted time string in {@code "H:MM:SS"} or {@code "MM:SS"} if hours == 0.
     */
    public static String formatDuration(long timeMs) {
        resetFormatter();

        if (timeMs <= 0) {
            timeMs = 0;
        }

        long hours, remainder, minutes, seconds;
        long totalSeconds = timeMs / 1000;

        seconds = totalSeconds % 60;
        remainder = totalSeconds / 60;
        minutes = remainder % 60;
        hours = remainder / 60;

        // Hours are shown only when non-zero and are not padded: 3725000 ms becomes "1:02:05" and
        // 65000 ms becomes "01:05".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String formatPosition(long position, long duration) {
        long[] positionTime = splitDuration(position);
        long positionHours = positionTime[0];
        long positionMinutes = positionTime[1];
        long positionSeconds = positionTime[2];
        long[] durationTime = splitDuration(duration);
        long durationHours = durationTime[0];
        // The duration, not the position, picks the layout: under an hour gives MM:SS, under ten
        // hours H:MM:SS, otherwise HH:MM:SS. With a 2-hour duration, a 65-second position reads
        // "0:01:05".
        if (durationHours < 1) {
            return TimeFormatUtil.formatter
                    .format("%02d:%02d", positionMinutes, positionSeconds)
                    .toString();
        }
        String text;
        if (durationHours < 10) {
            text = TimeFormatUtil.formatter
                    .format("%d:%02d:%02d", positionHours, positionMinutes, positionSeconds)
                    .toString();
        } else {
            text = TimeFormatUtil.formatter
                    .format("%02d:%02d:%02d", positionHours, positionMinutes, positionSeconds)
                    .toString();
        }
        return text;
    }
}
