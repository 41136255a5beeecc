/*
 * Runs on ExceptionNotifier's thread and turns each posted error code into an asynchronous
 * connection close and a ConnectState callback. Codes 1 and 7 give SOCKET_CONNECT_FAIL, codes 2 to
 * 6 give SOCKET_DISCONNECTED, 8 gives SOCKET_DEAD and 9 gives SOCKET_NOT_CONNECT. Any other code
 * is only logged. In the shown code, send posts 2, ReaderThread posts 5 or 8, SenderTask posts 6,
 * and connect failures post 7 or 9.
 */
package app.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.libnet.core.ConnectState;

import com.vivo.space.lib.utils.LogUtils;

final class NotifyHandler extends Handler {
    public final ExceptionNotifier notifier;

    public NotifyHandler(ExceptionNotifier exceptionNotifier, Looper looper) {
        super(looper);
        this.notifier = exceptionNotifier;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        LogUtils.error("NotifyManager", "handleException, what: ".concat(String.valueOf(i)));
        NetManager instance = NetManager.getInstance();
        // The listener is read here without listenerLock.
        NetStateListener listener = instance.listener;
        // With no listener the code is only logged and the connection is closed.
        if (listener == null) {
            LogUtils.error("NotifyManager", "handleException: NetStateChangeListener is null");
            instance.closeConnectAsync();
            return;
        }
        // The close is queued before the callback and runs on a pool thread, so it may finish
        // before or after the listener hears the mapped state. If a socket object is still held,
        // even an unconnected one left by a failed connect, closeSocket also fires
        // SOCKET_DISCONNECTED. For code 7 the listener can therefore receive both
        // SOCKET_CONNECT_FAIL and SOCKET_DISCONNECTED.
        instance.closeConnectAsync();
        switch (i) {
            case 1:
                LogUtils.debug("NotifyManager", "handleException: Socket请求超时");
                listener.onNetStateChanged(ConnectState.SOCKET_CONNECT_FAIL);
                return;
            case 2:
                LogUtils.debug("NotifyManager", "handleException: Socket断开");
                listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                return;
            case 3:
                LogUtils.debug("NotifyManager", "handleException: 输入流为空");
                listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                return;
            case 4:
                LogUtils.debug("NotifyManager", "handleException: 输出流为空");
                listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                return;
            case 5:
                LogUtils.debug("NotifyManager", "handleException: 读异常");
                listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                return;
            case 6:
                LogUtils.debug("NotifyManager", "handleException: 写异常");
                listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                return;
            case 7:
                LogUtils.debug("NotifyManager", "handleException: 连接失败");
                listener.onNetStateChanged(ConnectState.SOCKET_CONNECT_FAIL);
                return;
            case 8:
                LogUtils.debug("NotifyManager", "handleException: 网络僵死");
                listener.onNetStateChanged(ConnectState.SOCKET_DEAD);
                return;
            case 9:
                LogUtils.debug("NotifyManager", "handleException: 网络不可达");
                listener.onNetStateChanged(ConnectState.SOCKET_NOT_CONNECT);
                return;
            default:
                LogUtils.debug("NotifyManager", "handleException: 未知消息");
                return;
        }
    }
}
