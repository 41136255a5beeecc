/*
 * Runs an AsyncTask on the shared network pool rather than AsyncTask's default executor.
 */
package app.threading;

import android.os.AsyncTask;

public final class AsyncTaskUtil {
    public static void execute(AsyncTask<Void, Void, String> task) {
        task.executeOnExecutor(ExecutorPools.NETWORK_EXECUTOR, (Void[]) null);
    }
}
