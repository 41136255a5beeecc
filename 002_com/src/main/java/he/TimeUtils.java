package he;

/**
 * Time spans measured from the current time.
 */
public final class TimeUtils {
    private static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private TimeUtils() {
    }

    /**
     * True when the given time (milliseconds since the epoch) lies less than a day in the past.
     */
    public static boolean isWithinDay(long timeMillis) {
        long elapsed = System.currentTimeMillis() - timeMillis;
        return elapsed >= 0 && elapsed < ONE_DAY_MILLIS;
    }
}
