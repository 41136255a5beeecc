/*
 * Starts each HttpAsyncTask request on AsyncTask's shared thread pool.
 */
package com.evmerel.account.base.passport;

import android.os.AsyncTask;

import java.util.HashMap;

public final class RequestHelper {
    public static volatile RequestHelper instance;

    public static RequestHelper getInstance() {
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    public static <T> void request(String url, HashMap<String, String> params, ResultCallback<T> callback) {
        // THREAD_POOL_EXECUTOR lets several requests run at once instead of queueing on
        // AsyncTask's default serial executor. A new task is built per call because an AsyncTask
        // can execute only once.
        new HttpAsyncTask<T>(url, params, callback).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
