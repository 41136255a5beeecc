/*
 * Keeps one process-wide instance that, on the first getInstance call, reflectively constructs a
 * platform performance-manager class and looks up its perfLockAcquire(int, int[]) method. A
 * reflection failure is only logged and the instance is still cached. acquirePerfLock then does
 * nothing if the manager or the method could not be obtained.
 */
package app.util3;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * vivo机型加速组件
 */

public final class VivoBoostUtil {

    private static VivoBoostUtil instance = null;

    private Object perfManager = null;

    private Method acquireMethod;

    /**
     * Only the first call's context is used. Its application context is passed so the cached
     * manager does not keep the caller's context alive.
     */
    public static VivoBoostUtil getInstance(Context context) {
        if (instance == null) {
            VivoBoostUtil vivoBoostFramework = new VivoBoostUtil();
            vivoBoostFramework.perfManager = null;
            try {
                Class<?> perfManagerClazz = Class.forName("com.vivo.framework.vperf.VivoPerfManager");
                Constructor<?> constructor = perfManagerClazz.getConstructor(Context.class);
                vivoBoostFramework.perfManager = constructor.newInstance(context.getApplicationContext());
                vivoBoostFramework.acquireMethod = perfManagerClazz.getMethod("perfLockAcquire", int.class, int[].class);
                perfManagerClazz.getMethod("perfLockRelease");
            } catch (Exception e) {
                H5Logger.logDebug("VivoBoostFrameworkUtil", "new VivoBoostFramework () failed! :" + e);
            }
            instance = vivoBoostFramework;
        }
        return instance;
    }


    public final void acquirePerfLock(int... array) {
        if (perfManager != null && acquireMethod != null) {
            try {
                H5Logger.logDebug("VivoBoostFrameworkUtil", "perfLockAcquire " + Arrays.toString(array));
                // The fixed 2000 is passed as the int argument ahead of the caller's array.
                // Invocation errors are logged and swallowed.
                acquireMethod.invoke(perfManager, 2000, array);
            } catch (Exception e) {
                H5Logger.logError("VivoBoostFrameworkUtil", "perfLockAcquire method invoke failed!" + e);
            }
        }
    }
}
