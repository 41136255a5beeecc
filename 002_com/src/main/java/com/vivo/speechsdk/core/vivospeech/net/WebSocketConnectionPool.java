/*
 * Keeps a process-wide list of WebSocket connections for reuse and runs one background cleaner
 * that trims it. Callers enable the pool, offer connections through addConnection, and look them
 * up by URL with findAvailableConnection or countAvailableConnections; all of these share the
 * static list under the class lock. The first connection added while no cleaner runs submits a
 * CleanThread to the executor. That thread repeatedly runs runCleanCycle, sleeps on mLock for the
 * returned number of milliseconds, and exits once a cycle returns -1. clearConnections empties the
 * list and wakes the sleeping cleaner so it can notice this and stop.
 */
package com.vivo.speechsdk.core.vivospeech.net;

import android.text.TextUtils;

import com.vivo.speechsdk.base.thread.DefaultThreadFactory;
import com.vivo.speechsdk.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WebSocketConnectionPool {

    private static final String TAG = "WebSocketConnectionPool";
    /**
     * Core size 0 with a SynchronousQueue means each execute hands the task to an idle thread or
     * starts a new one, and threads that stay idle for 60 seconds end; the cleaner is the only
     * task submitted here.
     */
    private static final ExecutorService THREAD_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue(),
            new DefaultThreadFactory("WebSocket Connection Pool, thread No.", true));
    private static final int DEFAULT_MAX_CONN_NUM = 5;
    /**
     * Milliseconds (50 000 ms), compared in runCleanCycle against differences of
     * System.currentTimeMillis values.
     */
    private static final long DEFAULT_CONN_KEEP_TIME = 50 * 1000;


    /**
     * Monitor the cleaner sleeps on between cycles; clearConnections notifies it to cut a sleep
     * short. The list itself is guarded by the class lock, not by this object.
     */
    private static final Object mLock = new Object();

    /**
     * Upper bound on idle connections kept; while the idle count exceeds it, runCleanCycle removes
     * the oldest candidate, one per cycle.
     */
    private static int mMaxConnNum;

    // 闲置连接保活时间，超过此时间的闲置连接会被清理
    private static long mConnKeepTime;

    private static List<WebSocketConnection> mConnList = new ArrayList<>();
    /**
     * True from the moment addConnection submits the cleaner until runCleanCycle decides to stop.
     * Both changes happen under the class lock, so a connection added during shutdown is either
     * counted by the final cycle or finds the flag false and starts a new cleaner.
     */
    private static AtomicBoolean mCleanThreadRunning = new AtomicBoolean(false);
    /**
     * Off by default; while it is false, addConnection ignores every connection.
     */
    private static boolean mPoolEnabled = false;

    /**
     * CleanThread holds no state, so this instance serves only as the Runnable handed to the
     * executor.
     */
    private CleanThread mCleanThread = new CleanThread();

    /**
     * Writes the shared static limits, so creating an instance resets values set earlier through
     * setMaxConnNum or setConnKeepTime back to 5 connections and 50 000 ms.
     */
    public WebSocketConnectionPool() {
        mMaxConnNum = DEFAULT_MAX_CONN_NUM;
        mConnKeepTime = DEFAULT_CONN_KEEP_TIME;
    }

    /* 后台定期清理实现
      1. 只运行一个清理线程，由第一个加入连接池的连接启动
      2. 有空闲连接时，等到最久未使用的连接超过保活时间再检查
      3. 只有使用中或通信中的连接时，每隔保活时间检查一次
      4. 连接池为空时结束线程
     */
    static final class CleanThread implements Runnable {
        /**
         * Loops cycles until one returns -1. A return of 0 means a connection was just removed, so
         * the next cycle runs at once. A positive value is a millisecond count handed to
         * Object.wait. Only values above 0 reach wait, since wait(0) would block until notified.
         * An interrupt or a notify from clearConnections simply ends the sleep early.
         */
        @Override
        public void run() {

            while (true) {
                long waitNanos = runCleanCycle(System.currentTimeMillis());
                if (waitNanos == -1) {
                    LogUtil.i(TAG, "Clean Thread Closed");
                    break;
                }
                if (waitNanos > 0) {
                    synchronized (mLock) {
                        try {
                            LogUtil.i(TAG, "clean thread  waitNanos=" + waitNanos);
                            mLock.wait(waitNanos);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        }

        /**
         * Classifies each pooled connection in one pass and returns how long to sleep. It returns
         * 0 after evicting one, the time left until the oldest idle connection reaches the keep
         * time, or the full keep time while anything is in use or communicating. It returns -1
         * once nothing is left and the cleaner should stop.
         */
        private static long runCleanCycle(long now) {
            WebSocketConnection destroyConnection = null;
            LogUtil.d(TAG, "clean thread function start now=" + now);

            int useNum = 0;
            int idleConnNum = 0;    // 无调用且处于空闲状态的连接数
            int communicationNum = 0;
            int unhealthyConnNum = 0;
            long longestNoUseTime = 0; // 最长时间没被使用的闲置连接的时间

            synchronized (WebSocketConnectionPool.class) {
                for (Iterator<WebSocketConnection> i = mConnList.iterator(); i.hasNext(); ) {
                    WebSocketConnection connection = i.next();
                    // Connections with calls on them are only counted, so they are neither
                    // destroyed nor considered for eviction.
                    if (connection.checkAndGetCallsOnConn() > 0) {
                        useNum++;
                        continue;
                    }
                    // Unhealthy connections without calls are destroyed and removed through the
                    // iterator at once, however long they have gone unused.
                    if (!connection.isHealthy()) {
                        LogUtil.i(TAG, "unhealthy conn destroy");
                        unhealthyConnNum++;
                        connection.destroy();
                        i.remove();
                        continue;
                    }
                    if (connection.isIdle()) {
                        idleConnNum++;
                    } else {
                        communicationNum++;
                    }
                    // The eviction candidate is the healthy, call-free connection, idle or
                    // communicating, that has gone unused the longest. Only strictly positive
                    // no-use times qualify, so destroyConnection stays null if none is above 0.
                    long noUseTime = now - connection.getConnWithNoUserAtTime();
                    if (noUseTime > longestNoUseTime) {
                        longestNoUseTime = noUseTime;
                        destroyConnection = connection;
                    }
                }
                LogUtil.i(TAG
                        , "use =" + useNum
                                + " idle =" + idleConnNum
                                + " communicationNum =" + communicationNum
                                + " longestIdleDur =" + longestNoUseTime
                                + " unhealthyConnNum =" + unhealthyConnNum
                                + " mConnKeepTime =" + mConnKeepTime
                                + " mMaxConnNum=" + mMaxConnNum
                                + " now =" + now);
                // Example with the 50 000 ms default: an entry unused for 52 000 ms is evicted and
                // 0 is returned. With six idle entries and a limit of 5, the oldest is evicted
                // even if it is young. Only one connection goes per cycle; the immediate rerun
                // removes more if the condition still holds. If no candidate was found, nothing is
                // removed but 0 is still returned.
                if (longestNoUseTime >= mConnKeepTime || idleConnNum > mMaxConnNum) {
                    //清理的条件：1.最久不使用里面大于连接最大保活时间，2.连接里面超过最大暂存连接数
                    //清理最老的一个连接
                    if (destroyConnection != null) {
                        mConnList.remove(destroyConnection);
                        LogUtil.i(TAG, "clear longestNoUseTime conn");
                    }
                    if (destroyConnection != null) {
                        destroyConnection.destroy();
                    }
                    return 0;
                } else {
                    // For instance, an oldest idle entry unused for 20 000 ms with a 50 000 ms
                    // keep time gives a 30 000 ms sleep.
                    if (idleConnNum > 0) {
                        // 有空闲连接，但是时间没到，等最大时间的空闲连接超出连接保活时间的时候再来检查。
                        return mConnKeepTime - longestNoUseTime;
                    }
                }
                // 无空闲连接，继续下面的判断
                if (useNum > 0) {
                    // Entries with calls or communication are not evicted here, so the cleaner
                    // only rechecks once per keep time.
                    return mConnKeepTime;
                }
                if (communicationNum > 0) {
                    return mConnKeepTime;
                }

                //如果连接池为空，就结束这个线程；对于一直存在空闲连接池的情况，就保留一个线程
                if (!mConnList.isEmpty()) {
                    // A cycle gets here only when no entry was counted as in use, idle or
                    // communicating. Anything still listed is logged with its state and destroyed,
                    // so the list is empty when the cleaner stops.
                    LogUtil.e(TAG, "clean pool want to close, but conn list is not empty");

                    // 打印并销毁当前mConnList中剩余的连接
                    for (Iterator<WebSocketConnection> iter = mConnList.iterator(); iter.hasNext(); ) {
                        WebSocketConnection connection = iter.next();
                        if (connection != null) {
                            LogUtil.e(TAG
                                    , "error conn isHealthy =" + connection.isHealthy()
                                            + " isIdle =" + connection.isIdle()
                                            + " noUserAtTime=" + connection.getConnWithNoUserAtTime()
                                            + " idleTime =" + connection.getIdleAtTime() + " now =" + now);
                            connection.destroy();
                            iter.remove();
                        }
                    }
                }
                // From here on, the next addConnection submits a fresh cleaner.
                mCleanThreadRunning.set(false);
                return -1;
            }

        }
    }

    /**
     * Compares by reference, not equals; a null argument yields false without taking the lock.
     */
    public static boolean isConnectionInPool(WebSocketConnection con) {
        LogUtil.i(TAG, "checkConnection");
        boolean conExist = false;
        if (con != null) {
            synchronized (WebSocketConnectionPool.class) {
                for (Object o : mConnList) {
                    WebSocketConnection connection = (WebSocketConnection) o;
                    if (connection == con) {
                        conExist = true;
                        break;
                    }
                    LogUtil.i(TAG, "this connection in pool");
                }
            }
        }
        if (!conExist) {
            LogUtil.i(TAG, "this connection not in pool");
        }
        return conExist;
    }

    // 设置连接池最大连接数
    public static void setMaxConnNum(final int maxConnNum) {
        synchronized (WebSocketConnectionPool.class) {
            mMaxConnNum = maxConnNum;
        }
    }


    // 设置连接池闲置连接保活时间
    public static void setConnKeepTime(final long connKeepTime) {
        synchronized (WebSocketConnectionPool.class) {
            mConnKeepTime = connKeepTime;
        }
    }

    // 获取闲置连接保活时间
    private static long getConnKeepTime() {
        return mConnKeepTime;
    }


    public static boolean isPoolEnabled() {
        return mPoolEnabled;
    }

    public static void setPoolEnabled(boolean enable) {
        synchronized (WebSocketConnectionPool.class) {
            mPoolEnabled = enable;
        }
    }


    /**
     * 加入连接池，启动清理线程.
     */
    public final void addConnection(WebSocketConnection connection) {
        // Keeps at most one pooled connection per handshake URL. The new one is dropped if the
        // list already holds one that isAvailable for that URL, or one that isSameUrl reports as
        // matching. This method does not destroy a connection it declines.
        synchronized (WebSocketConnectionPool.class) {
            if (mPoolEnabled) {
                int cnt = countAvailableConnections(connection.mHandShakeUrl);
                if (cnt > 0) {
                    LogUtil.i(TAG, "has a available url conn in conn list , not add conn into pool");
                    return;
                }

                cnt = countSameUrlConnections(connection.mHandShakeUrl);
                if (cnt > 0) {
                    LogUtil.i(TAG, "has a same url conn in conn list , not add conn into pool");
                    return;
                }

                LogUtil.i(TAG, "addConnection");
                mConnList.add(connection);
                // Checked and set while holding the class lock, so two concurrent adds cannot both
                // submit a cleaner.
                if (!mCleanThreadRunning.get()) {
                    mCleanThreadRunning.set(true);
                    LogUtil.d(TAG, "execute CleanThread");
                    THREAD_EXECUTOR.execute(mCleanThread);
                }
            } else {
                LogUtil.i(TAG, "pool disable not add conn");
            }
        }
    }


    /**
     * Returns the first match in insertion order and leaves it in the list; a null or empty URL,
     * or no match, gives null.
     */
    public static WebSocketConnection findAvailableConnection(String url) {
        synchronized (WebSocketConnectionPool.class) {
            if (!TextUtils.isEmpty(url)) {
                LogUtil.d(TAG, "check pool list to find a available connection");
                Iterator iter = mConnList.iterator();
                while (iter.hasNext()) {
                    WebSocketConnection connection = (WebSocketConnection) iter.next();
                    if (connection.isAvailable(url)) {
                        LogUtil.i(TAG, "has find a available connection");
                        return connection;
                    }
                }
            }
            return null;
        }
    }

    //获取可用的连接数
    public static int countAvailableConnections(String url) {
        // Unlike findAvailableConnection, it counts every match; a null or empty URL gives 0.
        synchronized (WebSocketConnectionPool.class) {
            int cnt = 0;
            if (!TextUtils.isEmpty(url)) {
                for (Object o : mConnList) {
                    WebSocketConnection connection = (WebSocketConnection) o;
                    if (connection.isAvailable(url)) {
                        cnt++;
                    }
                }
            }
            LogUtil.i(TAG, "available connection num = " + cnt);
            return cnt;
        }
    }

    private static int countSameUrlConnections(String url) {
        synchronized (WebSocketConnectionPool.class) {
            int cnt = 0;
            if (!TextUtils.isEmpty(url)) {
                for (Object o : mConnList) {
                    WebSocketConnection connection = (WebSocketConnection) o;
                    if (connection.isSameUrl(url)) {
                        cnt++;
                    }
                }
            }
            LogUtil.i(TAG, "connection num in list cnt = " + cnt);
            return cnt;
        }
    }

    private static int getConnCount() {
        synchronized (WebSocketConnectionPool.class) {
            return mConnList.size();
        }
    }

    /**
     * Destroys and removes every entry whose call list is empty and keeps those still referenced.
     * It does not wake the cleaner, which sees the change on its next cycle.
     */
    private static void destroyIdleConnections() {
        ArrayList<WebSocketConnection> closingList = new ArrayList<>();

        synchronized (WebSocketConnectionPool.class) {
            for (Iterator<WebSocketConnection> i = mConnList.iterator(); i.hasNext(); ) {
                WebSocketConnection connection = i.next();
                if (connection.getWebSocketCalls().isEmpty()) {
                    // 没有人引用
                    closingList.add(connection);
                    // Remove from pool
                    i.remove();
                }
            }

            for (WebSocketConnection connection : closingList) {
                connection.destroy();
            }
        }
    }

    /**
     * Destroys call-free entries, then clears the whole list, so entries that still had calls
     * leave the pool without being destroyed. The notify wakes the cleaner; with a positive keep
     * time, its next cycle sees an empty list and returns -1.
     */
    private static void clearConnections() {
        synchronized (WebSocketConnectionPool.class) {
            ArrayList<WebSocketConnection> closingList = new ArrayList<>();

            synchronized (WebSocketConnectionPool.class) {
                for (Iterator<WebSocketConnection> i = mConnList.iterator(); i.hasNext(); ) {
                    WebSocketConnection connection = i.next();
                    if (connection.getWebSocketCalls().isEmpty()) {
                        // 没有人引用
                        closingList.add(connection);
                        // Remove from pool
                        i.remove();
                    }
                }

                for (WebSocketConnection connection : closingList) {
                    connection.destroy();
                }
                mConnList.clear();
                synchronized (mLock) {
                    mLock.notify();
                }
            }
        }
    }

}
