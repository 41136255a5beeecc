/*
 * Thin logging wrappers over VLog at debug, info and error levels, some with an attached
 * exception. Each prefixes the tag with "model_upgrade_v: " and turns a null message into an empty
 * string.
 */
package app.upgrade2;

import vivo.util.VLog;

public final class ModelUpgradeLog {
    /**
     * The tag must be non-null, because concat throws on a null argument; only the message is
     * null-checked.
     */
    public static void debug(String str, String str2) {
        VLog.d("model_upgrade_v: ".concat(str), str2 != null ? str2 : "");
    }

    public static void debugWithException(String str, String str2, Exception exc) {
        VLog.d("model_upgrade_v: ".concat(str), str2 != null ? str2 : "", exc);
    }

    public static void info(String str, String str2) {
        VLog.i("model_upgrade_v: ".concat(str), str2 != null ? str2 : "");
    }

    public static void error(String str, String str2) {
        VLog.e("model_upgrade_v: ".concat(str), str2 != null ? str2 : "");
    }

    public static void errorWithThrowable(String str, String str2, Throwable th) {
        VLog.e("model_upgrade_v: ".concat(str), str2 != null ? str2 : "", th);
    }
}
