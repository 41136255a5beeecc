/*
 * Installs a Handler.Callback, found by reflection, on the main thread's ActivityThread handler.
 * An exception thrown while handling an activity lifecycle message is first passed to a
 * version-specific sActivityKiller, then rethrown. install chooses that object by SDK level and
 * then installs the hook. Any failure while installing is caught, and the app continues without
 * the hook.
 */
package com.vivo.ic.crashcollector.compat;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.vivo.ic.crashcollector.utils.p_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class Cockroach {

    private static final String TAG = "Cockroach";

    // ActivityThread的内部类H的消息类型
    private static final int LAUNCH_ACTIVITY = 100;
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int RESUME_ACTIVITY = 107;
    private static final int DESTROY_ACTIVITY = 109;
    private static final int EXECUTE_TRANSACTION = 159;

    private Cockroach() {
    }

    /**
     * Returns without installing anything when a reflective lookup fails, because the fields stay
     * null. An IllegalAccessException from the field get or set goes up to initActivityKiller,
     * which catches it.
     */
    private static void hookmH() throws IllegalAccessException {
        Object activityThread = null;
        Field mHField = null;
        Field mCallbackField = null;

        // 获取主线程的ActivityThread对象
        try {
            Class activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod =
                    activityThreadClass.getDeclaredMethod(
                            "currentActivityThread");
            activityThread = currentActivityThreadMethod.invoke(null);

            mHField = activityThreadClass.getDeclaredField("mH");
            if (mHField == null) {
                return;
            }
            mHField.setAccessible(true);

            mCallbackField = Handler.class.getDeclaredField("mCallback");
        } catch (Exception e) {
            p_2.b(TAG, "reflect exception", e);
        }

        // 获取主线程的mH字段
        if (mHField == null) {
            return;
        }
        // Reads the live mH handler from the ActivityThread object that currentActivityThread
        // returned.
        final Handler handler = (Handler) mHField.get(activityThread);
        if (handler == null) {
            return;
        }

        if (mCallbackField == null) {
            return;
        }
        mCallbackField.setAccessible(true);
        // dispatchMessage calls this callback before Handler.handleMessage. Returning true for a
        // handled case stops a second handleMessage call; returning false in the default case lets
        // every other message pass through unchanged.
        mCallbackField.set(handler, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case LAUNCH_ACTIVITY:
                        try {
                            // Calls handleMessage directly rather than dispatchMessage, so this
                            // callback is not entered again.
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.a(msg);
                            // Compiles with no throws clause because handleMessage declares no
                            // checked exceptions, so the precise rethrow can only be unchecked;
                            // the crash still propagates after sActivityKiller has seen the
                            // message.
                            throw throwable;
                        }
                        return true;
                    case RESUME_ACTIVITY:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.b(msg);
                            throw throwable;
                        }
                        return true;
                    case PAUSE_ACTIVITY:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.c(msg);
                            throw throwable;
                        }
                        return true;
                    // A finishing pause goes to the same method c as a plain pause.
                    case PAUSE_ACTIVITY_FINISHING:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.c(msg);
                            throw throwable;
                        }
                        return true;
                    case STOP_ACTIVITY_HIDE:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            sActivityKiller.d(msg);
                            throw throwable;
                        }
                        return true;
                    case DESTROY_ACTIVITY:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            // No sActivityKiller method runs for a failed destroy; the throwable
                            // is only rethrown.
                            throw throwable;
                        }
                        return true;
                    case EXECUTE_TRANSACTION:
                        try {
                            handler.handleMessage(msg);
                        } catch (Throwable throwable) {
                            // A failed transaction is passed to method a, the same one used for a
                            // failed launch.
                            sActivityKiller.a(msg);
                            throw throwable;
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Null until initActivityKiller runs; the hook reads it only when a handled message throws.
     */
    static f_2 sActivityKiller;

    private static void initActivityKiller() {

        // The branches cover every level: 28 and up, 26 to 27, 24 to 25, and 23 and below each get
        // their own implementation.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            sActivityKiller = new e_2();
        } else if (currentApiVersion >= Build.VERSION_CODES.O) {
            sActivityKiller = new d_2();
        } else if (currentApiVersion == Build.VERSION_CODES.N_MR1 || currentApiVersion
                == Build.VERSION_CODES.N) {
            sActivityKiller = new c_2();
        } else if (currentApiVersion <= Build.VERSION_CODES.M) {
            sActivityKiller = new b_2();
        }
        try {
            hookmH();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void install() {
        initActivityKiller();
    }
}
