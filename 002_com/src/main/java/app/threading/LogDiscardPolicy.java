/*
 * Rejection handler that logs an error with a new Throwable, which records the stack of the
 * rejecting call, then discards the task via DiscardPolicy. maxThreads only labels the message.
 */
package app.threading;

import com.vivo.space.lib.utils.LogUtils;

import java.util.concurrent.ThreadPoolExecutor;

public final class LogDiscardPolicy extends ThreadPoolExecutor.DiscardPolicy {
    private int maxThreads;

    public LogDiscardPolicy(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        String tag = "LogDiscardPolicy";
        LogUtils.errorWithThrowable(tag, "rejectedExecution thread num is over than " + maxThreads, new Throwable());
        super.rejectedExecution(runnable, threadPoolExecutor);
    }
}
