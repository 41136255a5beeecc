/*
 * Looks up the "batterystats" system service binder through the platform's static
 * ServiceManager.getService, returning null when the reflective call fails.
 */
package batterystats;

import android.os.IBinder;

public final class ServiceManagerHelper {
    private static final ReflectClass SERVICE_MANAGER_CLASS = ReflectClass.of(
            "android.os.ServiceManager");

    public static IBinder getBatteryStatsBinder() {
        Object object = SERVICE_MANAGER_CLASS.invokeMethod(null, "getService",
                new Class[]{String.class}, new Object[]{"batterystats"});
        return (IBinder) object;
    }
}
