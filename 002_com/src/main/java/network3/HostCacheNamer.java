/*
 * Builds the host cache database file name for the running process. A process whose name differs
 * from the package name gets its own name. The package name comes from the context captured from
 * NetUtils2. The process name comes from the first of three sources that yields a non-empty value,
 * tried in turn under a lock. Each name is cached in its field only once it is non-empty, so empty
 * lookups are repeated on later calls.
 */
package network3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.d_2;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class HostCacheNamer {
    private static HostCacheNamer instance;
    /**
     * Read once when the single instance is built. If NetUtils2.init has not run by then, this
     * stays null, the package name stays empty and the ActivityManager fallback is skipped.
     */
    private final Context context = NetUtils2.getContext();
    private final Object lock = new Object();
    private String packageNameCache = "";
    private String processNameCache = "";

    public static HostCacheNamer getInstance() {
        if (instance == null) {
            synchronized (HostCacheNamer.class) {
                if (instance == null) {
                    instance = new HostCacheNamer();
                }
            }
        }
        return instance;
    }

    public final String getDbFileName() {
        String packageName;
        Context ctx;
        // Set only while the cache is empty and the context gives a non-empty name. Otherwise the
        // empty value is kept and the lookup is retried on the next call.
        if (TextUtils.isEmpty(this.packageNameCache) && (ctx = this.context) != null && (packageName = ctx.getPackageName()) != null && !TextUtils.isEmpty(packageName)) {
            this.packageNameCache = packageName;
        }
        String cachedPackageName = this.packageNameCache;
        String processName = "";
        // The lock keeps threads from running the lookups at the same time. Because only a
        // non-empty result is cached, a failed lookup is repeated on every call.
        if (TextUtils.isEmpty(this.processNameCache)) {
            synchronized (this.lock) {
                // Application.getProcessName exists from API 28. Below that, or when it throws or
                // returns empty, the reflective path is tried.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        processName = Application.getProcessName();
                        if (TextUtils.isEmpty(processName)) {
                            processName = "";
                        }
                    } catch (Throwable e) {
                    }
                }
                if (TextUtils.isEmpty(processName)) {
                    try {
                        // The class is loaded without initialization through the framework class
                        // loader. setAccessible lets the method be called even if it is not
                        // public. Only a non-empty String result is accepted.
                        Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", new Class[0]);
                        declaredMethod.setAccessible(true);
                        Object invoke = declaredMethod.invoke((Object) null, new Object[0]);
                        if (invoke instanceof String) {
                            String str = (String) invoke;
                            if (!TextUtils.isEmpty(str)) {
                                processName = str;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                if (TextUtils.isEmpty(processName) && this.context != null) {
                    try {
                        // Last resort: scan the running app processes for the entry whose pid
                        // matches this process. If none matches or anything throws, the name stays
                        // empty.
                        int myPid = android.os.Process.myPid();
                        ActivityManager am = (ActivityManager) this.context.getSystemService("activity");
                        if (am != null) {
                            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
                            if (procs != null) {
                                Iterator<ActivityManager.RunningAppProcessInfo> it = procs.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    ActivityManager.RunningAppProcessInfo proc = it.next();
                                    if (proc.pid == myPid) {
                                        processName = proc.processName;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        processName = "";
                    }
                }
                if (!TextUtils.isEmpty(processName)) {
                    this.processNameCache = processName;
                }
            }
        }
        // Example with package "com.x": process "com.x" gives an empty suffix; "com.x:push" gives
        // "push"; "other" has no colon and is used whole. A colon at index 0 also keeps the whole
        // name.
        String cachedProcessName = this.processNameCache;
        // The main process uses the plain name, other processes prefix it with their suffix after ':'
        String processActuallyUsedAtLast = cachedPackageName.equals(cachedProcessName) ? "" : cachedProcessName.indexOf(":") > 0 ? cachedProcessName.substring(cachedProcessName.indexOf(":") + 1) : cachedProcessName;
        // An empty suffix gives the shared name "host_cache.db". Otherwise the suffix and
        // "-host_cache.db" are passed to d_2.b. An unknown process name is empty and so also gets
        // the shared name.
        return TextUtils.isEmpty(processActuallyUsedAtLast) ? "host_cache.db" : d_2.b(processActuallyUsedAtLast, "-host_cache.db");
    }
}
