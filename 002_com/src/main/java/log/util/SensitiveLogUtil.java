/*
 * Writes a debug line only when the tag and message are non-null, logging is enabled in LogCtrl
 * and the system supports vlog. The message text itself appears only in sensitive test mode.
 */
package log.util;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogCtrl;
import com.vivo.vcodecommon.logcat.LogUtil;

public final class SensitiveLogUtil {
    private static final String TAG = RuleUtil.genTag("LogSensitiveUtil");

    public static void logSensitive(String tag, String msg) {
        if (tag != null && msg != null && LogCtrl.isLogEnabled() && SystemUtil.isSupportVlog()) {
            // Outside test mode the line is still written, but with an empty message, so only the
            // tag shows.
            LogUtil.d(tag, "" + (TestUtil.isLogSensitiveTestMode() ? msg : ""));
        }
    }
}
