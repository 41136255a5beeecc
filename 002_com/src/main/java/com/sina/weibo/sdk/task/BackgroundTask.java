/*
 * Runs a subclass's doInBackground on a pool thread and hands its result back to the main thread
 * for onPostExecute. The constructor wraps the worker callable in a FutureTask. That future's done
 * hook reads the outcome and posts it as a ResultMessage to a Handler bound to the main Looper.
 * The status field is shared with two other classes: TaskExecutor moves it from pending to running
 * before submitting the future, and InternalHandler marks it finished once onPostExecute returns.
 */
package com.sina.weibo.sdk.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class BackgroundTask<Params, Progress, Result> {
    Handler handler;
    final FutureTask<Result> future;
    /**
     * Written from the submitting thread and from the main thread; volatile so each thread sees
     * the other's update.
     */
    volatile int status = TaskStatus.STATUS_PENDING;
    final CallableTask<Params, Result> worker = new CallableTask<Params, Result>() {
        @Override // java.util.concurrent.Callable
        public final Result call() {
            // Sets the pool thread's priority to 5 before the work runs; the setting stays on that
            // thread for any later task it picks up.
            android.os.Process.setThreadPriority(5);
            return (Result) BackgroundTask.this.doInBackground();
        }
    };

    abstract class TaskFuture extends FutureTask<Result> implements Comparable<Object> {
        public TaskFuture(Callable callable) {
            super(callable);
        }
    }

    public static final class TaskStatus {
        public static final int STATUS_FINISHED;
        public static final int STATUS_PENDING;
        public static final int STATUS_RUNNING;
        private static final int[] VALUES;

        static {
            STATUS_PENDING = 1;
            STATUS_RUNNING = 2;
            STATUS_FINISHED = 3;
            VALUES = new int[]{1, 2, 3};
        }

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected TaskStatus() {
        }
    }

    abstract static class CallableTask<Params, Result> implements Callable<Result> {

        public CallableTask() {
        }
    }

    static final class ResultMessage<Data> {
        final BackgroundTask task;
        final Data[] data;

        ResultMessage(BackgroundTask backgroundTask, Data... dataArr) {
            this.task = backgroundTask;
            this.data = dataArr;
        }
    }

    public BackgroundTask() {
        this.handler = new InternalHandler(Looper.getMainLooper());
        this.future = new TaskFuture(this.worker) {
            @Override // java.util.concurrent.FutureTask
            protected final void done() {
                Object obj;
                try {
                    // get() does not block here, because done runs only after the future has
                    // completed or been cancelled.
                    obj = get();
                } catch (InterruptedException unused2) {
                    throw new RuntimeException("An error occur while execute doInBackground().");
                } catch (ExecutionException unused3) {
                    throw new RuntimeException("An error occur while execute doInBackground().");
                } catch (CancellationException unused4) {
                    BackgroundTask backgroundTask = BackgroundTask.this;
                    // On cancellation a message with what 3 is posted. Passing null to the varargs
                    // parameter makes data itself null, not a one-element array.
                    backgroundTask.handler.obtainMessage(3, new ResultMessage(backgroundTask, null)).sendToTarget();
                    return;
                } catch (Throwable unused5) {
                    throw new RuntimeException("An error occur while execute doInBackground().");
                }
                BackgroundTask backgroundTask2 = BackgroundTask.this;
                // Normal completion posts what 1 with the result as data[0], which InternalHandler
                // reads.
                backgroundTask2.handler.obtainMessage(1, new ResultMessage(backgroundTask2, obj)).sendToTarget();
            }

            @Override // java.lang.Comparable
            public final int compareTo(Object obj) {
                // Every future ranks equal, matching the executor's queue comparator.
                return 0;
            }
        };
    }

    /**
     * Runs on a pool thread; its return value becomes the argument of onPostExecute.
     */
    protected abstract String doInBackground();

    /**
     * Called on the main thread with the value doInBackground returned, before status becomes
     * finished.
     */
    protected abstract void onPostExecute(Result result);
}
