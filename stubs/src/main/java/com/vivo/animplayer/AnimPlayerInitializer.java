package com.vivo.animplayer;

import android.content.Context;

/**
 * Stand-in for the maker's animation player library's initializer
 * (com.vivo.animplayer.AnimPlayerInitializer): the gift effects are played by the app's own
 * player here, so initializing only records the application context, once per process.
 */
public final class AnimPlayerInitializer {
    public static volatile boolean initialized = false;
    private static Context sContext;

    private AnimPlayerInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        sContext = context == null ? null : context.getApplicationContext();
        initialized = true;
    }

    public static Context getContext() {
        return sContext;
    }
}
