/*
 * Keeps epoch-millisecond timestamps, pruned to the last 365 days on each recording, and counts
 * how many fall in a window of whole days that ends at today's local midnight. The list is the
 * only state, and it is what Gson serializes for TimestampRecordManager.
 */
package com.vivo.space.lib.utils;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimestampHistory {
    private ArrayList<Long> timestamps = new ArrayList<>();

    public final void recordCurrentTime() {
        long currentTime = System.currentTimeMillis();
        final long until = 365 * 86400000L;
        // Pruning runs before the add, so entries strictly older than now minus 365 days are
        // dropped.
        timestamps.removeIf(new OlderThanPredicate(currentTime - until));
        timestamps.add(currentTime);
    }

    public final int countInPeriod(String period) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayMidnight = today.getTimeInMillis();

        long duration;
        // A null period throws here, because a switch on a String dereferences it; any unknown
        // code returns 0.
        switch (period){
            case "1":
                final long forWeek = 7 * 86400000L;
                duration = forWeek;
                break;
            case "2":
                final long forMonth = 30 * 86400000L;
                duration = forMonth;
                break;
            case "3":
                final long forQuarter = 90 * 86400000L;
                duration = forQuarter;
                break;
            case "4":
                final long forYear = 365 * 86400000L;
                duration = forYear;
                break;
            default:
                return 0;
        }
        // The window is [midnight - duration, midnight), so today's records never count; for
        // example, period "1" covers the seven full days before today.
        long startTime = todayMidnight - duration;
        int count = 0;

        for(Long timestamp : timestamps){
            if(timestamp >= startTime && timestamp < todayMidnight){
                count++;
            }
        }

        return count;
    }
}
