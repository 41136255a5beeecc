/*
 * Runs reconnection after a timeout. tryReconnect accepts at most one trigger per 60 s, rebuilds
 * the retry ladder and asks the heartbeat starter to probe. On failure it arms a timer that runs
 * RetryRunnable after the current rung's interval; on success it reports and resets. The ladder is
 * a linked chain of RetryCycleData with doubling intervals, which RetryRunnable walks on each
 * failed reconnect. retryTaskId is shared with cancelRetry so that a pending retry can be stopped.
 */
package app.retry;

import android.text.TextUtils;
import android.util.Log;

import app.heartbeat.starter.HeartbeatStarter;
import app.heartbeat.starter.HeartbeatStartListener;
import app.report3.RetryReport;
import app.util4.VivoLog;
import log.ImLogger;
import network.NetworkProbe;
import timer.Timer2;

import org.json.JSONObject;

import java.util.ArrayList;

public final class ConnectRetryManager {
    public RetryReport reporter;
    public HeartbeatStarter scheduler;
    public Timer2 timer;
    public NetworkProbe clock;
    /**
     * Clock time of the last accepted trigger. initRetryCycle zeroes it, so once the ladder
     * resets, the next trigger passes the 60 s gate when the clock is above 60000.
     */
    public long lastRetryTriggerTime;
    public int totalRetryCount;
    public RetryCycleData retryCycle;
    /**
     * 0 means no retry task is pending.
     */
    public int retryTaskId;

    /**
     * Acts only when a timer exists and a task id is pending, and then reports a canceled record
     * with the total count and the current interval.
     */
    public final void cancelRetry() {
        Timer2 timer2 = this.timer;
        if (timer2 == null || this.retryTaskId <= 0) {
            ImLogger.logger.onWarning("ConnectRetryBusiness", "no retry task need stop");
            return;
        }
        ImLogger.logger.onWarning("ConnectRetryBusiness", "stop retry task");
        timer2.stopTimer(this.retryTaskId);
        this.retryTaskId = 0;
        this.reporter.reportRetry(new RetryBusinessReportData(this.totalRetryCount, this.retryCycle.retryInterval, true));
    }

    public final void initRetryCycle() {
        int maxRetryCount;
        int startCycle;
        int maxCycle;
        String config;
        this.retryTaskId = 0;
        this.totalRetryCount = 0;
        this.lastRetryTriggerTime = 0;
        if (TextUtils.isEmpty("")) {
            config = "{startLifeCycle:4,maxLifeCycle:64,maxRetryCount:3}";
        } else {
            config = "";
        }
        // A parse failure or a missing key falls back to 4, 64 and 3.
        try {
            JSONObject json = new JSONObject(config);
            startCycle = json.getInt("startLifeCycle");
            maxCycle = json.getInt("maxLifeCycle");
            maxRetryCount = json.getInt("maxRetryCount");
        } catch (Exception e) {
            startCycle = 4;
            maxCycle = 64;
            maxRetryCount = 3;
            VivoLog.error("GlobalConfig", "JSONException getRetryCycle: " + Log.getStackTraceString(e));
        }
        // A non-positive count or start, or a start above the max, falls back to the defaults;
        // this guarantees start <= max, so the ladder below is never empty.
        if (maxRetryCount <= 0 || startCycle <= 0 || maxRetryCount <= 0 || startCycle > maxCycle) {
            maxCycle = 64;
            maxRetryCount = 3;
            startCycle = 4;
        }
        // Retry intervals double from the start cycle up to the max cycle, chained in order
        ArrayList arrayList = new ArrayList();
        // Example with the defaults: rungs of 4000, 8000, 16000, 32000 and 64000 ms, each allowing
        // 3 retries. Doubling also stops once the start passes 2048 seconds.
        while (startCycle <= maxCycle) {
            arrayList.add(new RetryCycleData(startCycle * 1000, maxRetryCount));
            startCycle *= 2;
            if (startCycle > 2048) {
                break;
            }
        }
        // The last rung keeps nextCycle null, which RetryRunnable treats as the end of the ladder.
        for (int index = 0; index + 1 < arrayList.size(); index++) {
            ((RetryCycleData) arrayList.get(index)).nextCycle = (RetryCycleData) arrayList.get(index + 1);
        }
        this.retryCycle = (RetryCycleData) arrayList.get(0);
    }

    public final synchronized void tryReconnect() {
        long elapsedTime = this.clock.getElapsedTime();
        ImLogger.logger.onWarning("ConnectRetryBusiness", "curElapsedRealtime - mLastRetryTriggerTime = " + (elapsedTime - this.lastRetryTriggerTime) + ";  curElapsedRealtime = " + elapsedTime + "; mLastRetryTriggerTime = " + this.lastRetryTriggerTime);
        // Example: last trigger at 100000 and now 150000 gives 50000, which is not above 60000, so
        // the trigger is ignored.
        if (elapsedTime - this.lastRetryTriggerTime > 60000) {
            ImLogger.logger.onWarning("ConnectRetryBusiness", "try reconnect");
            // Stops any pending retry before the ladder is rebuilt, so a stale RetryRunnable does
            // not advance the new ladder.
            cancelRetry();
            initRetryCycle();
            this.lastRetryTriggerTime = this.clock.getElapsedTime();
            this.scheduler.start(new HeartbeatStartListener() {
                @Override
                public final void onFailed() {
                    ConnectRetryManager connectRetryManager = ConnectRetryManager.this;
                    ImLogger.logger.onInfo("ConnectRetryBusiness", "retryConnectWithTimer");
                    if (connectRetryManager.timer != null) {
                        // With no timer, nothing is scheduled and retryTaskId stays 0.
                        connectRetryManager.retryTaskId = connectRetryManager.timer.startTimer(new RetryRunnable(connectRetryManager), connectRetryManager.retryCycle.retryInterval);
                    }
                }

                @Override
                public final void onSuccess() {
                    ConnectRetryManager connectRetryManager = ConnectRetryManager.this;
                    ImLogger.logger.onWarning("ConnectRetryBusiness", "heartBeatRequest success, not need reconnect");
                    connectRetryManager.reporter.reportRetry(new RetryBusinessReportData(0, 0, false));
                    // This also zeroes lastRetryTriggerTime, which reopens the 60 s gate.
                    connectRetryManager.initRetryCycle();
                }
            });
            return;
        }
        ImLogger.logger.onWarning("ConnectRetryBusiness", "同一周期内，不处理其他的超时");
    }
}
