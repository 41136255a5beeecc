/*
 * Runs tasks one at a time on a single background HandlerThread named "netWork_sdk", which is
 * started when the class loads. Callers wrap a Runnable with newTask and pass it to post. Each
 * task renames its thread after itself and logs any exception instead of letting it escape.
 */
package app.query;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import fenlalin.FenlaLinReportHelper;

public final class WorkerThread2 {

    private static Handler handler;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        HandlerThread thread = new HandlerThread("netWork_sdk");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Queues the task on the worker looper and does not wait for it to run.
     */
    public static void post(NamedTask runnable) {
        if (handler == null) {
            FenlaLinReportHelper.logError("ThreadUtilsEx", "runnable or sWorkerHandler is null");
            return;
        }
        handler.post(runnable);
    }

    public static NamedTask newTask(String name, Runnable run) {
        NamedTask r = new NamedTask();
        r.name = name;
        r.runnable = run;
        return r;
    }

    /**
     * Before running, it renames the current thread to "netWork_sdk_" plus the task name unless it
     * is on the main looper. Any Throwable is logged, so a failing task does not escape run on the
     * worker thread.
     */
    public static final class NamedTask implements Runnable {

        protected String name;
        protected Runnable runnable;

        @Override
        public final void run() {
            String nameThread;
            nameThread = name;
            try {
                String module = "Runnable";
                FenlaLinReportHelper.logInfo(module, "netWork_sdk_" + nameThread + " is running");
                String name = "netWork_sdk_" + nameThread;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Thread.currentThread().setName(name);
                }
                Runnable r = runnable;
                if (r != null) {
                    r.run();
                }
            } catch (Throwable t) {
                FenlaLinReportHelper.logException("Runnable", t);
            }
        }
    }


}
