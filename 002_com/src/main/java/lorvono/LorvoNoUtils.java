/*
 * Answers questions about the device's clone user through hidden platform APIs reached by
 * reflection. The clone user id is fetched from UserManager and cached in doubleAppUserId, with
 * userNull as the "not known" marker, so a failed lookup is retried on the next call.
 * isDualInstanceEnabled asks the package manager service whether a package is available in that
 * user; the service is obtained lazily through ServiceManager. getCloneLabel fetches the label
 * badged for that user. Failures are logged and turned into defaults instead of exceptions.
 */
package lorvono;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class LorvoNoUtils {
    /**
     * For these packages isDualInstanceEnabled answers false at once, without any clone-user
     * lookup.
     */
    private static final String[] excludedPackages = {
            "com.google.android.webview", "android",
            "com.android.packageinstaller",
            "com.android.chrome", "com.android.permissioncontroller",
            "com.android.providers.media.module",
            "com.android.providers.media",
            "com.android.settings",
    };
    /**
     * Starts equal to userNull, meaning not resolved yet. Readers compare it against userNull
     * before use, and failed lookups reset it to that value.
     */
    private static int doubleAppUserId = getUserNull();
    /**
     * The platform's USER_NULL when it can be read, else -10000; used as the not-found marker for
     * user ids.
     */
    public static final int userNull = getUserNull();
    // Resolved before serviceManagerClass is set, so this starts out null and is looked up again in isPackageCloned
    private static Object packageManagerService = getIPackageManager();
    /**
     * Set by the static block below, or left null when the class cannot be loaded;
     * getIPackageManager then always returns null.
     */
    private static Class<?> serviceManagerClass;

    static {
        Class<?> serviceManager;
        try {
            serviceManager = Class.forName("android.os.ServiceManager");
        } catch (ClassNotFoundException e) {
            LogUtils.errorWithThrowable("LorvoNo", " ClassNotFoundException ", e);
            serviceManager = null;
        }
        serviceManagerClass = serviceManager;
    }

    /**
     * Returns null for an empty package name. Returns the package name itself when no clone user
     * exists or any step throws. Otherwise returns the package manager's badged label for the
     * clone user.
     */
    public static String getCloneLabel(ContextWrapper context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (doubleAppUserId == userNull) {
                doubleAppUserId = getDoubleAppUserId(context);
            }

            if (doubleAppUserId == userNull) {
                return packageName;
            }
            return (String) packageManager.getUserBadgedLabel(packageName, getUserHandleInstance(doubleAppUserId));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LorvoNo", "Exception", e);
            return packageName;
        }
    }

    /**
     * Calls UserManager's getDoubleAppUserId by reflection only while the cached id is still
     * userNull, so a successful result is reused later. Each caught reflection failure resets the
     * cache to userNull so the next call tries again.
     */
    public static int getDoubleAppUserId(Context context) {
        UserManager um = (UserManager) context.getSystemService("user");
        try {
            if (doubleAppUserId == userNull) {
                Method getDoubleAppUserId = um.getClass().getMethod("getDoubleAppUserId");
                doubleAppUserId = (Integer) getDoubleAppUserId.invoke(um);
            }
        } catch (IllegalAccessException e) {
            doubleAppUserId = userNull;
            LogUtils.errorWithThrowable("LorvoNo", "IllegalAccessException", e);
        } catch (NoSuchMethodException e) {
            doubleAppUserId = userNull;
            LogUtils.errorWithThrowable("LorvoNo", "NoSuchMethodException", e);
        } catch (InvocationTargetException e) {
            doubleAppUserId = userNull;
            LogUtils.errorWithThrowable("LorvoNo", "InvocationTargetException", e);
        }
        android.support.v4.media.a_2.b(new StringBuilder("getDoubleAppUserId return "), doubleAppUserId, "LorvoNo");
        return doubleAppUserId;
    }

    /**
     * Passes the "package" binder from ServiceManager.getService to
     * IPackageManager.Stub.asInterface. Returns null when ServiceManager was not found or any
     * reflective step throws.
     */
    public static Object getIPackageManager() {
        Object service = null;
        try {
            Method packageManagerStubAsIFace = Class
                    .forName("android.content.pm.IPackageManager$Stub")
                    .getDeclaredMethod("asInterface", IBinder.class);
            if (serviceManagerClass == null) {
                return null;
            }
            Method getService = serviceManagerClass.getMethod("getService", String.class);

            IBinder binder = (IBinder) getService.invoke(serviceManagerClass,
                    "package");
            service = packageManagerStubAsIFace.invoke(null, binder);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LorvoNo", " getIPackageManager Exception ", e);
        }
        return service;
    }

    public static int getUserNull() {
        // Fallback used when the USER_NULL field below is missing or unreadable.
        int ret = -10000;
        try {
            Field filed = UserHandle.class.getField("USER_NULL");
            ret = (Integer) filed.get(null);
        } catch (IllegalAccessException | NoSuchFieldException | NullPointerException e) {
            LogUtils.errorWithThrowable("LorvoNo", " getUserNull Exception ", e);
        }
        androidx.constraintlayout.widget.b_2.b(ret, "getUserNull userNull: ", "LorvoNo");
        return ret;
    }

    /**
     * Builds a UserHandle through its int constructor by reflection; returns null if that fails,
     * and getCloneLabel passes that null on.
     */
    private static UserHandle getUserHandleInstance(int userId) {
        UserHandle userHandle = null;
        try {
            final Constructor<UserHandle> declaredConstructor = UserHandle.class.getConstructor(int.class);
            userHandle = declaredConstructor.newInstance(userId);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            LogUtils.errorWithThrowable("LorvoNo", " getUserHandleInstance Exception ", e);
        }
        return userHandle;
    }

    public static boolean isDualInstanceEnabled(Context context,
                                                String pkg) {
        int userId;
        boolean isDualInstanceEnabled = false;
        // Excluded packages return before touching the cache, so they never trigger the user id
        // lookup.
        if (Arrays.asList(excludedPackages).contains(pkg)) {
            return false;
        }
        try {
            if (doubleAppUserId == userNull) {
                doubleAppUserId = getDoubleAppUserId(context);
            }
            userId = doubleAppUserId;
            // With no clone user the answer stays false. Any exception thrown in this block also
            // gives false.
            if (userId != userNull) {
                isDualInstanceEnabled = isPackageCloned(userId, pkg);
                LogUtils.d("LorvoNo",
                        "pkg : " + pkg + " , isPackageCloned flag is " + isDualInstanceEnabled);
            }
        } catch (Exception e) {
            LogUtils.debugWithThrowable("LorvoNo", "isDualInstanceEnabled", e);
            isDualInstanceEnabled = false;
        }
        return isDualInstanceEnabled;
    }

    public static boolean isPackageCloned(int userId, String pkg) {
        boolean ret = false;
        // The lock makes concurrent first callers resolve the service only once. A null result
        // stays null and is tried again on the next call.
        synchronized (LorvoNoUtils.class) {
            if (packageManagerService == null) {
                packageManagerService = getIPackageManager();
            }
        }
        if (packageManagerService == null) {
            return false;
        }
        try {
            // isPackageAvailable(pkg, userId) is looked up on each call and its Boolean is
            // returned; a failure leaves the result false.
            Method isPackageAvailableMtd = packageManagerService.getClass().getMethod(
                    "isPackageAvailable", String.class, int.class);
            ret = (Boolean) isPackageAvailableMtd.invoke(packageManagerService, pkg, userId);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LorvoNo", "isPackageAvailable Exception ", e);
        }
        return ret;
    }
}
