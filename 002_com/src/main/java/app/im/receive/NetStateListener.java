/*
 * Reacts to socket state changes for an IMNetManager. It stores each new state under the manager's
 * lock and counts consecutive connect failures to choose between another 4099 event and a fresh IP
 * fetch. Success resets that count. On a dead socket it flips the heartbeat detector between
 * stable and unstable and then asks for a reconnect. Reconnects after a disconnect or a dead
 * socket happen only while an account is logged in, and before the IM manager is initialized
 * nothing changes, not even the stored state.
 */
package app.im.receive;

import android.text.TextUtils;

import com.vivo.im.util.exception.IMException;
import com.vivo.libnet.core.ConnectState;

import heartbeat.HeartbeatDetector;
import im.dispatch.MessageDispatcher;
import app.heartbeat2.HeartBeatManager;
import net.selrilin.HeartbeatInfo;
import app.heartbeat.HbController;
import app.im2.IMContext;
import app.im2.IMManager;
import app.dispatch.IpManager;
import log.ImLogger;
import log.ImSingleton;
import app.report3.GapChangeReport;
import calbelio.prefs.DeviceRecordStorage;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 网络状态变化监听类
 */
final class NetStateListener implements app.socket.NetStateListener {

    @Override
    public final void onNetStateChanged(ConnectState connectState) {
        String account = "";
        // Returning here leaves manager.connectState at its old value, so readers such as
        // BaseSender.send() keep seeing the previous state.
        if (!IMManager.INSTANCE.initialized.get()) {
            ImLogger.logWarning("IMNetManager", "uninited onNetStateChanged: " + connectState.name());
            return;
        } else {
            ImLogger.logWarning("IMNetManager", "onNetStateChanged: " + connectState.name());
        }

        synchronized (manager) {
            manager.connectState = connectState;
        }

        //连接失败
        if (connectState == ConnectState.SOCKET_CONNECT_FAIL) {
            // sessionType acts as the consecutive-failure counter. With connectRetries 3, failures
            // one to three raise it to 1, 2 and 3 and dispatch 4099; the fourth finds 3 >= 3,
            // resets it to 0 and refetches the IP list without dispatching 4099. With
            // connectRetries 0, every failure refetches.
            if (manager.sessionType >= manager.connectRetries) {
                manager.sessionType = 0;
                LogUtils.debug("IMNetManager", "onNetStateChanged: 连续" + manager.connectRetries + "次重连失败，重新获取IP");
                IpManager.getInstance().fetchIpsFromNet();
            } else {
                manager.sessionType++;
                MessageDispatcher.getInstance().dispatch(4099);
            }
        } else if (connectState == ConnectState.SOCKET_DISCONNECTED) {
            // Without a logged-in account, a disconnect triggers nothing.
            if (!TextUtils.isEmpty(IMManager.INSTANCE.getUserManager().currentAccountName)) {
                account = IMManager.INSTANCE.getUserManager().currentAccountName;
                LogUtils.debug("IMNetManager", "onNetStateChanged: getCurrentUser:" + account);
                MessageDispatcher.getInstance().dispatch(4099);
            }
        } else if (connectState == ConnectState.SOCKET_CONNECT_SUCCESS) {
            // Success clears the failure count so the next run of failures starts from zero.
            manager.sessionType = 0;
            LogUtils.debug("IMNetManager", "onNetStateChanged: SOCKET_CONNECT_SUCCESS");
            MessageDispatcher.getInstance().dispatch(4100);
        } else if (connectState == ConnectState.SOCKET_DEAD) {
            String accountSoc = IMManager.INSTANCE.getUserManager().currentAccountName;
            if (!TextUtils.isEmpty(accountSoc)) {
                LogUtils.debug("IMNetManager", "onNetStateChanged: getCurrentUser:" + accountSoc);
                HbController controller;
                try {
                    IMContext imContext = IMManager.INSTANCE.getImContext();
                    // The context lock is held only while accountService is read; the controller
                    // and then the detector are locked, in that order, for the update.
                    synchronized (imContext) {
                        controller = imContext.accountService;
                    }
                } catch (IMException e) {
                    e.printLog();
                    controller = null;
                }
                if (controller != null) {
                    synchronized (controller) {
                        HeartBeatManager manager = controller.manager;
                        HeartbeatDetector calculator;
                        HeartbeatInfo heartbeatInfo;
                        if (manager != null && (calculator = manager.calculator) != null) {
                            synchronized (calculator) {
                                heartbeatInfo = calculator.state;
                                if (heartbeatInfo != null) {
                                    long currentGap;
                                    // Each dead socket toggles the state; going unstable sets
                                    // recordTime to 118000.
                                    if (heartbeatInfo.stable) {
                                        LogUtils.debug("HBCalculator", "更新心跳状态, 由稳定态更新为不稳定态");
                                        ImSingleton.getInstance();
                                        HeartbeatInfo state = calculator.state;
                                        state.stable = false;
                                        // 心跳间隔重置为118000
                                        state.recordTime = 118000L;
                                        GapChangeReport report = new GapChangeReport();
                                        report.eventName = "00002|153";
                                        report.errorCode = String.valueOf(3001);
                                        report.stableChange = String.valueOf(1);
                                        report.report();
                                    } else {
                                        LogUtils.debug("HBCalculator", "更新心跳状态为稳定态");
                                        ImSingleton.getInstance();
                                        HeartbeatInfo state = calculator.state;
                                        state.stable = true;
                                        currentGap = state.recordTime;
                                        // 新心跳间隔，不低于118000
                                        long newGap = Math.max(currentGap - 30000L, (long) 118000);
                                        // Going stable shortens the gap by 30000 with a floor of
                                        // 118000: 200000 becomes 170000, while 130000 becomes
                                        // 118000.
                                        calculator.state.recordTime = newGap;
                                        GapChangeReport report = new GapChangeReport();
                                        report.eventName = "00002|153";
                                        report.errorCode = String.valueOf(3001);
                                        report.stableChange = String.valueOf(2);
                                        report.stableGap = String.valueOf(newGap);
                                        report.report();
                                    }
                                    // The updated state is saved in both branches while the
                                    // detector lock is still held.
                                    DeviceRecordStorage.saveDeviceRecord(calculator.state);
                                }
                            }
                        }
                    }
                }
                // Reached whenever an account is logged in, even when no controller, manager or
                // detector was found and the heartbeat was left unchanged.
                MessageDispatcher.getInstance().dispatch(4099);
            } else {
                LogUtils.debug("IMNetManager", "onNetStateChanged: getCurrentUser is empty");
            }
        }
    }

    /**
     * This listener writes connectState under the manager's lock but reads and changes sessionType
     * and connectRetries without it.
     */
    public final IMNetManager manager;

    public NetStateListener(IMNetManager manager) {
        this.manager = manager;
    }
}
