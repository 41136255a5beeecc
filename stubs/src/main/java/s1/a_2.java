package s1;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OPPO (HeyTap) push SDK's manager (no registry serves that SDK). This machine
 * runs no HeyTap push service: r(context) answers that push is unsupported, a registration is
 * answered with an error through the callback, and switch requests are answered with an error
 * code.
 */
public final class a_2 {
    /** Error code given for every request that needs the missing push service. */
    private static final int SERVICE_MISSING = -1;
    private static final a_2 INSTANCE = new a_2();

    private Context context;
    private z1.a_2 registerCallback;

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    /** Init: keeps the application context for later requests. */
    public void p(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the device's HeyTap push service is present. */
    public boolean r(Context context) {
        return false;
    }

    /** Register: the callback hears that the service is missing. */
    public void s(Context context, z1.a_2 callback) {
        this.context = context.getApplicationContext();
        registerCallback = callback;
        if (callback != null) {
            callback.a(SERVICE_MISSING, "HeyTap push service not available", context.getPackageName(), null);
        }
    }

    /** Retries the last registration. */
    public void o() {
        if (context != null && registerCallback != null) {
            Log.d("HeyTapPush", "register retry");
            s(context, registerCallback);
        }
    }

    /** Disables the app's notifications. */
    public void a(SwitchCallback callback) {
        if (callback != null) {
            callback.onResult(SERVICE_MISSING);
        }
    }

    /** Enables the app's notifications. */
    public void b(SwitchCallback callback) {
        if (callback != null) {
            callback.onResult(SERVICE_MISSING);
        }
    }

    /** Notification status code. */
    public int h() {
        return SERVICE_MISSING;
    }

    /** Push status code. */
    public int m() {
        return SERVICE_MISSING;
    }
}
