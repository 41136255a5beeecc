/*
 * Deletes expired log files, then old-version log folders; an exception from the second step is
 * logged, not rethrown.
 */
package app.log;

import android.util.Log;

final class CleanupTask implements Runnable {
    public CleanupTask() {
    }

    @Override
    public void run() {
        LogManager.deleteExpiredLogs();

        try {
            LogManager.deleteOldVersionLogs();
        } catch (Exception e) {
            Log.e("LogManager", "deleteHistoryVersionLog error: ", e);
        }

    }
}
