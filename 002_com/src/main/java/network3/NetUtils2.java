/*
 * Holds the application context for the network package, set once by init. From that context it
 * lazily caches the package name and the version code as a string.
 */
package network3;

import android.content.Context;

import com.vivo.space.forum.normalentity.DeviceInfoUtils;

public final class NetUtils2 {
    private static Context context;
    private static String appIdentifier;
    private static String packageName;

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        if (packageName == null) {
            Context ctx = context;
            if (ctx != null) {
                packageName = ctx.getPackageName();
            }
        }
        return packageName;
    }

    public static String getAppId() {
        if (appIdentifier == null) {
            Context ctx = context;
            if (ctx != null) {
                appIdentifier = String.valueOf(DeviceInfoUtils.getVersionCode(ctx));
            }
        }
        return appIdentifier;
    }

    /**
     * Only the first non-null context is kept, as its application context, and later calls are
     * ignored. The getters return null until init has run.
     */
    public static void init(Context newContext) {
        if (newContext == null) {
            throw new RuntimeException("BaseLib init failed because context null !!!");
        }
        if (context == null) {
            context = newContext.getApplicationContext();
        }
    }
}
