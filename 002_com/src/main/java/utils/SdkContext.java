package utils;

import android.content.Context;

/**
 * The application context the QQ share client runs in, set once by init.
 */
public final class SdkContext {
    private static Context context;

    private SdkContext() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
