/*
 * Adjusts a heartbeat interval from the results of heartbeat requests and persists it through
 * DeviceRecordStorage. Success and failure counters reset each other, so only unbroken runs count.
 * Three successes in a row lengthen state.recordTime by 30 s until the next step would pass 15
 * minutes, which marks the state stable instead. Three failures in a row either shorten it by 30 s
 * (not below 118 s) and mark it stable, or, if it is already stable, call reset. Both onResult and
 * reset lock this instance, and the nested locks in onResult re-enter the same monitor.
 */
package heartbeat;

import net.selrilin.HeartbeatInfo;

import calbelio.prefs.DeviceRecordStorage;

import net.selrilin.HeartbeatListener;

import com.vivo.space.lib.utils.LogUtils;

public final class HeartbeatDetector implements HeartbeatListener {
    /**
     * Shared interval record; while null, the counters still move but no interval is changed or
     * saved.
     */
    public HeartbeatInfo state;

    public int successCount;
    public int failCount;
    @Override
    public final void onResult(int code, String error) {
        synchronized (this) {
            LogUtils.debug("HBCalculator", "收到心跳请求回执了： code = " + code + ", err = " + error + ", mSuccessCount = " + successCount);
            if (code == 0) {
                synchronized (this) {
                    LogUtils.debug("HBCalculator", "心跳成功，进行下一步探测");
                    successCount++;
                    failCount = 0;
                    LogUtils.debug("HBCalculator", "SuccessCount = " + successCount);

                    // Once stable, successes still count up but never change the interval.
                    if (state != null && state.stable) {
                        LogUtils.debug("HBCalculator", "进入稳定态，不在进行心跳探测");
                    } else if (successCount >= 3 && state != null) {
                        // Three successes in a row: lengthen the interval by 30 s, capped at 15 min
                        successCount = 0;
                        // Example: recordTime 600000 gives 630000 and is adopted; recordTime
                        // 885000 gives 915000, which is over 900000, so the state turns stable and
                        // recordTime stays 885000.
                        long nextTime = state.recordTime + 30 * 1000;
                        if (nextTime > 15 * 60 * 1000) {
                            LogUtils.debug("HBCalculator", "心跳时间超过上限时间");
                            state.stable = true;
                        }
                        LogUtils.debug("HBCalculator", "连续三次心跳，缓存HBTime: " + state.recordTime);
                        // The record is saved before the new interval is assigned below, so the
                        // stored copy holds the interval that just succeeded three times.
                        DeviceRecordStorage.saveDeviceRecord(state);
                        if (nextTime <= 15 * 60 * 1000) {
                            state.recordTime = nextTime;
                        }
                    }
                }
            } else {
                synchronized (this) {
                    LogUtils.debug("HBCalculator", "心跳失败，进行下一次探测");
                    failCount++;
                    successCount = 0;
                    if (failCount >= 3 && state != null) {
                        if (state.stable) {
                            // failCount is cleared on this path, so probing restarts from the
                            // reset interval.
                            failCount = 0;
                            reset();
                        } else {
                            // Three failures in a row: shorten the interval by 30 s (at least 118 s) and settle
                            failCount = 0;
                            state.stable = true;
                            // Example: recordTime 130000 gives 100000, which is raised to the
                            // 118000 floor.
                            long nextTime = state.recordTime - 30 * 1000;
                            if (nextTime < 118 * 1000) nextTime = 118 * 1000;
                            state.recordTime = nextTime;
                            DeviceRecordStorage.saveDeviceRecord(state);
                        }
                    }
                }
            }
        }
    }


    /**
     * Puts the record back to an unstable 118 s interval and a 48-hour updateTime (172800000 ms),
     * stamps modifyTime with the current time, then saves.
     */
    public final synchronized void reset() {
        if (state != null) {
            state.stable = false;
            state.recordTime = 118 * 1000;
            state.updateTime = 1000 * 60 * 60 * 48;
            state.modifyTime = System.currentTimeMillis();
        }
        DeviceRecordStorage.saveDeviceRecord(state);
    }
}
