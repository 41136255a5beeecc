/*
 * A singleton owns one TCP or TLS socket to the server, its output stream, and a ReaderThread that
 * passes incoming bytes to a MessageReader. connectSync and the pooled connectAsync both run
 * initSocket, then startReaderThread, then fetch the output stream, and only after that report
 * SOCKET_CONNECT_SUCCESS. On IOException they tell connectListener and post code 7, or code 9 for
 * an unreachable network, to ExceptionNotifier. send passes bytes to a SenderTask on the thread
 * pool. closeConnect stops the reader, closes the output stream and then the socket. Socket state
 * is guarded by the instance monitor, and listener callbacks by listenerLock.
 */
package app.socket;

import android.text.TextUtils;
import android.util.Log;

import com.vivo.libnet.core.ConnectState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import app.im.receive.MessageReader;
import com.vivo.space.lib.utils.LogUtils;
import log.ImLogger;

public final class NetManager {
    /**
     * initSocket replaces this socket and closeSocket sets it back to null. It is assigned before
     * connect is called, so a failed connect leaves an unconnected socket here.
     */
    public Socket socket;
    public ReaderThread readerThread;
    /**
     * This is set only after a successful connect. send reports code 2 while it is null.
     */
    public OutputStream outputStream;
    public NetStateListener listener;
    public ConnectListener connectListener;
    /**
     * When this is null, initSocket opens a plain socket. Otherwise it takes a TLS socket from
     * this context's factory.
     */
    public SSLContext sslContext;
    /**
     * closeSocket and both connect paths take this separate lock when they read the listener and
     * call it.
     */
    public Object listenerLock;

    public static NetManager getInstance() {
        return NetManagerHolder.instance;
    }

