package com.evmerel.account.base;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

/** The thread pool the account SDK's background work shares (the one its requests are sent on). */
public final class ThreadPools {
    public static final ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;

    private ThreadPools() {
    }
}
