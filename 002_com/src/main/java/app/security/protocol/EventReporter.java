/*
 * Singleton that delivers events over two reflected channels: an event-transfer class whose
 * singleEvent method VcodeTask calls on a background worker thread, and a collect-data object
 * whose writeData method runs on the caller's thread when its control switch is on. initReflection
 * runs once, inside the double-checked lock of getInstance, and fills the reflected handles plus
 * the static app package and version strings that VcodeTask reads. The worker HandlerThread is
 * created on demand by reportEvent and torn down by a delayed main-thread message, and each new
 * report pushes that delay back. mainHandler also serves as the lock guarding vcodeHandler.
 */
package app.security.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import vivo.util.VLog;

import app.crypto2.Logger2;

public final class EventReporter {
    private static EventReporter instance;
    /**
     * Remain "unknown" until initReflection reaches them; VcodeTask copies these values into every
     * event it sends.
     */
    static String appPackageName = "unknown";
    static String appVersionCode = "unknown";
    static String appVersionName = "unknown";
    private Object collectData = null;
    Object eventTransfer = null;
    /**
     * Runs on the main looper; message 4097 quits the worker looper with quitSafely, so tasks
     * already due still run, and clears vcodeHandler so the next report builds a fresh thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 4097) {
                Logger2.d(SecurityUtils2.TAG, "vcode thread quit");
                synchronized (EventReporter.this.mainHandler) {
                    if (vcodeHandler != null) {
                        vcodeHandler.removeCallbacksAndMessages(null);
                        vcodeHandler.getLooper().quitSafely();
                        vcodeHandler = null;
                    }
                }
            }
        }
    };
    Method singleEventMethod = null;
    private Handler vcodeHandler = null;
    private Class<?> eventTransferClass = null;

    private EventReporter() {
    }

    /**
     * Returns null instead of the instance whenever the collect-data object is missing, even when
     * the event-transfer handles were set up, so callers then skip reporting.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    EventReporter reporter = new EventReporter();
                    // The instance is published before initReflection runs, so a failed setup is
                    // not attempted again on later calls.
                    instance = reporter;
                    boolean bReflect = reporter.initReflection(context);
                    if (!bReflect) {
                        Logger2.e(SecurityUtils2.TAG, " VivoAnalysis Reflect Failed");
                    }
                }
            }
        }
        if (instance.collectData == null) {
            return null;
        }
        return instance;
    }

    /**
     * Failures in the first block are only logged and leave eventTransfer and singleEventMethod
     * null. The boolean result reflects only the collect-data object, which is sought first
     * through a static getInstance(Context) and then through a Context constructor.
     */
    private boolean initReflection(Context context) {
        try {
            eventTransferClass = Class.forName("com.vivo.vcodetransbase.EventTransfer");

            eventTransfer = eventTransferClass.getMethod("getInstance", new Class[0]).invoke(null);
            singleEventMethod = eventTransferClass.getMethod("singleEvent", new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Map.class});
            appPackageName = context.getPackageName();
            // If package info cannot be found the version code stays 0 and the version name stays
            // empty.
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                VLog.e(SecurityUtils2.TAG, "Exception:" + e.getMessage(), e);
            }
            appVersionCode = Integer.toString(versionCode);
            String versionName = "";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                VLog.e(SecurityUtils2.TAG, "Exception:" + e2.getMessage(), e2);
            }
            appVersionName = versionName;
        } catch (Throwable e3) {
            Logger2.e(SecurityUtils2.TAG, String.format("Error: %s", new Object[]{e3.toString()}));
        }

        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.vivo.common.VivoCollectData");
        } catch (Exception cnf) {
            Logger2.e(SecurityUtils2.TAG, String.format("Error: %s", new Object[]{cnf.toString()}));
            return false;
        }
        try {
            collectData = clazz.getMethod("getInstance", Context.class).invoke(null, context);
        } catch (Throwable getEx) {
            Logger2.e(SecurityUtils2.TAG, String.format("Error: %s", new Object[]{getEx.toString()}));
            try {
                collectData = clazz.getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Throwable constructEx) {
                Logger2.e(SecurityUtils2.TAG, String.format("Error: %s", new Object[]{constructEx.toString()}));
                return false;
            }
        }
        return true;
    }

    /**
     * The event-transfer path runs whenever its reflected handles exist, regardless of permisson;
     * the writeData path needs both the permission flag and a true control switch.
     */
    public final void reportEvent(boolean permisson, String eventid, long beginTime, long endTime, HashMap params) {
        boolean isOn = false;
        if (eventTransfer != null && singleEventMethod != null) {
            // Dropping the pending shutdown before posting keeps the worker thread alive while
            // reports keep arriving.
            mainHandler.removeMessages(4097);
            VcodeTask task = new VcodeTask(this, eventid, params, beginTime);
            synchronized (mainHandler) {
                if (vcodeHandler == null) {
                    Logger2.d(SecurityUtils2.TAG, "new vcode thread");
                    HandlerThread handlerThread = new HandlerThread("seckey_vcode");
                    handlerThread.start();
                    Looper looper = handlerThread.getLooper();
                    // If the looper is null no handler is created and the task is not posted for
                    // this call.
                    if (looper != null) {
                        vcodeHandler = new Handler(looper);
                    }
                }
                if (vcodeHandler != null) {
                    vcodeHandler.post(task);
                }
            }
            // the worker thread is shut down after five idle minutes
            mainHandler.sendEmptyMessageDelayed(4097, 300000L);
        }
        if (permisson && collectData != null) {
            try {
                Method getControlMethod = Class.forName("com.vivo.common.VivoCollectData").getMethod("getControlInfo", new Class[]{String.class});
                // Any failure reading the switch leaves isOn false, so nothing is written.
                isOn = ((Boolean) getControlMethod.invoke(collectData, new Object[]{"213"})).booleanValue();
            } catch (Exception e) {
                Logger2.e(SecurityUtils2.TAG, String.format("Error: %s", new Object[]{e.toString()}));
            }
            if (isOn) {
                try {
                    Method writeDataMethod = Class.forName("com.vivo.common.VivoCollectData").getMethod("writeData", new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, HashMap.class});
                    writeDataMethod.invoke(collectData, new Object[]{"213", eventid, Long.valueOf(beginTime), Long.valueOf(endTime), 0L, 1, params});
                } catch (Exception ex) {
                    Logger2.e(SecurityUtils2.TAG, "wD Exception:" + ex.getMessage());
                }
            }
        }
    }
}