    /**
     * The reader is stopped first, then the output stream is closed, then the socket. Each step
     * has its own catch, so a failure in one step still lets the later steps run.
     */
    public final synchronized void closeConnect() {
        LogUtils.debug("NetManager", "closeConnect : 关闭连接");
        try {
            ReaderThread readerThread = this.readerThread;
            if (readerThread != null) {
                // The closed flag ends the read loop at its next check. The interrupt alone does
                // not unblock a socket read.
                readerThread.closed = true;
                readerThread.interrupt();
                InputStream inputStream = readerThread.inputStream;
                if (inputStream != null) {
                    try {
                        // Closing the socket's input stream unblocks a read that is still pending
                        // in the reader.
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtils.error("ReaderThread", Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
                readerThread.inputStream = null;
            }
        } catch (Exception e2) {
            StringBuilder sb = new StringBuilder("closeConnect: ReaderThread ");
            sb.append(Log.getStackTraceString(e2));
            LogUtils.error("NetManager", sb.toString());
        }
        try {
            OutputStream outputStream = this.outputStream;
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e3) {
            LogUtils.error("NetManager", "closeConnect: ".concat(String.valueOf(Log.getStackTraceString(e3))));
        } finally {
            // The stream is cleared even if close failed, so a later send reports code 2 instead
            // of writing to a closed stream.
            this.outputStream = null;
        }
        closeSocket();
    }

    /**
     * Any previous socket is closed first, which fires SOCKET_DISCONNECTED if one existed. Connect
     * failures, including the 3000 ms timeout, propagate as IOException to the connect methods.
     */
    public final void initSocket(ServerAddress serverAddress) throws IOException {
        synchronized (this) {
            LogUtils.debug("NetManager", "initSSLSocket");
            closeSocket();
            if (this.sslContext == null) {
                LogUtils.debug("NetManager", "mSSLContext == null  initSocket");
                synchronized (this) {
                    LogUtils.debug("NetManager", "initSocket");
                    this.socket = SocketFactory.getDefault().createSocket();
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(serverAddress.host, serverAddress.port);
                    // The plain path bounds the connect at 3000 ms, as the SSL path below does.
                    this.socket.connect(inetSocketAddress, 3000);
                }
            } else {
                // A TLS socket starts its handshake on first read or write, unless the code that
                // handles onSocketCreated starts it sooner.
                Socket sslSocket = this.sslContext.getSocketFactory().createSocket();
                this.socket = sslSocket;
                InetSocketAddress inetSocketAddress = new InetSocketAddress(serverAddress.host, serverAddress.port);
                sslSocket.connect(inetSocketAddress, 3000);
                // Only the TLS path calls onSocketCreated.
                ConnectListener connectListener = this.connectListener;
                if (connectListener != null) {
                    connectListener.onSocketCreated(this.socket, this.sslContext, serverAddress);
                }
            }
        }
    }

    /**
     * This must follow a successful initSocket. getInputStream throws on a closed or unconnected
     * socket, and the connect methods handle that as a failure.
     */
    public final synchronized void startReaderThread(MessageReader messageReader) throws IOException {
        if (this.socket != null) {
            InputStream inputStream = this.socket.getInputStream();
            ReaderThread readerThread = new ReaderThread("ReadThread");
            readerThread.closed = false;
            readerThread.inputStream = inputStream;
            this.readerThread = readerThread;
            readerThread.frameDecoder = messageReader;
            readerThread.start();
        } else {
            LogUtils.debug("NetManager", "initReaderThread failed, mSocket is null");
        }
    }

    /**
     * An invalid address is only logged here, and nothing is notified. The work itself runs on a
     * pool thread, so the caller returns at once.
     */
    public final void connectAsync(final MessageReader messageReader, final ServerAddress serverAddress) {
        LogUtils.debug("NetManager", "connect : 建立长连接");
        if (serverAddress == null || TextUtils.isEmpty(serverAddress.host) || serverAddress.port <= 0) {
            LogUtils.debug("NetManager", "connect: ip为空");
        } else {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    // The default failure code is 7, which NotifyHandler maps to
                    // SOCKET_CONNECT_FAIL. Code 9 maps to SOCKET_NOT_CONNECT.
                    int i = 7;
                    try {
                        NetManager.this.initSocket(serverAddress);
                        NetManager.this.startReaderThread(messageReader);
                        synchronized (NetManager.this) {
                            Socket socket = NetManager.this.socket;
                            if (socket != null) {
                                NetManager.this.outputStream = socket.getOutputStream();
                            } else {
                                LogUtils.debug("NetManager", "initOutputStream: initOutputStream failed, mSocket is null");
                            }
                        }
                        // Success is reported only after the socket, the reader and the output
                        // stream are all in place.
                        synchronized (NetManager.this.listenerLock) {
                            NetStateListener listener = NetManager.this.listener;
                            if (listener != null) {
                                listener.onNetStateChanged(ConnectState.SOCKET_CONNECT_SUCCESS);
                            }
                        }
                    } catch (IOException e) {
                        ConnectListener connectListener = NetManager.this.connectListener;
                        if (connectListener != null) {
                            connectListener.onConnectFailed(serverAddress, e.getMessage());
                        }
                        String stackTraceString = Log.getStackTraceString(e);
                        LogUtils.error("NetManager", stackTraceString);
                        // The match ignores case. A trace containing "Network is unreachable"
                        // gives 9, while "Connection refused" keeps 7.
                        if (!TextUtils.isEmpty(stackTraceString) && stackTraceString.toLowerCase().contains("Network is unreachable".toLowerCase())) {
                            i = 9;
                        }
                        // The notifier's handler then closes the connection asynchronously and
                        // reports the mapped state.
                        ExceptionNotifier instance = ExceptionNotifier.ExceptionNotifierHolder.instance;
                        if (instance != null) {
                            instance.sendException(i);
                        }
                    }
                }
            });
        }
    }

    /**
     * Null or empty data is dropped without any report. A missing socket, an unconnected socket or
     * a missing output stream each post code 2.
     */
    public final synchronized void send(byte[] data) {
        if (data != null) {
            if (data.length != 0) {
                if (this.socket == null) {
                    ImLogger.logWarning("NetManager", "send: Socket状态为空");
                    ExceptionNotifier.ExceptionNotifierHolder.instance.sendException(2);
                } else if (!this.socket.isConnected()) {
                    ImLogger.logWarning("NetManager", "send: Socket isUnConnected");
                    ExceptionNotifier.ExceptionNotifierHolder.instance.sendException(2);
                } else {
                    OutputStream outputStream = this.outputStream;
                    if (outputStream == null) {
                        ImLogger.logWarning("NetManager", "send: mOutputStream异常");
                        ExceptionNotifier.ExceptionNotifierHolder.instance.sendException(2);
                    } else {
                        // The task holds the caller's array itself, so a change to that array
                        // before the pool runs the write changes what is sent.
                        SenderTask senderTask = new SenderTask();
                        senderTask.outputStream = outputStream;
                        senderTask.data = data;
                        ThreadPoolManager.getInstance().execute(senderTask);
                    }
                }
            }
        }
    }

