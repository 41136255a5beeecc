/*
 * Debounces clicks by comparing the current wall-clock time with the last recorded click. The last
 * click is held either as one shared timestamp or per string key, and both live in static fields
 * shared by every caller.
 */
package app.ui;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

public final class FastClickUtils {
    private static final HashMap<String, Long> clickTimes = new HashMap<>();
    private static long lastClickTime;

    public static boolean isFastClick() {
        // With the default 600 ms interval, a tap within 600 ms of the last accepted tap counts as
        // fast.
        return isFastClickWithin(600L);
    }

    public static boolean isFastClickByKey(long intervalMillis, String key) {
        long lastTime = 0;
        if (TextUtils.isEmpty(key)) {
            // An empty key falls back to the shared timestamp and its rule of recording only
            // accepted clicks.
            return isFastClickWithin(intervalMillis);
        }
        try {
            // an unknown key unboxes null and counts as never clicked
            lastTime = clickTimes.get(key).longValue();
        } catch (Exception e) {
            LogUtils.debug("NoFastClickUtils", e.getMessage());
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also counts as fast a clock moved backwards by less than the interval.
        boolean isFast = Math.abs(currentTimeMillis - lastTime) < intervalMillis;
        // Every keyed click is stored, fast or not. So tapping every 400 ms with a 600 ms interval
        // stays fast for as long as the tapping continues.
        clickTimes.put(key, Long.valueOf(currentTimeMillis));
        return isFast;
    }

    public static boolean isFastClickWithin(long intervalMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFast = Math.abs(currentTimeMillis - lastClickTime) < intervalMillis;
        // only an accepted click restarts the interval
        if (!isFast) {
            lastClickTime = currentTimeMillis;
        }
        return isFast;
    }
}
