/*
 * Sets up the shared networking stack and hands it out through a factory: one OkHttpClient with a
 * custom DNS, a WebSocket pool, network-state objects and domain lookups. init reads its settings
 * from SpeechContext parameters and builds the client, pool and DNS only once, guarded by
 * httpClient being null. It also starts background setup of NetUtils, DomainConfig and
 * WifiSsidHelper. The init mode read there decides both which network-state class the factory
 * returns and what release tears down. release mirrors init: it schedules the matching teardown,
 * then releases the pool, the monitor and the client's executor and pooled connections.
 */
package com.vivo.speechsdk.module.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;
import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.IModule;
import com.vivo.speechsdk.common.module.ModuleAnno;
import com.vivo.speechsdk.common.thread.SharedExecutor;
import com.vivo.speechsdk.common.utils.DeviceUtils;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.net.IConnectionPolicy;
import com.vivo.speechsdk.module.api.net.IDnsFinder;
import com.vivo.speechsdk.module.api.net.IHostSelector;
import com.vivo.speechsdk.module.api.net.IHttp;
import com.vivo.speechsdk.module.api.net.INetFactory;
import com.vivo.speechsdk.module.api.net.INetMonitor;
import com.vivo.speechsdk.module.api.net.INetworkState;
import com.vivo.speechsdk.module.api.net.IWebSocket;
import com.vivo.speechsdk.module.net.http.HttpClient;
import com.vivo.speechsdk.module.net.utils.DomainConfig;
import com.vivo.speechsdk.module.net.utils.MonitorNetworkState;
import com.vivo.speechsdk.module.net.utils.NetUtils;
import com.vivo.speechsdk.module.net.utils.SimpleNetworkState;
import com.vivo.speechsdk.module.net.utils.WifiSsidHelper;
import com.vivo.speechsdk.module.net.websocket.DirectWebSocket;
import com.vivo.speechsdk.module.net.websocket.SelectorWebSocket;
import com.vivo.speechsdk.module.net.websocket.WebSocketPool;
import com.vivo.speechsdk.module.net.websocket.monitor.NetMonitor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@ModuleAnno(lazyLoad = false)
public class NetModule implements IModule {

    private static final String TAG = "NetModule";

    /**
     * All values are in milliseconds. The connect default serves both the OkHttp connect timeout
     * and the DNS wait when key_connect_time_out is 0, and a ping interval of 0 turns OkHttp's
     * WebSocket pings off.
     */
    public static final long DEFAULT_CONNECT_TIMEOUT = 5000L;
    public static final long DEFAULT_READ_TIMEOUT = 60000L;
    public static final long DEFAULT_WRITE_TIMEOUT = 60000L;
    public static final long DEFAULT_PING_INTERVAL = 0L;

    private OkHttpClient httpClient;
    private WebSocketPool webSocketPool;
    private SpeechContext speechContext;
    /**
     * Built in init and shared by the OkHttp client, as its Dns, and by getDnsFinder, so lookups
     * and prefetches use one timeout.
     */
    private OkHttpDns dns;
    private NetMonitor netMonitor;
    /**
     * Posts to the work looper; it carries background setup and teardown on API levels below 29.
     */
    private Handler handler;
    /**
     * Read from key_sdk_init_mode. Mode 0 enables NetUtils init and release and returns
     * MonitorNetworkState. Modes 0 and 2 both run DomainConfig and WifiSsidHelper setup. Every
     * non-zero mode gets SimpleNetworkState.
     */
    private int initMode;

    private final INetFactory factory = new INetFactory() {
        @Override
        public IHttp createHttpClient() {
            return new HttpClient(httpClient);
        }

        @Override
        public INetworkState createNetworkState() {
            if (initMode == 0) {
                return new MonitorNetworkState();
            } else {
                return new SimpleNetworkState();
            }
        }

        @Override
        public IWebSocket createWebSocket(IConnectionPolicy policy, IHostSelector hostSelector, Looper wLooper, int policyType, int saftMode) {

            // Policy type 2 selects the WebSocket that also takes the caller's looper; every other
            // type gets DirectWebSocket, which is not given wLooper.
            if (2 == policyType) {
                return new SelectorWebSocket(webSocketPool, httpClient, policy, hostSelector, wLooper, saftMode);
            } else {
                return new DirectWebSocket(webSocketPool, httpClient, policy, hostSelector, saftMode);
            }
        }

        @Override
        public String getDomain(int domainType) {
            // Only type 1 maps to the alternate domain; any other value yields the default.
            if (domainType == 1) {
                return DomainConfig.getInstance().getAlternateDomain();
            } else {
                return DomainConfig.getInstance().getDefaultDomain();
            }
        }

        @Override
        public IDnsFinder getDnsFinder() {
            return dns;
        }

        @Override
        public INetMonitor getNetMonitor() {
            // The singleton is stored under the class lock, so release, which takes the same lock,
            // only tears down a monitor that was actually handed out.
            synchronized (NetMonitor.class) {
                netMonitor = NetMonitor.getInstance();
                return netMonitor;
            }
        }
    };

