package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's per-app push switch (no registry serves that SDK):
 * e(context) gives the switch, A(disabled, extra) turns push off or on. The state is kept here;
 * with no Xiaomi push service on this device nothing else follows from it.
 */
public final class b0_2 {
    private static b0_2 instance;
    private boolean disabled;

    private b0_2() {
    }

    public static synchronized b0_2 e(Context context) {
        if (instance == null) {
            instance = new b0_2();
        }
        return instance;
    }

    public void A(boolean disable, Object extra) {
        disabled = disable;
        c_2.log("push " + (disable ? "disabled" : "enabled"));
    }
}
