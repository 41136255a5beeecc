/*
 * Process-wide entry point for update checks. submit reports the start and runs a ModelQueryTask
 * on a five-thread pool. The manager keeps running tasks by queryId and delegates per-id admission
 * to a TaskConflictProcessor. It also supplies the main-thread Handler that tasks use to deliver
 * callbacks.
 */
package model.query;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.report7.ReportHelper;
import app.upgrade3.TaskConflictProcessor;
import modeldownload.ModelUpdateProcessor;

public final class QueryManager {
    private ExecutorService executor;
    /**
     * Bound to the main looper; ModelQueryTask posts every result through it.
     */
    protected Handler mainHandler;
    /**
     * Maps queryId to its running task; adding an id that is already present replaces the earlier
     * entry.
     */
    private ConcurrentHashMap tasks;
    private TaskConflictProcessor queue;

    QueryManager() {
        tasks = new ConcurrentHashMap();
        queue = new TaskConflictProcessor("query");
        new ConcurrentHashMap();
        // At most five queries run at once; further submissions wait in the executor's queue.
        executor = Executors.newFixedThreadPool(5, new NamedThreadFactory());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static QueryManager getInstance() {
        // Holder idiom: the instance is built on the first call, and class initialization makes
        // that thread-safe.
        return InstanceHolder.instance;
    }

    public final void removeTask(String queryId) {
        tasks.remove(queryId);
    }

    public final void addTask(String queryId, ModelQueryTask task) {
        // Null ids are not tracked, since ConcurrentHashMap rejects null keys.
        if (queryId == null) {
            return;
        }
        tasks.put(queryId, task);
    }

    /**
     * Returns at once; the task's checks, admission and network work all happen on a pool thread.
     */
    public final void submit(String id, ArrayList list, ModelUpdateProcessor processor) {
        ReportHelper.getInstance().reportQueryStart2(list);

        ModelQueryTask task = new ModelQueryTask(id, list, processor);
        executor.execute(task);
    }

    public final boolean acquire(ModelQueryTask task) {
        String queryId = task.getQueryId();
        return queue.acquire(queryId, task);
    }

    public final void release(ModelQueryTask task) {
        String queryId = task.getQueryId();
        queue.release(queryId, task);
    }

    static final class InstanceHolder {
        static QueryManager instance = new QueryManager();
    }
}
