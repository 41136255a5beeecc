/*
 * Keeps one process-wide measure, in whole minutes, of how long the platform's battery history
 * spans. refresh limits work to once per four minutes of uptime. It clears the previous result and
 * hands a BatteryHistoryReader to collectStats, which walks every history item from start to
 * finish and keeps the first and last timestamps. getDurationMinutes then reads the stored span.
 * That span is zero until a refresh completes, and also when the reader is null or reports nothing
 * to iterate.
 */
package batterystats;

import android.graphics.Point;
import android.os.SystemClock;

import app.logging.StringLogUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BatteryDataCache {
    private static final BatteryDataCache INSTANCE;
    private long startTime;
    private long durationMinutes;
    private long lastUpdateMinutes;

    static {
        BatteryDataCache batteryDataCache = new BatteryDataCache();
        batteryDataCache.durationMinutes = 0L;
        // Starting at -1 means the first refresh runs once uptime reaches three minutes, since 3 -
        // (-1) = 4.
        batteryDataCache.lastUpdateMinutes = -1L;
        new AtomicBoolean(true);
        INSTANCE = batteryDataCache;
    }

    public static BatteryDataCache getInstance() {
        return INSTANCE;
    }

    public final long getDurationMinutes() {
        return this.durationMinutes;
    }

    /**
     * Synchronized so that overlapping callers cannot interleave the reset and collectStats on the
     * shared fields. Any exception is logged and swallowed. durationMinutes is zeroed before
     * collection and only assigned at the end of collectStats, so a failure part-way leaves it at
     * zero.
     */
    public final synchronized void refresh(BatteryHistoryReader batteryHistoryReader) {
        try {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(SystemClock.elapsedRealtime());
            // Example: a last update at minute 10 and now minute 13 gives 3, so the cached value
            // is kept; at minute 14 it refreshes.
            if (minutes - this.lastUpdateMinutes >= 4) {
                this.lastUpdateMinutes = minutes;
                this.durationMinutes = 0L;
                this.startTime = 0L;
                collectStats(batteryHistoryReader);
            } else {
                LogUtils.debug("BatteryDataCacheHelper",
                        "use same update count is " + this.lastUpdateMinutes);
            }
        } catch (Exception exception) {
            LogUtils.debug("BatteryDataCacheHelper",
                    "setStats exception " + exception.toString());
        }
    }

    final void collectStats(BatteryHistoryReader batteryHistoryReader) {
        LogUtils.debug("BatteryDataCacheHelper", "setStats  stats = " + batteryHistoryReader);
        Point point = new Point(-1, -1);
        long j = 0L;
        if (batteryHistoryReader != null && batteryHistoryReader.startIteration()) {
            HistoryItem historyItem = new HistoryItem();
            boolean bl = true;
            // nextHistoryItem fills the shared platform item in place, and refresh then copies its
            // time and level into historyItem; the constructor just above is what created that
            // shared item, so it must run before this loop.
            while (batteryHistoryReader.nextHistoryItem(HistoryItem.getCurrentItem())) {
                historyItem.refresh();
                long l;
                long l2 = historyItem.timestamp;
                long l3 = (l = l2 - this.startTime) / 60000L;
                // The first item only anchors startTime and the point at minute 0; continue skips
                // the timestamp update, so j records the last item after it.
                if (bl) {
                    point.x = 0;
                    point.y = historyItem.batteryLevel;
                    this.startTime = l2;
                    bl = false;
                    continue;
                } else if ((int) l3 - point.x > 0) {
                    byte level = historyItem.batteryLevel;
                    if (level >= 0 && level <= 100) {
                        // Inside this branch point.x is always below l3, so the level is replaced
                        // only when it differs from the stored one.
                        if (point.y != level || point.x == (int) l3) {
                            point.y = level;
                        } else {
                            LogUtils.debug("BatteryDataCacheHelper",
                                    "level in the same and time not equal");
                        }
                        point.x = (int) l3;
                    } else {
                        LogUtils.debug("BatteryDataCacheHelper", "level invalid");
                    }
                }
                j = historyItem.timestamp;
            }
            batteryHistoryReader.finishIteration();
        }
        StringLogUtils.appendAndLog(androidx.concurrent.futures.b_2.b(j, "setStats  endTime = ", " mStartTime = "), this.startTime, "BatteryDataCacheHelper");
        // Example: a first timestamp of 1,000,000 ms and a last of 1,600,000 ms give 600,000 /
        // 60000 = 10 minutes; with a null reader both stay 0 and the result is 0.
        this.durationMinutes = (j - this.startTime) / 60000L;
    }

}
