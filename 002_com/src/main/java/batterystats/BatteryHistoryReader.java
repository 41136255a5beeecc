/*
 * Drives the platform's battery history iteration on a BatteryStatsImpl object through reflection:
 * startIteration, then nextHistoryItem until it returns false, then finishIteration.
 */
package batterystats;

public final class BatteryHistoryReader {
    public static final ReflectClass STATS_IMPL_CLASS = ReflectClass.of("com.android.internal.os.BatteryStatsImpl");
    private final Object statsObject;

    public static final class StatsImplClassHolder {
        public static final ReflectClass CLASS = ReflectClass.of("com.android.internal.os.BatteryStatsImpl");
    }

    public BatteryHistoryReader(Object object) {
       this.statsObject = object;
    }

    public final void finishIteration() {
        STATS_IMPL_CLASS.invokeMethod(this.statsObject, "finishIteratingHistoryLocked", new Class[0], new Object[0]);
    }

    /**
     * Passes the platform item so that it is filled in place. Any non-Boolean result, including
     * null when the method cannot be found or invoked, returns false and ends the caller's loop.
     */
    public final boolean nextHistoryItem(Object historyItem) {
        Object result = STATS_IMPL_CLASS.invokeMethod(this.statsObject,
                "getNextHistoryLocked",
                new Class[]{HistoryItem.HISTORY_ITEM_CLASS.getClazz()},
                new Object[]{historyItem});
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * Returns false likewise when reflection fails, so BatteryDataCache.collectStats skips both
     * the loop and finishIteration.
     */
    public final boolean startIteration() {
        Object result = STATS_IMPL_CLASS.invokeMethod(this.statsObject,
                "startIteratingHistoryLocked",
                new Class[0],
                new Object[0]);
        if (result instanceof Boolean) {
            return (Boolean) result;
        }
        return false;
    }

}
