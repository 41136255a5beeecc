/*
 * Writes non-empty messages to the info log, with the tag prefixed by traffic_dog_.
 */
package mitevia;

import android.text.TextUtils;

import vivo.util.VLog;

public final class LogUtil2 {
    static void logInfo(String tag, String s) {
        if (!TextUtils.isEmpty(s)) {
            VLog.i("traffic_dog_".concat(tag), s);
        }
    }
}
