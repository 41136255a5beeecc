package com.xiaomi.push.service;

import android.util.Log;

/**
 * The light effects' trace log: d for touch coordinates, f for routing decisions, h for the
 * dispatch trace (under one tag), e for a node parameter appended to its message (under the
 * caller's tag).
 */
public final class p_2 {
    private static final String TAG = "SystemLightEffect";

    private p_2() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(StringBuilder message, String tag, float value) {
        Log.d(tag, message.append(value).toString());
    }

    public static void f(String msg) {
        Log.i(TAG, msg);
    }

    public static void h(String msg) {
        Log.v(TAG, msg);
    }
}
