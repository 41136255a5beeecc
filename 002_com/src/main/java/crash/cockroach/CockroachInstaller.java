/*
 * Installs a crash-reporting wrapper around the main thread's message handling. install picks a
 * compat object by SDK level and only then calls hookHandler, which reflects into ActivityThread
 * to replace the mCallback of its mH handler. The new callback runs a fixed set of message codes
 * through the handler's own handleMessage. If one of those throws, it hands the message to the
 * static compat before rethrowing. compat must be assigned before the hook runs, because the
 * callback reads it on every failure.
 */
package crash.cockroach;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.vivo.ic.crashcollector.compat.c_2;
import com.vivo.ic.crashcollector.compat.d_2;
import com.vivo.ic.crashcollector.compat.e_2;
import com.vivo.ic.crashcollector.compat.f_2;
import com.vivo.ic.crashcollector.utils.s_2;

import java.lang.reflect.Field;

/** @noinspection ALL*/
public final class CockroachInstaller {

    private static f_2 compat;

    private CockroachInstaller() {
    }

    /**
     * Any reflection failure is caught and leaves mhField or callbackField null, so the null
     * checks below end the method without hooking. Only the final field get and set can throw
     * IllegalAccessException out to install.
     */
    private static void hookHandler() throws IllegalAccessException {
        Object activityThread = null;
        Field mhField = null;
        Field callbackField = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            mhField = activityThreadClass.getDeclaredField("mH");
            if (mhField == null) {
                return;
            }
            mhField.setAccessible(true);
            callbackField = Handler.class.getDeclaredField("mCallback");
        } catch (Exception e) {
            s_2.a("Cockroach", "reflect exception", e);
        }
        if (mhField == null) {
            return;
        }
        // mH is an instance field, so it is read from the ActivityThread object obtained above.
        final Handler mHandler = (Handler) mhField.get(activityThread);
        if (mHandler == null) {
            return;
        }
        if (callbackField == null) {
            return;
        }
        callbackField.setAccessible(true);
        // wrap the main thread handler so lifecycle message failures are reported before rethrowing
        callbackField.set(mHandler, new Handler.Callback() {

            @Override
            public final boolean handleMessage(Message msg) {
                // Handler.dispatchMessage calls handleMessage itself only when the callback
                // returns false. Returning true here after calling it directly means each listed
                // message is handled exactly once. For example, if what is 100 and handleMessage
                // throws, compat.b(msg) runs and the same Throwable propagates, so the crash is
                // not swallowed.
                switch (msg.what) {
                    case 100:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.b(msg);
                            throw e;
                        }

                    case 101:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.c(msg);
                            throw e;
                        }

                    case 102:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.c(msg);
                            throw e;
                        }

                    case 104:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.a(msg);
                            throw e;
                        }

                    case 107:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.d(msg);
                            throw e;
                        }

                    // Code 109 is handled and consumed the same way, but without a catch, so a
                    // failure never reaches compat.
                    case 109:
                        mHandler.handleMessage(msg);
                        return true;

                    case 159:
                        try {
                            mHandler.handleMessage(msg);
                            return true;
                        } catch (Throwable e) {
                            compat.b(msg);
                            throw e;
                        }

                    // Unlisted codes return false so dispatchMessage falls through to the
                    // handler's normal handleMessage.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * SDK 28 and above gets e_2, 26 or 27 gets d_2, and exactly 25 gets c_2. Below 25, compat
     * stays null and no hook is installed.
     */
    public static void install() {
        if (Build.VERSION.SDK_INT >= 28) {
            compat = new e_2();
        } else if (Build.VERSION.SDK_INT >= 26) {
            compat = new d_2();
        } else if (Build.VERSION.SDK_INT == 25) {
            compat = new c_2();
        }
        // Every Throwable, including IllegalAccessException from hookHandler, is printed and
        // swallowed, so install never throws to its caller.
        try {
            if (compat != null) {
                hookHandler();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
