/*
 * A process-wide singleton that records whether the current process is com.vivo.sps and whether
 * the feature is supported. After init it also records the app's context and package name. init
 * first runs the built-in initializer, then any registered initializers at keys 0 and 1 in order.
 * getHelper only returns a helper once init has set the context.
 */
package sp.client;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.vivo.space.lib.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import system.reflect.FtBuildInfo;
import system.reflect.SystemPropertiesDelegate;

public final class SuperProcess {
    /**
     * Static and false until the constructor runs. Callers touch getInstance before reading it
     * through isSupported.
     */
    public static boolean supported = false;
    /**
     * Read once, when the class is initialized.
     */
    private static String modelName = SystemPropertiesDelegate.getInstance().getProductModel();
    private final ProcessInitializerImpl initializer = new ProcessInitializerImpl();
    private Context context;
    private final boolean isSuperProcess;
    private String packageName;
    private SparseArray<ProcessInitializer> initializers = new SparseArray<>();

    /**
     * The process name is fetched reflectively. If that fails, processName stays null, so
     * isSuperProcess is false.
     */
    SuperProcess() {
        String processName = null;
        try {
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke((Object) null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable th) {
            Log.e("SuperProcessSdk", "ProcessUtil", th);
        }
        this.isSuperProcess = "com.vivo.sps".equals(processName);
        Log.i("SuperProcessSdk", "SuperSdk, curretnProcessName:" + processName);
        supported = FtBuildInfo.getInstance().isOsVersionAbove12();
    }

    public static boolean isSupported() {
        // True when the OS-version flag is set or the model equals the one listed value. Otherwise
        // it logs a warning on every call.
        if (supported || TextUtils.equals(modelName, "DPD2106")) {
            return true;
        }
        Log.w("SuperProcessSdk", "cleaner in sps support from ROM13 or is special model");
        return false;
    }

    public static SuperProcess getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null until the built-in initializer has run.
     */
    public final synchronized String getPackageName() {
        return this.packageName;
    }

    /**
     * Returns null until init has stored a context, so no helper is created before initialization.
     */
    public final SpeedUpHelper getHelper() {
        if (this.context == null) {
            return null;
        }
        return SpeedUpHelperHolder.getInstance();
    }

    public final void init(BaseApplication application) {
        // Nothing runs for a null application, when the built-in initializer is already ready, or
        // when it returns nonzero. For example, a result of 2 leaves ready false, so a later init
        // call tries again.
        if (application != null && !this.initializer.ready && this.initializer.initialize(this.isSuperProcess, application) == 0) {
            for (int i = 0; i < 2; i++) {
                ProcessInitializer processInitializer = this.initializers.get(i);
                if (processInitializer != null) {
                    // A registered initializer that is already ready also ends the loop. A ready
                    // entry at key 0 therefore stops the entry at key 1 from running.
                    if (processInitializer.ready || processInitializer.initialize(this.isSuperProcess, application) != 0) {
                        return;
                    }
                }
            }
        }
    }

    private final class ProcessInitializerImpl extends ProcessInitializer {
        ProcessInitializerImpl() {
        }

        @Override
        public final int initialize(boolean isSpsProcess, BaseApplication baseApplication) {
            // context and packageName are stored before any check, so they stay set even when this
            // returns 2.
            SuperProcess.this.context = baseApplication.getBaseContext();
            SuperProcess.this.packageName = SuperProcess.this.context.getPackageName();
            // In the sps process, the initializer scans ActivityThread's list of applications for
            // one whose package is com.vivo.sps. If the reflection fails, the list stays null, the
            // search finds nothing, and the method returns 2.
            if (isSpsProcess) {
                ArrayList<Application> arrayList = null;
                try {
                    Method declaredMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread", new Class[0]);
                    declaredMethod.setAccessible(true);
                    Object obj = declaredMethod.invoke((Object) null, new Object[0]);
                    Field declaredField = Class.forName("android.app.ActivityThread").getDeclaredField("mAllApplications");
                    declaredField.setAccessible(true);
                    arrayList = (ArrayList) declaredField.get(obj);
                } catch (Throwable th) {
                    Log.e("SuperProcessSdk", "ProcessUtil", th);
                }
                ContextWrapper contextWrapper = null;
                // look for the application running as the sps package
                if (arrayList != null) {
                    Iterator<Application> it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Application next = it.next();
                        if (next.getPackageName().equals("com.vivo.sps")) {
                            contextWrapper = next;
                            break;
                        }
                    }
                }
                if (contextWrapper == null) {
                    return 2;
                }
                contextWrapper.getBaseContext();
                SuperProcess.this.getClass();
            } else {
                Context context = SuperProcess.this.context;
            }
            // ready is set only on this success path, so later init calls skip the built-in
            // initializer.
            this.ready = true;
            return 0;
        }
    }

    /**
     * Class loading defers construction, and with it the process-name lookup and the supported
     * flag, until the first getInstance call.
     */
    static final class InstanceHolder {
        static final SuperProcess instance = new SuperProcess();

        InstanceHolder() {
        }
    }
}
