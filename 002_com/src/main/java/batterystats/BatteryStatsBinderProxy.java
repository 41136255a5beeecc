/*
 * Wraps an IBatteryStats service object and fetches its statistics stream through reflection.
 */
package batterystats;

import android.os.Build;
import android.os.ParcelFileDescriptor;

public final class BatteryStatsBinderProxy {
    public static final ReflectClass STATS_CLASS = ReflectClass.of("com.android.internal.app.IBatteryStats");
    private final Object service;


    public static final class StatsStubHolder {
        public static final ReflectClass STUB_CLASS = ReflectClass.of(
                "com.android.internal.app.IBatteryStats$Stub");
    }

    public BatteryStatsBinderProxy(Object iBinder) {
        this.service = iBinder;
    }

    public final ParcelFileDescriptor getStatisticsStream() {
        Object fd;
        // From API level 31 the platform method takes one boolean argument, passed here as true;
        // earlier levels call the no-argument form. The result is null when the lookup or the call
        // fails.
        if (Build.VERSION.SDK_INT >= 31) {
            fd = STATS_CLASS.invokeMethod(this.service, "getStatisticsStream",
                    new Class[]{Boolean.TYPE}, new Object[]{true});
        } else {
            fd = STATS_CLASS.invokeMethod(this.service, "getStatisticsStream",
                    new Class[0], new Object[0]);
        }
        return (ParcelFileDescriptor) fd;
    }
}
