/*
 * Timer callback that moves onto the thread pool, makes one forced reconnect and then updates the
 * manager's ladder state. A negative code resets the ladder without scheduling anything. Zero
 * reports success and resets. A positive code counts a failure on the current rung, moves to the
 * next rung when this one is used up, and either re-arms the timer or ends the retries once the
 * ladder runs out.
 */
package app.retry;

import app.im.receive.ReconnectController;
import app.socket.ThreadPoolManager;
import log.ImLogger;
import network.NetworkProbe;

final class RetryRunnable implements Runnable {
    public final ConnectRetryManager manager;

    public RetryRunnable(ConnectRetryManager connectRetryManager) {
        this.manager = connectRetryManager;
    }

    @Override
    public final void run() {
        ThreadPoolManager instance = ThreadPoolManager.getInstance();
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                ConnectRetryManager connectRetryManager = RetryRunnable.this.manager;
                // Counts every attempt, whatever its outcome; initRetryCycle resets it.
                connectRetryManager.totalRetryCount++;
                int reconnectForce = ReconnectController.INSTANCE.reconnectForce();
                ImLogger.logger.onWarning("ConnectRetryBusiness", "retryConnectReal connectCode : " + reconnectForce);
                if (reconnectForce < 0) {
                    // Resets without reporting or re-arming, so retries stop until the next
                    // tryReconnect.
                    connectRetryManager.initRetryCycle();
                } else {
                    NetworkProbe networkProbe = connectRetryManager.clock;
                    if (reconnectForce == 0) {
                        ImLogger.logger.onWarning("ConnectRetryBusiness", "retry connect success。 total retry count: " + connectRetryManager.totalRetryCount + ", cost: " + (networkProbe.getElapsedTime() - connectRetryManager.lastRetryTriggerTime) + " mRetryCycleData: " + connectRetryManager.retryCycle.toString());
                        connectRetryManager.reporter.reportRetry(new RetryBusinessReportData(connectRetryManager.totalRetryCount, connectRetryManager.retryCycle.retryInterval, false));
                        connectRetryManager.initRetryCycle();
                    } else if (reconnectForce > 0) {
                        ImLogger.logger.onWarning("ConnectRetryBusiness", "retry connect failed。 total retry count: " + connectRetryManager.totalRetryCount + ", cost: " + (networkProbe.getElapsedTime() - connectRetryManager.lastRetryTriggerTime) + ", mLastRetryTriggerTime: " + connectRetryManager.lastRetryTriggerTime + " mRetryCycleData: " + connectRetryManager.retryCycle.toString());
                        RetryCycleData retryCycleData = connectRetryManager.retryCycle;
                        int retryCount = retryCycleData.curRetryCount + 1;
                        retryCycleData.curRetryCount = retryCount;
                        // Move on to the next (longer) cycle once this one is used up
                        if (retryCount >= retryCycleData.maxRetryCount) {
                            retryCycleData = retryCycleData.nextCycle;
                        }
                        if (retryCycleData == null) {
                            // Past the last rung, cancelRetry still sees the positive id of the
                            // timer that fired, so it reports a canceled record before the ladder
                            // is rebuilt.
                            connectRetryManager.cancelRetry();
                            connectRetryManager.initRetryCycle();
                        } else {
                            connectRetryManager.retryCycle = retryCycleData;
                            ImLogger.logger.onInfo("ConnectRetryBusiness", "retryConnectWithTimer");
                            if (connectRetryManager.timer != null) {
                                // The same rung is re-armed when its count is below the limit,
                                // otherwise the next rung is armed.
                                connectRetryManager.retryTaskId = connectRetryManager.timer.startTimer(new RetryRunnable(connectRetryManager), connectRetryManager.retryCycle.retryInterval);
                            }
                        }
                    }
                }
            }
        };
        instance.getClass();
        ThreadPoolManager.execute(runnable);
    }
}
