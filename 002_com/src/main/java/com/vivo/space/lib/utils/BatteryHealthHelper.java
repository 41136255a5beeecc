/*
 * Fetches the current battery health from a system service over a Messenger and passes it to a
 * Java callback, a web page, or both. bindService4 chooses the service package and binds through
 * the application context. On connection, a request is sent whose replyTo wraps mReplyHandler.
 * That handler runs on the main looper. It reads the float, hands it to mCallback as text and to
 * the WebView's JS function as JSON, then unbinds. mCallback and mWebView are read only when the
 * reply is handled, so setCallback and setJsTarget need to run before the reply arrives.
 */
package com.vivo.space.lib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.exoplayer2.k1_2;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.fenlalin.utils.HealthValueCallback;
import com.vivo.space.lib.base.BaseApplication;

import org.json.JSONObject;

/**
 * Battery heath util
 */
public final class BatteryHealthHelper {

    private HealthValueCallback mCallback;
    private CommonWebView mWebView;
    /**
     * Set on connect and cleared on disconnect and in unbind; sendMessage sends only while it is
     * non-null.
     */
    private Messenger mServiceMessenger;
    /**
     * Name of the JS function that callJs invokes with the JSON result; it is set together with
     * mWebView.
     */
    private String mJsCallName;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtils.debug("BatteryHealthHelper", "onServiceConnected name = " + componentName);
            // The Messenger must exist before sendMessage runs, because sendMessage sends nothing
            // while mServiceMessenger is null.
            mServiceMessenger = new Messenger(iBinder);
            sendMessage();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.debug("BatteryHealthHelper", "onServiceDisconnected name = " + componentName);
            mServiceMessenger = null;
        }
    };

    /**
     * Bound to the main looper, so replies from the service are handled and forwarded to the
     * callback and WebView on the main thread.
     */
    private final Handler mReplyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Bundle.getFloat returns 0.0 when the key is absent, so a reply without this key
                // is forwarded as 0.0.
                float batteryHealth = msg.getData().getFloat("batteryCapacity");
                LogUtils.debug("BatteryHealthHelper", "BATTERY_HEALTH_CURRENT = " + batteryHealth);
                HealthValueCallback callback = mCallback;
                if (callback != null) {
                    // The float becomes text through String.valueOf, e.g. 87.5f is sent as "87.5".
                    callback.onHealthValue(String.valueOf(batteryHealth));
                }
                CommonWebView webView = mWebView;
                if (webView != null) {
                    JSONObject object = new JSONObject();
                    // Produces e.g. {"batteryHealth":87.5}, and that JSON string is the single
                    // argument given to the JS function.
                    object.put("batteryHealth", Float.valueOf(batteryHealth));
                    LogUtils.debug("BatteryHealthHelper", "CallJs = " + mJsCallName + "   " + object);
                    webView.callJs(mJsCallName, null, object.toString());
                }
            } catch (Exception e) {
                // A failure anywhere above ends up here, so an exception thrown by the callback
                // also skips the WebView call.
                k1_2.c("ex: ", e.getMessage(), "BatteryHealthHelper");
            } finally {
                // The request has been answered, so the binding is released.
                unbind();
            }
        }

    };

    public BatteryHealthHelper() {
    }

    public void setCallback(HealthValueCallback callback) {
        this.mCallback = callback;
    }

    public void setJsTarget(CommonWebView webView, String callName) {
        this.mWebView = webView;
        this.mJsCallName = callName;;
    }

    public void bindService4() {
        try {
            // setAction on the next line replaces the action given to the constructor, so the
            // intent carries only the second action string.
            Intent intent = new Intent("com.iqoo.powersaving.Intelaie.health.BatteryHealthService");
            intent.setAction("com.iqoo.powersaving.battery.health");
            if (Build.VERSION.SDK_INT >= 36) { // Android 16 (BAKLAVA), newer than the SDK the app builds against
                intent.setPackage("com.vivo.fuelsummary");
                // resolveService returns null when the chosen package has no service matching this
                // intent; in that case the code falls back to the other package.
                PackageManager packageManager = BaseApplication.getInstance().getBaseContext().getPackageManager();
                if (packageManager.resolveService(intent,0) == null) {
                    intent.setPackage("com.iqoo.powersaving");
                    LogUtils.debug("BatteryHealthHelper", "android 16 use package: powersaving");
                } else {
                    LogUtils.debug("BatteryHealthHelper", "use package: fuelsummary");
                }
            } else {
                intent.setPackage("com.iqoo.powersaving");
                LogUtils.debug("BatteryHealthHelper", "use package: powersaving");
            }
            // BIND_AUTO_CREATE starts the service if needed; the reply arrives later through
            // onServiceConnected and mReplyHandler, not through this call.
            boolean result = BaseApplication.getInstance().getBaseContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtils.debug("BatteryHealthHelper", "result = " + result);
            // A false result means the system could not bind; unbinding releases the connection
            // registration anyway.
            if (!result) {
                unbind();
            }
        } catch (Exception e) {
            LogUtils.debugWithThrowable("BatteryHealthHelper", "bindService:", e);
        }
    }

    /**
     * Clears the Messenger before unbinding so that nothing is sent on the old binding.
     * unbindService throws IllegalArgumentException when the connection is not registered, and
     * that exception is logged and swallowed here.
     */
    private void unbind() {
        mServiceMessenger = null;
        try {
            BaseApplication.getInstance().getBaseContext().unbindService(serviceConnection);
        } catch (Exception e) {
            LogUtils.debugWithThrowable("BatteryHealthHelper", "unbindService:", e);
        }
    }

    /**
     * Sends one request per connection. A new reply Messenger is made on each call, but it always
     * wraps the same mReplyHandler.
     */
    private void sendMessage() {
        Message message = Message.obtain();
        Messenger replyMessenger = new Messenger(mReplyHandler);
        message.replyTo = replyMessenger;
        // request for the current battery health, answered through replyTo
        message.what = 65283;
        try {
            // If the service disconnected before this point, the request is not sent and no reply
            // ever reaches the handler.
            if (null != mServiceMessenger)
                mServiceMessenger.send(message);
        } catch (RemoteException e) {
            LogUtils.errorWithThrowable("BatteryHealthHelper", "sendMessage e = ", e);
        }
    }

}
