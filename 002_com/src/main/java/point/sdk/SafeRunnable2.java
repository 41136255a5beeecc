/*
 * Subclasses implement execute(); the final run() catches and logs any Throwable from it, so it
 * never propagates to the executing thread.
 */
package point.sdk;

/**
 * Runnable封装, 会catch所有异常
 *
 */
public abstract class SafeRunnable2 implements Runnable {

    public abstract void execute();

    /**
     * 安全运行Runnable, 即捕获所有异常
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable tr) {
            LogUtils.errorWithException("SafeRunnable", "throwable caught in safeRun", tr);
        }
    }

}
