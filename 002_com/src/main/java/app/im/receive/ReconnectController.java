/*
 * Singleton that gates reconnect attempts. Once initialization, network, and an account or ready
 * channel are confirmed, reconnectForce() closes and reconnects at once and returns a status code.
 * reconnectTask makes the same checks, reports each rejection, refuses while the socket is
 * connecting or connected, and rate-limits attempts within a 10 s window that resetData() clears.
 * Both close-and-connect steps run under lock, so the two paths do not interleave.
 */
package app.im.receive;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.im.util.exception.IMException;
import com.vivo.libnet.core.ConnectState;

import im.dispatch.MessageDispatcher;
import app.im2.IMContext;
import app.im2.IMManager;
import log.ImLogger;
import log.NetworkUtil2;
import network.NetworkConfig;
import network.NetworkProbe;
import app.report3.MessageReport;
import app.report3.RetryReport;
import app.retry.ConnectRetryManager;
import app.socket.NetManager;
import app.heartbeat.starter.HeartbeatStarter;
import timer.Timer2;
import timer.TimerCreator;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 重连机制控制类，单例
 */
public final class ReconnectController {

    /**
     * Counts connect() calls that returned 0 since the last reset; reconnectTask compares it
     * against 3.
     */
    public int reconnectCount = 0;
    /**
     * Start of the current rate-limit window, set only when reconnectCount is 0.
     */
    public long lastReconnectTime = 0L;
    public ConnectRetryManager strategy;
    public int pendingCount = 0;
    public Object lock = new Object();

    public static final ReconnectController INSTANCE;

    static {
        // The retry manager is fully wired here, with its counters and task id at zero, before the
        // instance is published through INSTANCE.
        ReconnectController controller = new ReconnectController();

        HeartbeatStarter scheduler = new HeartbeatStarter();
        RetryReport reporter = new RetryReport();
        Timer2 timer = TimerCreator.create();

        NetworkProbe clock = NetworkConfig.INSTANCE.monitor;

        ConnectRetryManager connectRetryManager = new ConnectRetryManager();
        connectRetryManager.lastRetryTriggerTime = 0L;
        connectRetryManager.totalRetryCount = 0;
        connectRetryManager.scheduler = scheduler;
        connectRetryManager.reporter = reporter;
        connectRetryManager.timer = timer;
        connectRetryManager.clock = clock;
        connectRetryManager.retryTaskId = 0;

        controller.strategy = connectRetryManager;
        INSTANCE = controller;
    }

    /**
     * Return codes: -3 when not initialized, -1 when there is no network (including when the
     * context cannot be obtained), -2 when there is neither a logged-in account nor a ready
     * channel, and otherwise the value of netManager.reconnect(). Unlike reconnectTask, it ignores
     * the current socket state and the rate limit.
     */
    public final int reconnectForce() {

        if (!IMManager.INSTANCE.initialized.get()) {
            LogUtils.debug("ConnectControl", "reConnectForce。。。 not init ,do not reconnect ");
            return -3;
        }

        boolean hasNetworkByMock = false;
        try {
            IMContext imContext = IMManager.INSTANCE.getImContext();
            if (imContext != null) {
                hasNetworkByMock = NetworkUtil2.hasNetwork(imContext.context);
            }
        } catch (IMException iMException) {
            iMException.printLog();
        }

        if (!hasNetworkByMock) {
            ImLogger.logWarning("ConnectControl", "network not available");
            return -1;
        }

        boolean hasAccount = false;
        if (IMManager.INSTANCE.getUserManager() != null
                && !TextUtils.isEmpty(IMManager.INSTANCE.getUserManager().currentAccountName)) {
            hasAccount = true;
        }
        IMNetManager netManager = IMNetManager.getInstance();
        boolean hasCache = false;
        if (IMNetManager.getReadyChannels().size() > 0) {
            hasCache = true;
        }
        if (!hasAccount && !hasCache) {
            ImLogger.logWarning("ConnectControl", "当前没有账号登录，也没有缓存的登录请求, 拒绝本次重连请求");
            return -2;
        }
        LogUtils.debug("ConnectControl", "reConnectForce " + " 自动重连机制触发重连");
        // Closing and reconnecting under lock keeps this pair from interleaving with the
        // close-and-connect in reconnectTask.
        synchronized (lock) {
            NetManager.getInstance().closeConnect();
            return netManager.reconnect();
        }
    }

