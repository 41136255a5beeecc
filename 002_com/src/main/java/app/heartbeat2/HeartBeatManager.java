/*
 * Schedules heartbeat requests at an interval taken from the cached HeartbeatInfo that the
 * detector holds. startHeartBeat computes the interval and arms a one-shot timer. When the timer
 * fires, the runnable measures the time since the time source's mark: if the interval has passed
 * it asks the requester to send a heartbeat, otherwise it re-arms for the time left. The result
 * comes back through onResult, which passes it to the detector and starts the next cycle.
 * stopHeartBeat cancels the pending timer and drops the cached state.
 */
package app.heartbeat2;

import android.os.SystemClock;

import app.util4.VivoLog;
import heartbeat.HeartbeatDetector;
import log.ImSingleton;
import net.selrilin.HeartbeatInfo;
import net.selrilin.HeartbeatListener;
import net.selrilin.HeartbeatTaskListener;
import net.selrilin.TimeSource2;
import calbelio.prefs.DeviceRecordStorage;
import timer.Timer2;
import timer.TimerCreator;

public final class HeartBeatManager implements HeartbeatListener {
    public HeartbeatDetector calculator;
    public HeartbeatTaskListener requester;
    /**
     * Supplies the mark that the gap is measured from; it is subtracted from
     * SystemClock.elapsedRealtime, so it must use the same timebase.
     */
    public TimeSource2 timer;
    /**
     * Id of the pending timer task; -1 means no timer could be created.
     */
    public int taskId;

    /**
     * Loads the cached record on first use, then resets it when it has aged past updateTime, when
     * its age is negative (the clock went backwards) or when recordTime is zero. Returns
     * recordTime, or 118000 ms when there is no detector or no state. Example: modifyTime 10 s ago
     * with updateTime 5000 gives elapsed 10000 > 5000, so the record is reset.
     */
    public final long calculateNextTime() {
        long nextTime;
        HeartbeatDetector heartbeat = this.calculator;
        if (heartbeat != null) {
            synchronized (heartbeat) {
                HeartbeatInfo model;
                // Java monitors are reentrant, so this inner lock on the same detector is taken
                // again without blocking.
                synchronized (heartbeat) {
                    if (heartbeat.state == null) {
                        heartbeat.state = DeviceRecordStorage.loadDeviceRecord();
                        VivoLog.debug("HBCalculator", "先从缓存里面拿缓存的心跳值：" + heartbeat.state.toJson());
                        ImSingleton imSingleton = ImSingleton.getInstance();
                        heartbeat.state.toJson();
                        imSingleton.getClass();
                    }
                    model = heartbeat.state;
                    if (model != null) {
                        long elapsed = System.currentTimeMillis() - model.modifyTime;
                        // Reset when the cached value is outdated or the clock went backwards
                        if (elapsed > model.updateTime || elapsed < 0) {
                            heartbeat.reset();
                        }
                    }
                    HeartbeatInfo model2 = heartbeat.state;
                    if (model2 != null) {
                        if (model2.recordTime == 0) {
                            heartbeat.reset();
                        }
                    }
                    // Re-read after the resets, because reset may have replaced or cleared the
                    // state.
                    model = heartbeat.state;
                }
                nextTime = model != null ? model.recordTime : 118000;
            }
        } else {
            nextTime = 118000;
        }

        return nextTime;
    }

    /**
     * A delay of zero or less schedules nothing and leaves taskId unchanged. The runnable takes
     * this manager's lock, so it never runs at the same time as startHeartBeat or stopHeartBeat.
     */
    public final void scheduleHeartBeat(long delay) {
        Timer2 timer;
        if (delay > 0) {
            VivoLog.debug("HBManager", "startNextHeartBeat");
            ImSingleton.getInstance().getClass();
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    HeartBeatManager heartBeatManager = HeartBeatManager.this;
                    synchronized (heartBeatManager) {
                        long calculateNextTime = heartBeatManager.calculateNextTime();
                        long currentTime = heartBeatManager.timer.currentTime();
                        // A negative mark skips both the heartbeat and the re-arm, so the chain
                        // stops until startHeartBeat or onResult runs again.
                        if (currentTime >= 0) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            String message = "gap = " + (elapsedRealtime - currentTime) + ">>>nextTime = " + calculateNextTime;
                            VivoLog.debug("HBManager", message);
                            ImSingleton.getInstance().getClass();
                            // Example: mark 100000, now 200000, interval 118000 gives a gap of
                            // 100000 < 118000, so the timer is re-armed for 18000 ms.
                            if (elapsedRealtime - currentTime >= calculateNextTime) {
                                VivoLog.debug("HBManager", "startHeartBeat 时间到了，发送心跳请求");
                                ImSingleton.getInstance().getClass();
                                // No timer is re-armed here; the next cycle starts only when the
                                // request reports back through onResult.
                                heartBeatManager.requester.onHeartbeat(heartBeatManager);
                            } else {
                                long remaining = calculateNextTime - (elapsedRealtime - currentTime);
                                VivoLog.debug("HBManager", "下一次的心跳时间" + remaining);
                                ImSingleton.getInstance().getClass();
                                heartBeatManager.scheduleHeartBeat(remaining);
                            }
                        }
                    }
                }
            };
            timer = TimerCreator.create();
            // -1 tells stopHeartBeat there is nothing to cancel.
            this.taskId = timer != null ? timer.startTimer(runnable, delay) : -1;
        }
    }

    public final synchronized void startHeartBeat() {
        long calculateNextTime = calculateNextTime();
        VivoLog.debug("HBManager", "startHeartBeat nextTime = " + calculateNextTime);
        ImSingleton.getInstance().getClass();
        scheduleHeartBeat(calculateNextTime);
    }

    public final synchronized void stopHeartBeat() {
        int id = this.taskId;
        if (id != -1) {
            Timer2 timer = TimerCreator.create();
            if (timer != null) {
                timer.stopTimer(id);
            }
        }
        HeartbeatDetector heartbeat = this.calculator;
        if (heartbeat != null) {
            synchronized (heartbeat) {
                // Clearing the state forces the next calculateNextTime to reload the record from
                // storage.
                heartbeat.state = null;
            }
        }
    }

    @Override // net.selrilin.HeartbeatListener
    public final void onResult(int code, String message) {
        HeartbeatDetector heartbeat = this.calculator;
        if (heartbeat != null) {
            heartbeat.onResult(code, message);
        }
        // Restarts whatever the result code, so a failed heartbeat is still followed by the next
        // schedule.
        startHeartBeat();
    }
}
