package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's registration entry (no registry serves that SDK): u(context)
 * asks for a registration id. This machine runs no Xiaomi push service, so none is issued and no
 * register result is delivered; the request is only logged.
 */
public final class f_2 {
    private f_2() {
    }

    public static void u(Context context) {
        c_2.log("register " + context.getPackageName() + ": no Xiaomi push service on this device");
    }
}
