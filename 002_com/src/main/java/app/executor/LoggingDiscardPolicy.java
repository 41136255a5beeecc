/*
 * Rejection handler that logs each refused task with a stack trace and then drops it silently
 * through the parent discard policy.
 */
package app.executor;

import java.util.concurrent.ThreadPoolExecutor;

import vivo.util.VLog;

/**
 * 该拒绝策略丢弃无法执行的任务，同时打印异常，便于开发者意识到排查问题。
 */
final class LoggingDiscardPolicy extends ThreadPoolExecutor.DiscardPolicy
{
    private int                   maxThreads;

    public LoggingDiscardPolicy(int maxThreads)
    {
        super();
        this.maxThreads = maxThreads;
    }

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor e)
    {
        // maxThreads only feeds the log text; new Throwable() captures the stack of the thread
        // whose submission was rejected.
        VLog.e("LogDiscardPolicy", "rejectedExecution thread num is over than " + maxThreads, new Throwable());
        super.rejectedExecution(r, e);
    }
}