    /**
     * Clears the counter and drops any queued 4102 message, such as the one reconnectTask posts 10
     * s after a window opens, so a stale one no longer arrives.
     */
    public final void resetData() {
        this.reconnectCount = 0;
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        dispatcher.ensureStarted();
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.removeMessages(4102);
        }
        LogUtils.debug("ConnectControl", "reset data");
    }

    /**
     * Each run checks the network, then an account or ready channels, then the socket state, and
     * only then applies the rate limit; a rejection for missing network or account also resets the
     * window.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            boolean hasNetwork = false;
            try {
                IMContext imContext = IMManager.INSTANCE.getImContext();
                if (imContext != null) {
                    hasNetwork = NetworkUtil2.hasNetwork(imContext.context);
                }
            } catch (IMException iMException) {
                iMException.printLog();
            }

            if (!hasNetwork) {
                LogUtils.debug("ConnectControl", "当前没有网络, 拒绝本次重连请求");
                MessageReport report = new MessageReport();
                report.eventName = "00003|153";
                report.errorCode = String.valueOf(4001);
                report.report();

                resetData();
                return;
            }

            boolean hasAccount = (IMManager.INSTANCE.getUserManager() != null
                    && !TextUtils.isEmpty(IMManager.INSTANCE.getUserManager().currentAccountName));
            IMNetManager netManager = IMNetManager.getInstance();
            boolean hasCache = false;
            if (IMNetManager.getReadyChannels().size() > 0) {
                hasCache = true;
            }

            if (!hasAccount && !hasCache) {
                LogUtils.debug("ConnectControl", "当前没有账号登录，也没有缓存的登录请求, 拒绝本次重连请求");
                MessageReport report = new MessageReport();
                report.eventName = "00003|153";
                report.errorCode = String.valueOf(4002);
                report.report();

                synchronized (lock) {
                    resetData();
                    return;
                }
            }

            final ConnectState state;
            synchronized (netManager) {
                state = netManager.connectState;
            }
            // A connect already in progress or already established is left alone, and no report is
            // sent.
            if (state != ConnectState.SOCKET_CONNECTING && state != ConnectState.SOCKET_CONNECT_SUCCESS) {
                long curReqTime = System.currentTimeMillis();
                // An attempt passes if 10 s have elapsed since the window opened or the count is
                // at most 3. Counts 0 to 3 pass, so up to four successful connect() calls fit in a
                // window and the next is rejected with 4003. Because lastReconnectTime moves only
                // when the count is 0, once 10 s have passed every call passes until the count
                // returns to 0.
                if ((curReqTime - lastReconnectTime >= 10000L || reconnectCount <= 3)) {
                    synchronized (lock) {
                        // 断开连接
                        NetManager.getInstance().closeConnect();

                        // 重新建立socket连接
                        int r = netManager.connect();
                        // 首次重连时记录时间，并在10s后重置计数
                        if (reconnectCount == 0) {
                            // The 4102 message is posted for delivery 10 s later on the dispatcher
                            // handler; if the handler is still null, nothing is posted.
                            lastReconnectTime = curReqTime;
                            Message message = Message.obtain();
                            message.what = 4102;

                            try {
                                MessageDispatcher dispatcher = MessageDispatcher.getInstance();
                                dispatcher.ensureStarted();
                                Handler handler = dispatcher.handler;
                                if (handler != null) {
                                    handler.sendMessageDelayed(message, 10 * 1000L);
                                }
                            } catch (Exception e) {
                                LogUtils.error("ConnectControl", Log.getStackTraceString(e));
                            }
                        }
                        // A non-zero result from connect() does not use up the budget.
                        if (r == 0) {
                            reconnectCount++;
                        }

                        LogUtils.debug("ConnectControl", "reconnect: 准备重新建立socket连接， mCurCount = " + reconnectCount);
                        return;
                    }
                } else {
                    LogUtils.error("ConnectControl", "10s 内达到重连上限, 拒绝本次重连请求");
                    MessageReport report = new MessageReport();
                    report.eventName = "00003|153";
                    report.errorCode = String.valueOf(4003);
                    report.report();
                }
            } else {
                LogUtils.debug("ConnectControl", "socket状态正在连接中 或者 已经连接成功, 拒绝本次重连请求");
            }
        }
    };

}
