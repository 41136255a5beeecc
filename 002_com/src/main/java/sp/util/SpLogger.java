package sp.util;

import android.util.Log;

/**
 * Logs the super-process SDK's failures under the tag its client classes use.
 */
public final class SpLogger {
    private SpLogger() {
    }

    public static void log(String msg) {
        Log.e("SuperProcessSdk", msg);
    }
}
