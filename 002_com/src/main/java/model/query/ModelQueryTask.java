/*
 * Carries one update-check request from the query executor to its caller. run records stats and
 * checks that the SDK is initialized. It then asks QueryManager's conflict queue to admit the task
 * for its queryId, registers it, and starts a ModelPipeline on the ModelVersion list. The pipeline
 * gets this task as its callback. onResult, onError and onStopped all go through deliverResult,
 * which reports stats and posts the callback to the main thread. finish removes the registration
 * and releases the admission made in run.
 */
package model.query;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.chain.ChainTask;
import app.report7.ReportHelper;
import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import app.upgrade3.TaskConflictProcessor;
import modeldownload.ModelUpdateProcessor;

/**
 * 代表更新检测的一个任务。
 */
public final class ModelQueryTask implements TaskConflictProcessor.ConflictTask, Runnable {
    private String queryId;

    private ArrayList functions;

    private ModelUpdateProcessor callback;

    private String uuid;

    private String logPrefix;

    private TaskStats stats = new TaskStats();

    private ChainTask requester;

    public ModelQueryTask(String queryId, ArrayList functions,
                          ModelUpdateProcessor callback) {
        this.queryId = queryId;
        this.functions = functions;
        this.callback = callback;
        requester = new ModelPipeline();
        requester.setCallback(this);
        uuid = UUID.randomUUID().toString();
        logPrefix = "query task[" + uuid + "] ";
    }

    /**
     * Every outcome passes through here. It stamps the end time, reports the result with the
     * stats, and posts a CallbackRunnable so the caller's processor runs on the main looper.
     */
    private void deliverResult(QueryResultCode result, ArrayList list) {
        ModelUpgradeLog.info("ModelQueryTask", logPrefix +
                "on callResultToCaller(), result code=" + result);

        stats.endTime = System.currentTimeMillis();
        ReportHelper.getInstance().reportQueryResult(result, list, stats);

        ModelUpdateProcessor target = callback;
        QueryManager.getInstance().mainHandler
                .post(new CallbackRunnable(list, target, result));
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    public final void finish() {
        QueryManager.getInstance().removeTask(queryId);
        QueryManager.getInstance().release(this);
    }

    public final void onError(QueryResultCode code) {
        deliverResult(code, null);
    }

    public final void onResult(QueryResultCode code, ArrayList arrayList) {
        deliverResult(code, arrayList);
    }

    public final String getQueryId() {
        return queryId;
    }

    public final void onStopped() {
        // Stopping is reported as code 2003 with a null list, which the CallbackRunnable turns
        // into an empty one.
        deliverResult(new QueryResultCode(2003, "query task is stopped"), null);
    }

    @Override
    public final void run() {
        stats.startTime = System.currentTimeMillis();
        ArrayList keyList = new ArrayList();
        ArrayList list = functions;
        // functions must be non-null, since this loop dereferences it before any other check.
        for (ModelVersion mv : (ArrayList<ModelVersion>) list) {
            keyList.add(mv.getModelId());
        }
        stats.functionKeys = keyList;

        boolean initialized = ModelUpgradeManager.getInstance().isInitialized();
        // An uninitialized SDK fails with code 2002 and returns before acquire or addTask, so
        // there is nothing to release.
        if (!initialized) {
            deliverResult(new QueryResultCode(2002, "sdk uninitialized"), null);
            return;
        }

        boolean acquired = QueryManager.getInstance().acquire(this);
        // If the conflict queue refuses this task for its queryId, the caller gets code 2004 and
        // the task is never registered.
        if (!acquired) {
            deliverResult(new QueryResultCode(2004,
                    "a higher priority query task with the same id already exists"), null);
            return;
        }

        QueryManager.getInstance().addTask(queryId, this);
        ChainTask task = requester;
        // The chain is tagged with the same uuid used in logPrefix, and it receives the
        // ModelVersion list as input.
        task.setTag(uuid);
        task.execute(list);
    }

    @Override
    public final void stop() {
        // Delegates to the pipeline; the stopped outcome is reported through onStopped with code
        // 2003.
        requester.stop();
    }

    @Override
    public final String toString() {
        return "ModelQueryTask{" +
                "queryId='" + queryId + '\'' +
                ", isManualQuery=" + false +
                '}';
    }

    /**
     * Timing and requested model ids that deliverResult passes to ReportHelper. startTime is set
     * in run and endTime when a result is delivered.
     */
    public final class TaskStats {
        long startTime;

        long endTime;

        ArrayList functionKeys;

        public final long getStartTime() {
            return startTime;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final List<String> getFunctionKeys() {
            return functionKeys;
        }
    }
}
