/*
 * Runs IM connection housekeeping on one HandlerThread, selected by integer message codes: send
 * timeout, delayed or immediate reconnect, resend and re-login after reconnecting, reset of
 * reconnect state, dispatcher environment switch, and stopping heartbeat and retries. getInstance
 * lazily builds one dispatcher, whose thread starts during holder class initialization. dispatch
 * restarts the thread if it is missing and then posts an empty message. All codes are handled on
 * the same looper, so branches run one at a time in posting order, but the state they change lives
 * in shared singletons such as ReconnectController, whose lock some branches take.
 */
package im.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.dispatch.IpManager;
import app.heartbeat.HbController;
import app.im2.IMContext;
import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import app.im.receive.BaseSender;
import app.im.receive.IMNetManager;
import app.im.receive.ReconnectController;
import app.retry.ConnectRetryManager;
import app.socket.ThreadPoolManager;

import im.callback.SendCallback;
import im.message.ChatMessage;
import im.message.MessagePool;

import com.vivo.im.util.exception.IMException;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timer.Timer2;
import timer.TimerCreator;

import app.util4.SystemPropertyReader;
import app.util4.VivoLog;

public final class MessageDispatcher {
    public Handler handler;
    public HandlerThread handlerThread;

    /**
     * Class initialization runs on the first getInstance call, so the thread is created once,
     * lazily and safely across threads.
     */
    public static final class Holder {
        public static MessageDispatcher INSTANCE;

        static {
            MessageDispatcher messageDispatcher = new MessageDispatcher();
            messageDispatcher.handler = null;
            messageDispatcher.handlerThread = null;
            messageDispatcher.ensureStarted();
            INSTANCE = messageDispatcher;
        }
    }