    /**
     * The whole method holds the instance monitor, so send and closeConnect wait for up to the
     * connect timeout. It returns 0 on success, 7 for a bad address or a general failure, and 9
     * for an unreachable network.
     */
    public final int connectSync(MessageReader messageReader, ServerAddress serverAddress) {
        synchronized (this) {
            LogUtils.debug("NetManager", "connect : 建立长连接");
            int i = 7;
            if (serverAddress == null || TextUtils.isEmpty(serverAddress.host) || serverAddress.port <= 0) {
                LogUtils.debug("NetManager", "connect: ip为空");
                // This early return posts nothing to ExceptionNotifier, unlike the failure path
                // below.
                return 7;
            }
            try {
                initSocket(serverAddress);
                startReaderThread(messageReader);
                synchronized (this) {
                    Socket socket = this.socket;
                    if (socket != null) {
                        this.outputStream = socket.getOutputStream();
                    } else {
                        LogUtils.debug("NetManager", "initOutputStream: initOutputStream failed, mSocket is null");
                    }
                }
                // Here listenerLock is taken while the instance monitor is still held.
                synchronized (this.listenerLock) {
                    NetStateListener listener = this.listener;
                    if (listener != null) {
                        listener.onNetStateChanged(ConnectState.SOCKET_CONNECT_SUCCESS);
                    }
                }
                return 0;
            } catch (IOException e) {
                ConnectListener connectListener = this.connectListener;
                if (connectListener != null) {
                    connectListener.onConnectFailed(serverAddress, e.getMessage());
                }
                String stackTraceString = Log.getStackTraceString(e);
                LogUtils.error("NetManager", stackTraceString);
                if (!TextUtils.isEmpty(stackTraceString) && stackTraceString.toLowerCase().contains("Network is unreachable".toLowerCase())) {
                    i = 9;
                }
                ExceptionNotifier instance = ExceptionNotifier.ExceptionNotifierHolder.instance;
                if (instance != null) {
                    instance.sendException(i);
                }
            }
            return i;
        }
    }

    /**
     * The close runs on a pool thread, so the caller, for example the notifier's looper, does not
     * wait for the monitor or for close.
     */
    public final void closeConnectAsync() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                LogUtils.debug("NetManager", "NetManager closeConnectOnThread");
                NetManager.this.closeConnect();
            }
        });
    }

    /**
     * This method is not synchronized itself. It is called from initSocket and closeConnect, which
     * hold the monitor. It does nothing when there is no socket, so a second close does not notify
     * again.
     */
    public final void closeSocket() {
        if (this.socket != null) {
            try {
                StringBuilder sb = new StringBuilder("closeSocket mSocket != null");
                ImLogger.logWarning("NetManager", sb.toString());
                this.socket.close();
            } catch (IOException e) {
                LogUtils.error("NetManager", Log.getStackTraceString(e));
            } catch (Throwable th) {
                // For a non-IOException the listener is still notified and the socket cleared, and
                // then the Throwable is rethrown.
                synchronized (this.listenerLock) {
                    if (this.listener != null) {
                        ImLogger.logWarning("NetManager", "closeSocket onNetStateChanged(ConnectState.SOCKET_DISCONNECTED)");
                        this.listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                    } else {
                        ImLogger.logWarning("NetManager", "closeSocket mNetStateChangeListenerLock is null");
                    }
                    this.socket = null;
                    throw th;
                }
            }
            // Whether close succeeded or threw IOException, the listener gets SOCKET_DISCONNECTED
            // and the socket reference is dropped.
            synchronized (this.listenerLock) {
                if (this.listener != null) {
                    ImLogger.logWarning("NetManager", "closeSocket onNetStateChanged(ConnectState.SOCKET_DISCONNECTED)");
                    this.listener.onNetStateChanged(ConnectState.SOCKET_DISCONNECTED);
                } else {
                    ImLogger.logWarning("NetManager", "closeSocket mNetStateChangeListenerLock is null");
                }
                this.socket = null;
            }
        }
    }

    public static final class NetManagerHolder {
        public static NetManager instance;

        static {
            // listenerLock must be set here, before any connect or close can lock on it.
            NetManager netManager = new NetManager();
            netManager.outputStream = null;
            netManager.listener = null;
            netManager.sslContext = null;
            netManager.listenerLock = new Object();
            instance = netManager;
        }
    }
}
