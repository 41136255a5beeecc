/*
 * Thin logging wrappers plus a matched pair of Parcel helpers for strings that may be absent.
 * Sensitive variants go through LogUtil and print only when LogConfig enables the tag or sensitive
 * test mode is on. Plain variants always call android.util.Log with a fixed tag prefix. The Parcel
 * pair writes an int flag before the string and reads the same layout back.
 */
package log.util;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import logconfig.LogConfig;

public final class FreLog {
    /**
     * Either condition is enough to print, so test mode prints for every tag, even tags that are
     * off in LogConfig.
     */
    public static void logDebugSensitive(String tag, String msg) {
        if (LogConfig.getInstance().isEnabled(tag) || TestUtil.isLogSensitiveTestMode()) {
            LogUtil.d(tag, msg);
        }
    }

    public static void logInfoSensitive(String tag, String msg) {
        if (LogConfig.getInstance().isEnabled(tag) || TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        // The prefix is joined to the tag, so a tag "Net" logs under "_V_FRE_10045_Net".
        Log.d("_V_FRE_10045_".concat(tag), msg);
    }

    public static void logError(String tag, String msg) {
        Log.e("_V_FRE_10045_".concat(tag), msg);
    }

    public static void logErrorWithThrowable(String tag, String msg, Exception exc) {
        Log.e("_V_FRE_10045_".concat(tag), msg, exc);
    }

    public static void logInfo(String tag, String msg) {
        Log.i("_V_FRE_10045_".concat(tag), msg);
    }

    /**
     * Reads the layout that writeNullableString writes: a non-zero flag means a string follows,
     * and 0 means none follows and null is returned.
     */
    public static String readNullableString(Parcel parcel) {
        if (parcel.readInt() != 0) {
            return parcel.readString();
        }
        return null;
    }

    public static void logWarn(String tag, String msg) {
        Log.w("_V_FRE_10045_".concat(tag), msg);
    }

    public static void writeNullableString(Parcel parcel, String str) {
        // Both null and "" write only the 0 flag, so either one reads back as null, never as "".
        if (!TextUtils.isEmpty(str)) {
            parcel.writeInt(1);
            parcel.writeString(str);
            return;
        }
        parcel.writeInt(0);
    }
}
