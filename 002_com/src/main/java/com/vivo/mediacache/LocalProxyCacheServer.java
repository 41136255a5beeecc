/*
 * Runs a local HTTP-style proxy on a loopback port chosen by the system. The constructor binds the
 * socket, stores the port through VideoProxyCacheUtils and starts a listener thread, waiting on a
 * latch until that thread has begun. The thread accepts connections in a loop and hands each one
 * to an eight-thread pool as a SocketRequestTask. Any failure during setup is logged and leads to
 * shutdown; it is not thrown to the caller.
 */
package com.vivo.mediacache;

import com.vivo.mediabase.LogEx;
import com.vivo.mediacache.proxy.SocketRequestTask;
import com.vivo.mediacache.utils.VideoProxyCacheUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalProxyCacheServer {

    private static final String TAG = "LocalProxyCacheServer";
    private static final int CONN_TIMEOUT = 60000; // 60s

    /**
     * Caps concurrent request handling at eight connections; extra tasks queue in the pool.
     */
    private final ExecutorService mSocketPool = Executors.newFixedThreadPool(8);
    private final VideoCacheConfig mCacheConfig;

    private ServerSocket mServerSocket;
    private Thread mRequestThread;

    public LocalProxyCacheServer(VideoCacheConfig config) {
        mCacheConfig = config;
        try {
            InetAddress inetAddress = InetAddress.getByName("127.0.0.1");
            // Port 0 makes the system pick a free port, backlog 8, bound to the loopback address
            // only.
            mServerSocket = new ServerSocket(0, 8, inetAddress);
            //设置本地代理服务端口
            mPort = mServerSocket.getLocalPort();
            VideoProxyCacheUtils.setLocalPort(mPort);
            //通过一个count等于1的计数锁确保监听线程启动后才继续往下
            CountDownLatch countDownLatch = new CountDownLatch(1);
            WaitSocketRequestsTask wait = new WaitSocketRequestsTask(countDownLatch);
            mRequestThread = new Thread(wait);
            mRequestThread.setName("VideoProxyCacheThread");
            mRequestThread.start();
            // Returns once run() has counted down, which happens just before the accept loop
            // starts, not after the first accept. An interrupt here is caught below like any other
            // setup error.
            countDownLatch.await();
        } catch (Exception e) {
            shutdown();
            LogEx.w(TAG, "Cannot create ServerSocket , exception = " + e);
        }
    }

    /**
     * Accept errors are logged and the loop goes on. Once shutdown closes the socket, accept
     * throws, the condition sees the closed socket and the loop ends.
     */
    private void initSocketProcessor() {
        Socket socket = null;
        do {
            try {
                socket = mServerSocket.accept();
                // Reads on each accepted socket time out after 60 seconds, given by CONN_TIMEOUT.
                socket.setSoTimeout(CONN_TIMEOUT);
                mSocketPool.submit(new SocketRequestTask(socket, mCacheConfig));
            } catch (Exception e) {
                LogEx.w(TAG, "WaitRequestsRun ServerSocket accept failed, exception="+e);
            }
        } while (!mServerSocket.isClosed());
    }

    private class WaitSocketRequestsTask implements Runnable {
        private CountDownLatch mLatch;

        public WaitSocketRequestsTask(CountDownLatch downLatch){
            mLatch = downLatch;
        }

        @Override
        public void run() {
            mLatch.countDown();
            initSocketProcessor();
        }
    }

    //本地代理服务端口号，使用系统分配的任意可用端口
    private int mPort;

    /**
     * Does nothing if the socket was never created. Otherwise it closes the socket, then always
     * shuts down the pool and interrupts the listener thread in finally, even if close failed.
     */
    private void shutdown() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (Exception e) {
                LogEx.w(TAG, "ServerSocket close failed, exception="+e);
            } finally {
                mSocketPool.shutdown();
                if (mRequestThread != null && mRequestThread.isAlive()) {
                    mRequestThread.interrupt();
                }
            }
        }
    }

}
