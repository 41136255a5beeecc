package com.vivo.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.switches.UserSwitchDS;

import java.util.List;

/**
 * The app's side of the phone's push service: start settings, the push switch and the requests
 * that bind the user to this device. The phone's push service is not part of this program, so
 * every request that needs it answers NOT_SUPPORTED and no client id or alias is ever assigned.
 */
public final class PushManager {
    /** The state code of a request the phone's push service could not take. */
    public static final int NOT_SUPPORTED = 101;
    private static volatile PushManager sInstance;

    private final Context context;
    private PushConfig config;
    private int notifyStyle;
    private boolean pushOn;

    private PushManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void initialize(PushConfig config) {
        this.config = config;
    }

    public synchronized void setNotifyStyle(int style) {
        notifyStyle = style;
    }

    public synchronized int getNotifyStyle() {
        return notifyStyle;
    }

    /** Switches push on where the user agreed to the privacy statement. */
    public synchronized void turnOnPush() {
        pushOn = config != null && config.isAgreePrivacyStatement();
    }

    public synchronized void turnOnPush(IPushActionListener listener) {
        turnOnPush();
        if (listener != null) {
            listener.onStateChanged(NOT_SUPPORTED);
        }
    }

    public synchronized void turnOffPush() {
        pushOn = false;
    }

    public synchronized boolean isPushOn() {
        return pushOn;
    }

    /** The id the push service gave this device; none without the service. */
    public String getClientId() {
        return null;
    }

    /** The alias bound through the push service; none without the service. */
    public String getAlias() {
        return null;
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(NOT_SUPPORTED);
        }
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(NOT_SUPPORTED);
        }
    }

    /** 0 where the push service can keep the user's profile id; NOT_SUPPORTED here. */
    public int isSupportSyncProfileInfo() {
        return NOT_SUPPORTED;
    }

    public void addProfileId(String profileId, IPushRequestCallback callback) {
        if (callback != null) {
            callback.onError(NOT_SUPPORTED);
        }
    }

    public void deleteProfileId(String profileId, IPushRequestCallback callback) {
        if (callback != null) {
            callback.onError(NOT_SUPPORTED);
        }
    }

    public void syncAllSwitchStatus(List<UserSwitchDS> switches, IPushRequestCallback callback) {
        if (callback != null) {
            callback.onError(NOT_SUPPORTED);
        }
    }

    /** The latest messages the push service kept for the app. */
    public void queryRecentMsg(IPushRequestCallback callback) {
        if (callback != null) {
            callback.onError(NOT_SUPPORTED);
        }
    }

    /** Whether this is the app's push process. */
    public boolean isPushProcess() {
        String process = Application.getProcessName();
        return process != null && process.endsWith(":pushservice");
    }

    /** Opens the system notification settings of the app, where the user can allow its notifications. */
    public void ejectNotifyPowerWindow(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // no settings screen for it on this phone
        }
    }
}
