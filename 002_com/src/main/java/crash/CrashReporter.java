/*
 * Crash reporting interface that BuglyCrashReporter implements, covering setup, shutdown, debug
 * and info logging, and the user id.
 */
package crash;

import android.content.Context;

public interface CrashReporter {
    void closeReport();

    void initReport(Context context);

    void logDebug(String tag, String msg);

    void logInfo(String tag, String msg);

    void setUserId(String uid);
}
