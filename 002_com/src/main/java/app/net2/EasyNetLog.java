/*
 * Writes a message to the log at info level under the EasyNet tag, replacing a null or empty
 * message with placeholder text.
 */
package app.net2;

import android.text.TextUtils;

import vivo.util.VLog;

public final class EasyNetLog {
    public static void logMessage(String str) {
        String str2;
        if (!TextUtils.isEmpty(str)) {
            str2 = str;
        } else {
            str2 = "invalid message";
        }
        VLog.i("EasyNet", str2);
    }
}