    public static MessageDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Posts only the code, with obj left null, so the 4097 branch does nothing for messages sent
     * this way because it needs a ChatMessage in obj.
     */
    public final void dispatch(int what) {
        ensureStarted();
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Synchronized so that concurrent callers cannot start two threads. A new thread and handler
     * are created if either is null; otherwise the call returns without change.
     */
    public final synchronized void ensureStarted() {
        if (this.handlerThread == null || this.handler == null) {
            HandlerThread handlerThread = new HandlerThread("MessageHandlerThread");
            this.handlerThread = handlerThread;
            handlerThread.start();
            this.handler = new Handler(this.handlerThread.getLooper()) {

                @Override
                public final void handleMessage(Message message) {
                    int what = message.what;
                    if (what == 4097) {
                        // send timeout
                        MessageDispatcher.this.getClass();
                        Object obj = message.obj;
                        // The instanceof check also rules out null, so timeouts without a
                        // ChatMessage are dropped silently.
                        if (obj != null && (obj instanceof ChatMessage)) {
                            ChatMessage chatMessage = (ChatMessage) obj;
                            // errCode is set before the callback runs, so the failure handler sees
                            // 1002; a message with no callback still gets the code.
                            chatMessage.errCode = 1002;
                            SendCallback session = chatMessage.callback;
                            if (session != null) {
                                chatMessage.errMsg = "发送超时";
                                session.onFailure(chatMessage);
                                VivoLog.debug("IMNotifyManager", "handleSendMsgTimeOut: 发送超时 msg : " + chatMessage.toString());
                            } else {
                                VivoLog.debug("IMNotifyManager", "handleSendMsgTimeOut: 回执消息必定走到这里,正常流程");
                            }
                            BaseSender sender = chatMessage.payload;
                            // A timeout on a sender that allows retry also triggers a reconnect
                            // attempt, if a retry strategy exists.
                            if (sender != null && sender.canRetry()) {
                                ConnectRetryManager strategy = ReconnectController.INSTANCE.strategy;
                                if (strategy != null) {
                                    strategy.tryReconnect();
                                }
                            }
                            VivoLog.debug("[TagLog]MessageLog", StringBuilderFactory.create("timeout pre recycle. msgID: ").append(chatMessage.msgId).toString());
                            // Recycling by msgId is the last step, after the callback and the
                            // retry check have read the message.
                            MessagePool.INSTANCE.recycle(chatMessage.msgId);
                        }
                    } else if (what == 4099) {
                        // delayed reconnect
                        ReconnectController reconnectController = ReconnectController.INSTANCE;
                        reconnectController.getClass();
                        // Reconnects are scheduled only after IM initialization; before that the
                        // request is only logged.
                        if (IMManager.INSTANCE.initialized.get()) {
                            synchronized (reconnectController.lock) {
                                Timer2 timer = TimerCreator.create();
                                // Without a timer the branch returns inside the lock and schedules
                                // nothing.
                                if (timer == null) {
                                    return;
                                }
                                int pending = reconnectController.pendingCount;
                                if (pending > 0) {
                                    // pendingCount holds the id from the previous startTimer.
                                    // Stopping it first leaves only one delayed reconnect pending.
                                    timer.stopTimer(pending);
                                }
                                // The delay grows linearly with the attempt count: reconnectCount
                                // 3 gives 3 * 10000 = 30000.
                                long delayed = reconnectController.reconnectCount * 10000;
                                VivoLog.debug("ConnectControl", "reconnectDelayed, mCurCount : " + reconnectController.reconnectCount + ", delayed: " + delayed);
                                reconnectController.pendingCount = timer.startTimer(reconnectController.reconnectTask, delayed);
                            }
                        } else {
                            VivoLog.debug("ConnectControl", "reconnectDelayed。。。 not init ,do not reconnect ");
                        }
                    } else if (what == 4100) {
                        // connected again: resend cached messages and login
                        MessageDispatcher.this.getClass();
                        // Resetting the IP failure count and the reconnect state first means the
                        // new connection starts from clean counters.
                        IpManager.getInstance().ipFailCount = 0;
                        ReconnectController.INSTANCE.resetData();
                        IMNetManager.getInstance().getClass();
                        VivoLog.debug("IMNetManager", "reSendLoginMsg: ");
                        ArrayList readyChannels = IMNetManager.getReadyChannels();
                        if (readyChannels.size() > 0) {
                            for (ChatMessage cachedMessage : (ArrayList<ChatMessage>) readyChannels) {
                                BaseSender cachedSender = cachedMessage.payload;
                                // Only cached messages that have a sender and a non-zero errCode
                                // are resent; messages with errCode 0 are skipped.
                                if (cachedSender != null && cachedMessage.errCode != 0) {
                                    VivoLog.debug("IMNetManager", StringBuilderFactory.create("reSendCachedMsgs：").append(cachedMessage.toString()).toString());
                                    cachedSender.retry();
                                }
                            }
                        }
                        // Re-login runs after cached messages are resent.
                        IMManager.INSTANCE.getUserManager().reLoginAll();
                    } else if (what == 4101) {
                        // immediate reconnect
                        ReconnectController reconnectController2 = ReconnectController.INSTANCE;
                        reconnectController2.getClass();
                        if (IMManager.INSTANCE.initialized.get()) {
                            synchronized (reconnectController2.lock) {
                                ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
                                Runnable task = reconnectController2.reconnectTask;
                                threadPoolManager.getClass();
                                // Any queued run of the reconnect task is removed and any retry is
                                // cancelled before the reset, so that only the zero-delay run
                                // scheduled below remains.
                                ThreadPoolManager.remove(task);
                                ConnectRetryManager strategy = reconnectController2.strategy;
                                if (strategy != null) {
                                    strategy.cancelRetry();
                                }
                                reconnectController2.resetData();
                                VivoLog.debug("ConnectControl", "forceReconnect  联网，发送消息，获取到ip后 立即重连 delayed: 0");
                                ThreadPoolManager threadPoolManager2 = ThreadPoolManager.getInstance();
                                Runnable task2 = reconnectController2.reconnectTask;
                                threadPoolManager2.getClass();
                                synchronized (ThreadPoolManager.lock) {
                                    // The executor is created lazily under ThreadPoolManager.lock
                                    // so that concurrent schedulers share one instance.
                                    if (ThreadPoolManager.executor == null) {
                                        ThreadPoolManager.createExecutor();
                                    }
                                    ThreadPoolManager.executor.schedule(task2, 0L, TimeUnit.SECONDS);
                                }
                            }
                        } else {
                            VivoLog.debug("ConnectControl", "forceReconnect。。。 not init ,do not reconnect ");
                        }
                    } else if (what == 4102) {
                        ReconnectController.INSTANCE.resetData();
                    } else if (what == 4103) {
                        // switch dispatcher environment
                        IpManager ipManager = IpManager.getInstance();
                        int env = ipManager.getEnv();
                        // Reads the environment from a system property, default 4, and switches
                        // only when it differs from the current one, so repeated posts are
                        // harmless.
                        int newEnv = SystemPropertyReader.getInt("com.vivo.im.dispatcher_env", 4);
                        if (env != newEnv) {
                            VivoLog.debug("IPManager", "handleMessage: 当前环境:" + env + ";即将切换的环境:" + newEnv);
                            ipManager.switchServer(newEnv);
                        }
                    } else if (what != 4098) {
                        VivoLog.debug("IMNotifyManager", "不认识的消息， 不做处理");
                    } else {
                        // stop heartbeat and retries
                        MessageDispatcher.this.getClass();
                        try {
                            IMContext imContext = IMManager.INSTANCE.getImContext();
                            HbController hbController;
                            // accountService is read under the IMContext monitor. An IMException
                            // from getImContext is printed, and retry cancellation still runs
                            // after it.
                            synchronized (imContext) {
                                hbController = imContext.accountService;
                            }
                            if (hbController != null) {
                                hbController.stopHeartbeat();
                            }
                        } catch (IMException e) {
                            e.printStackTrace();
                        }
                        ConnectRetryManager strategy = ReconnectController.INSTANCE.strategy;
                        if (strategy != null) {
                            strategy.cancelRetry();
                        }
                    }
                }
            };
        }
    }
}
