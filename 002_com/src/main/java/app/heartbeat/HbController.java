/*
 * Builds and drives a HeartBeatManager for the IM connection. createManager wires in three parts:
 * a clock that reads the connection's last receive time, a task listener that sends a 3000 ms
 * HeartbeatRequest on each beat, and a detector whose counters start at zero. createManager must
 * run before startHeartbeat or stopHeartbeat, because both do nothing while manager is null.
 * Failed beats with code 1002 come back through HbCallbackAdapter, which calls stopHeartbeat on
 * this same instance.
 */
package app.heartbeat;

import app.heartbeat2.HeartBeatManager;
import app.im.message.HeartbeatRequest;
import app.im.receive.BaseSender;
import app.im.receive.IMNetManager;
import app.im.receive.MessageReader;
import app.im2.StringBuilderFactory;
import heartbeat.HeartbeatDetector;
import net.selrilin.HeartbeatListener;
import net.selrilin.HeartbeatTaskListener;
import net.selrilin.TimeSource2;
import app.util4.VivoLog;

public final class HbController {

    public HeartBeatManager manager;

    final class HbIntervalProvider implements TimeSource2 {
        @Override
        public final long currentTime() {
            MessageReader messageReader = IMNetManager.getInstance().connection;
            // -1 stands for no current connection; otherwise this is the connection's last receive
            // time.
            if (messageReader != null) {
                return messageReader.lastReceiveTime;
            } else {
                return -1;
            }
        }
    }

    public final void createManager() {
        HbIntervalProvider clock = new HbIntervalProvider();
        HeartbeatTaskListener heartbeatTaskListener = new HeartbeatTaskListener() {
            @Override
            public final void onHeartbeat(HeartbeatListener heartbeatListener) {
                // Each beat builds a fresh request and adapter, so the listener passed for one
                // beat is never reused for another.
                BaseSender baseSender = new HeartbeatRequest(new HbCallbackAdapter(HbController.this, heartbeatListener));
                baseSender.timeoutMillis = 3000;
                baseSender.send();
            }
        };
        HeartBeatManager heartBeatManager = new HeartBeatManager();
        heartBeatManager.taskId = -1;
        heartBeatManager.timer = clock;
        heartBeatManager.requester = heartbeatTaskListener;
        HeartbeatDetector stateCalculator = new HeartbeatDetector();
        stateCalculator.successCount = 0;
        stateCalculator.failCount = 0;
        heartBeatManager.calculator = stateCalculator;
        this.manager = heartBeatManager;
    }

    /**
     * Synchronized with stopHeartbeat, so a stop coming from a failure callback cannot interleave
     * with a restart; every call stops the manager before starting it.
     */
    public final synchronized void startHeartbeat() {
        VivoLog.debug("HBController", StringBuilderFactory.create("startHB mManager = ").append(this.manager).toString());
        if (this.manager != null) {
            this.manager.stopHeartBeat();
            this.manager.startHeartBeat();
        }
    }

    public final synchronized void stopHeartbeat() {
        VivoLog.error("HBController", "stopHB");
        if (this.manager != null) {
            this.manager.stopHeartBeat();
        }
    }
}
