package com.vivo.playersdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/** The player library's settings, set once at start: the app, the player kinds, view and redirect options. */
public final class PlaySDKConfig {
    private static final PlaySDKConfig INSTANCE = new PlaySDKConfig();

    private Context context;
    private PlayerTypeConfig playerTypeConfig = new PlayerTypeConfig();
    private boolean forceUseSurfaceView;
    private int redirectTimeOutMs = 10000;

    private PlaySDKConfig() {
    }

    public static PlaySDKConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        init(context, new PlayerTypeConfig());
    }

    public void init(Context context, PlayerTypeConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        if (config != null) {
            playerTypeConfig = config;
        }
    }

    public Context getContext() {
        return context;
    }

    public PlayerTypeConfig getPlayerTypeConfig() {
        return playerTypeConfig;
    }

    /** Debug output follows the app's debuggable flag. */
    public boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setForceUseSurfaceView(boolean force) {
        forceUseSurfaceView = force;
    }

    public boolean isForceUseSurfaceView() {
        return forceUseSurfaceView;
    }

    public void setRedirectTimeOut(int timeOutMs) {
        redirectTimeOutMs = timeOutMs;
    }

    public int getRedirectTimeOut() {
        return redirectTimeOutMs;
    }

    /** The user agent the player sends for an app: the app id, the player library and the system. */
    public String getDefaultUserAgent(String appId) {
        return appId + " VivoPlayerSDK (Linux; Android " + Build.VERSION.RELEASE + ")";
    }

    /** Which player implementations may be used; the defaults allow each. */
    public static final class PlayerTypeConfig {
    }
}