    @Override
    public ModuleFactory getFactory() {
        return factory;
    }

    @Override
    public int init(SpeechContext speechContext) {

        // init
        this.speechContext = speechContext;
        // Recreated on every init, even when the client already exists, so later posts go to the
        // latest work looper.
        handler = new Handler(this.speechContext.workLooper());
        initMode = this.speechContext.getParam("key_sdk_init_mode", 0);
        // 初始化http ， tcp连接池
        if (httpClient == null) {
            // A keep time of 0 or a missing value becomes 30000. For example, 0 gives new
            // WebSocketPool(30000), while 15000 is kept as is.
            int keepTime = this.speechContext.getParam("key_pool_keeptime", 0);
            keepTime = keepTime == 0 ? 30000 : keepTime;
            webSocketPool = new WebSocketPool(keepTime);
            webSocketPool.setEnabled(true);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            int timeOut = this.speechContext.getParam("key_connect_time_out", 0);
            // Same fallback as the connect timeout below: 0 becomes 5000 ms, so one DNS lookup can
            // wait as long as a connect attempt.
            dns = new OkHttpDns(timeOut == 0 ? DEFAULT_CONNECT_TIMEOUT : timeOut);

            builder.connectTimeout(timeOut == 0 ? DEFAULT_CONNECT_TIMEOUT : timeOut, TimeUnit.MILLISECONDS);
            builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
            builder.dns(dns);
            // No response cache, and OkHttp does not retry failed connections on its own, so
            // connection errors surface to the caller.
            builder.cache(null);
            builder.retryOnConnectionFailure(false);
            builder.pingInterval(DEFAULT_PING_INTERVAL, TimeUnit.MILLISECONDS);
            httpClient = builder.build();

            if (initMode == 0 || initMode == 2) {
                // From API 29 the setup runs on the shared executor; below that it is posted to
                // the work-looper handler. Either way, init returns before the setup finishes.
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (initMode == 0) {
                                NetUtils.init();
                            }
                            DomainConfig.getInstance().init(NetModule.this.speechContext.context());
                            WifiSsidHelper.getInstance().init(NetModule.this.speechContext.context());
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (initMode == 0) {
                                NetUtils.init();
                            }
                            DomainConfig.getInstance().init(NetModule.this.speechContext.context());
                            WifiSsidHelper.getInstance().init(NetModule.this.speechContext.context());
                        }
                    });
                }
            }

            // Overseas devices default to skipping SSID reads, and key_disable_get_ssid overrides
            // that default. A false result leaves the helper untouched rather than re-enabling it.
            boolean defaultDisableGetSsid = false;
            if (DeviceUtils.isOversea()) {
                defaultDisableGetSsid = true;
            }
            boolean disableGetSsid = this.speechContext.getParam("key_disable_get_ssid", defaultDisableGetSsid);
            if (disableGetSsid) {
                WifiSsidHelper.getInstance().setDisabled(disableGetSsid);
                LogUtil.w(TAG, "disable get wifi ssid");
            }
        }
        return 0;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void release() {
        // Teardown follows the same mode and API-level split as init. The handler check covers
        // release being called before init ever ran.
        if (initMode == 0 || initMode == 2) {
            if (Build.VERSION.SDK_INT >= 29) {
                SharedExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (initMode == 0) {
                            NetUtils.release();
                        }
                        WifiSsidHelper.getInstance().release();
                    }
                });
            } else if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (initMode == 0) {
                            NetUtils.release();
                        }
                        WifiSsidHelper.getInstance().release();
                    }
                });
            }
        }

        if (webSocketPool != null) {
            webSocketPool.release();
        }

        synchronized (NetMonitor.class) {
            if (netMonitor != null) {
                netMonitor.release();
            }
        }

        // Stops the dispatcher's executor and evicts the pooled connections.
        if (httpClient != null) {
            httpClient.dispatcher().executorService().shutdown();
            httpClient.connectionPool().evictAll();
        }
    }

}
