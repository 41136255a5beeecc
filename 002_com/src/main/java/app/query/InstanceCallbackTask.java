/*
 * Runnable that looks up the shared SQLiteManager on whichever thread runs it, which for
 * getInstanceAsync is the worker thread, and hands the result to the stored callback on that same
 * thread.
 */
package app.query;

import android.content.Context;
import android.webkit.ValueCallback;

import network.cache.NetworkCacheDb;

final class InstanceCallbackTask implements Runnable {

    final ValueCallback callback;
    final Context context;

    InstanceCallbackTask(Context context, ValueCallback callback) {
        DatabaseConfig config = NetworkCacheDb.CACHE_DATABASE;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DatabaseConfig config = NetworkCacheDb.CACHE_DATABASE;
        SQLiteManager r;
        r = SQLiteManager.getInstance(context);
        callback.onReceiveValue(r);
    }
}
