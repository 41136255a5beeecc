/*
 * Runs a local HTTP proxy on a system-chosen port that serves media through ResponseSessions keyed
 * by a request's unique_key. Callers build URLs with createProxyUrl and register a session with
 * createSession, optionally adding a listener with registerListener. A dedicated thread accepts
 * each player connection and a fixed pool runs handleClient. handleClient checks the auth hash,
 * finds the session and lets it write the response. Failures flow back through
 * RequestStateTracker. releaseSession and unregisterListener drop the per-key state.
 */
package com.vivo.popcorn.proxy;

import android.text.TextUtils;

import app.cache5.ThirdPartyProxyCacheFactory;
import app.identity.SaltedMd5Helper;
import com.vivo.mediabase.trace.TraceManager;
import com.vivo.popcorn.base.Utils;
import player.log.PlayerSdkLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProxyCacheServer {
    /**
     * Stays 0 if the constructor fails before binding.
     */
    private int port = 0;
    /**
     * Guards responseSessions. createSession, releaseSession and findSession all take it.
     */
    private Object lock = new Object();
    private ThreadPoolExecutor threadPool;
    private ServerSocket serverSocket;
    private HashMap<String, ResponseSession> responseSessions = new HashMap();
    private RequestStateTracker stateTracker = new RequestStateTracker();
    private String proxyPrefix;


    ProxyCacheServer() {
        try {
            // Eight fixed threads with an unbounded queue, so at most eight clients are handled
            // concurrently and further connections wait in the queue.
            threadPool = new ThreadPoolExecutor(8, 8, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
            InetAddress localAddress = InetAddress.getByName("");
            // Port 0 makes the system pick a free port, read back on the next line. The backlog is
            // 8.
            this.serverSocket = new ServerSocket(0, 8, localAddress);
            this.port = this.serverSocket.getLocalPort();
            this.proxyPrefix = Utils.formatUrl("", "", this.port);
            // The latch blocks the constructor until the accept thread has begun running.
            CountDownLatch latch = new CountDownLatch(1);
            (new Thread(new AcceptLoopTask(this, latch))).start();
            latch.await();
        } catch (Exception exception) {
            PlayerSdkLog.warnWithThrowable("ProxyCacheServer", exception.getMessage(), exception);
        }

    }

    /**
     * The enum holder builds the server once, on first use. Class initialization makes this
     * thread-safe.
     */
    public static ProxyCacheServer getInstance() {
        return ProxyCacheServerHolder.INSTANCE.getServer();
    }
    /**
     * Produces the target URL with the marker, JSON params, auth and appId, then formats it with
     * this server's port.
     */
    public final String createProxyUrl(String appId,String url,HashMap headers,HashMap params){
        return Utils.formatUrl(HttpRequest.create(appId,url,headers,params).toUrlString(), "", this.port);

    }

    /**
     * Empty keys are ignored. A key with no session is a no-op.
     */
    public final void releaseSession(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        synchronized(this.lock){
                ResponseSession responseSession = responseSessions.remove(key);
                if(responseSession != null) {
                    responseSession.close();
                }

        }
    }

    public final void updateState(String key, long eventTime, long time, Exception exception) {
        stateTracker.updateState(key,eventTime,time,exception);
    }

    public final void registerListener(String key, RequestStateTracker.ExceptionListener listener) {
        stateTracker.register(key,listener);
    }
    public final String stripProxyPrefix(String original) {
        if(!TextUtils.isEmpty(original)) {
            String proxyPrefix = this.proxyPrefix;
            if(!TextUtils.isEmpty(proxyPrefix) && original.startsWith(proxyPrefix)) {
                original = original.substring(proxyPrefix.length());
            }
        }

        return original;
    }
    /**
     * Only URLs starting with the local proxy address are parsed for a unique key. For others the
     * key stays empty and updateState does nothing. For a tracked key, the time becomes -1 and any
     * stored exception is cleared. Synchronizing on the tracker shares the monitor its own
     * synchronized methods use.
     */
    public final void resetState(String url) {
        synchronized(stateTracker){
            String unigueKey = "";
            if(!TextUtils.isEmpty(url) && url.startsWith("http://127.0.0.1")) {
                unigueKey = CacheKeys.getUniqueKey(HttpRequest.fromUrl(url));
            }

            stateTracker.updateState(unigueKey,-1,-1,null);
        }
    }
    /**
     * Returns true when the tracker holds an exception for this argument, which is looked up
     * directly as a tracker key.
     */
    public final boolean isCached(String url) {
        return this.stateTracker.hasError(url);
    }

    /**
     * Replaces any session under the key, closing the old one first. The nested releaseSession
     * re-enters the same lock, which Java monitors allow.
     */
    public final void createSession(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        synchronized(this.lock){
            releaseSession(key);
            ResponseSession responseSession = new ResponseSession();
            responseSessions.put(key, responseSession);
        }
    }

    public final void unregisterListener(String key) {
        stateTracker.remove(key);
    }

    /**
     * Runs on the accept thread until the server socket is closed or accept or execute throws.
     * Either failure ends the loop, and no further clients are accepted.
     */
    static void acceptConnections(ProxyCacheServer proxyCacheServer){
        do{
            Socket socket;
            try {
                if(proxyCacheServer.serverSocket.isClosed()) {
                    return;
                }
                socket = proxyCacheServer.serverSocket.accept();
            } catch (Exception acceptException) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", acceptException.getMessage(), acceptException);
                return;
            }

            ThreadPoolExecutor threadPool = proxyCacheServer.threadPool;
            try {
                String logTag = "ProxyCacheServer";

                if (threadPool.getQueue() != null) {
                    PlayerSdkLog.info(logTag, "activeCount " + threadPool.getActiveCount() + " maxCount " + threadPool.getMaximumPoolSize() + " queueSize " + threadPool.getQueue().size());
                } else {
                    PlayerSdkLog.info(logTag, "activeCount " + threadPool.getActiveCount() + " maxCount " + threadPool.getMaximumPoolSize());
                }

                threadPool.execute(new ClientTask(proxyCacheServer,socket));
            } catch (Exception executeException) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", executeException.getMessage(), executeException);
                return;
            }
        } while(true);

    }
    /**
     * Authorization needs both unique_key and auth extras, with auth equal to the salted hash of
     * the key as create sets it. A failed check or a missing session closes the socket without
     * writing anything.
     */
    static void handleClient(ProxyCacheServer proxyCacheServer, Socket socket){
        String key = null;
        try {
            long startTime = -1L;
            try {
                HttpRequest proxyRequest = HttpRequest.parse(socket.getInputStream());
                key = CacheKeys.getUniqueKey(proxyRequest);
                startTime = System.currentTimeMillis();
                // Recording the start time clears any earlier exception for the key and marks this
                // request as the latest one.
                proxyCacheServer.updateState(key,startTime,-1,null);
                String auth = CacheKeys.getAuth(proxyRequest);
                SaltedMd5Helper saltedMd5Helper = SaltedMd5Helper.getInstance();
                boolean authorized = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(auth) ? auth.equals(saltedMd5Helper.hashWithSalt(key)) : false;

                if(!authorized) {
                    PlayerSdkLog.info("ProxyCacheServer", " author failed");
                } else {
                    TraceManager.getInstance().addPlaybackPathTrace(key, "");
                    ResponseSession session = proxyCacheServer.findSession(proxyRequest);
                    if(session == null) {
                        return;
                    }

                    session.writeResponse(proxyRequest,socket);
                }

            } catch (Exception exception) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", exception.getMessage()+" "+key, exception);
                // only report if no newer request for this key has started meanwhile
                if(!TextUtils.isEmpty(key) && startTime == proxyCacheServer.stateTracker.getEventTime(key)) {
                    proxyCacheServer.updateState(key,startTime,System.currentTimeMillis(),exception);
                }
            }

        } finally {
            TraceManager.getInstance().addPlaybackPathTrace(key, "");

            // Each shutdown and close has its own try, so one failure does not skip the rest.
            try {
                socket.shutdownInput();
            } catch (Exception inputException) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", inputException.getMessage(), inputException);
            }

            try {
                socket.shutdownOutput();
            } catch (Exception outputException) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", outputException.getMessage(), outputException);
            }

            try {
                socket.close();
            } catch (Exception closeException) {
                PlayerSdkLog.warnWithThrowable("ProxyCacheServer", closeException.getMessage(), closeException);
            }

        }
    }
    /**
     * When third_party is "1", a fresh ThirdPartyProxyCacheFactory serves the request without any
     * registered session. Otherwise the session registered under unique_key is returned, or null
     * if there is none or the key is empty.
     */
    public final ResponseSession findSession(HttpRequest request){
        String thirdPartyValue = CacheKeys.getThirdParty(request);
        boolean same = TextUtils.equals(thirdPartyValue,"1");
        ResponseSession responseSession=null;
        if(same){
            responseSession = new ThirdPartyProxyCacheFactory();
            return responseSession;
        }
        String unigueKey = CacheKeys.getUniqueKey(request);
        if(TextUtils.isEmpty(unigueKey)) {
            return null;
        }
        synchronized (lock){
                responseSession = responseSessions.get(unigueKey);
                return responseSession;
        }

    }

    private enum ProxyCacheServerHolder{
        INSTANCE();
        private ProxyCacheServer server;
        private ProxyCacheServerHolder() {
            this.server = new ProxyCacheServer();
        }

        private ProxyCacheServer getServer() {
            return this.server;
        }
    }
}
