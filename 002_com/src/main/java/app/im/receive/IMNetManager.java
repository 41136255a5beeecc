/*
 * Manages the single instant-messaging connection to a server picked from IpManager's IP list and
 * tracks the socket state in connectState. initialize prepares the IP list, the environment index,
 * the TLS context and the listeners, and hands them to NetManager. connect then builds the shared
 * MessageReader and starts an asynchronous connect, while reconnect starts a synchronous one with
 * the same reader. The TLS context uses ImTrustManager, which checks server certificates
 * differently depending on IpManager's environment index.
 */
package app.im.receive;

import android.text.TextUtils;
import android.util.Log;

import app.dispatch.IpManager;
import app.im2.IMContext;
import app.im2.IMManager;
import app.im.message.LoginSender;
import app.socket.ConnectListener;
import app.socket.NetManager;
import app.socket.ServerAddress;
import com.vivo.space.lib.utils.LogUtils;
import log.ImLogger;
import im.callback.Listener;
import im.callback.ReplyCallback;
import im.dispatch.MessageDispatcher;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;

import com.vivo.im.util.exception.IMException;
import com.vivo.libnet.core.ConnectState;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class IMNetManager {

    /**
     * The static block builds the only IMNetManager with default values. ConnectListenerImpl
     * becomes the options listener that is later handed to NetManager.
     */
    public static final class InstanceHolder {
        public static IMNetManager instance;

        static {
            IMNetManager netManager = new IMNetManager();
            netManager.connectRetries = 3;
            netManager.sessionType = 0;
            netManager.sslContext = null;
            netManager.connectState = ConnectState.SOCKET_NOT_CONNECT;
            netManager.options = new ConnectListenerImpl();
            instance = netManager;
        }
    }

    /**
     * Starts at 3, and each connect call overwrites it with twice the size of the IP list.
     */
    public int connectRetries;

    /**
     * Index passed to IpManager.getIpAt to pick which server IP to use.
     */
    public int sessionType;

    /**
     * Shared with NetManager, so both hold the same context once it is set.
     */
    public SSLContext sslContext;

    public ConnectListener options;

    public ReplyCallback callback;

    public Listener listener;

    /**
     * Volatile so other threads see the latest state; this class also reads and writes it under
     * the instance lock.
     */
    public volatile ConnectState connectState;

    /**
     * Created on the first connect and reused afterwards, so its buffers are allocated only once.
     */
    public MessageReader connection;

    // InstanceHolder实现单例模式; 避免了类加载的时候就立即初始化
    public static IMNetManager getInstance() {
        return InstanceHolder.instance;
    }

    // 返回值: 0 已发起连接; 10 无可用IP; 11 正在连接或已连接
    public final int connect() {
        synchronized (this) {
            IpManager ipManager = IpManager.getInstance();
            // Allows two attempts per known IP; for example, 3 IPs give 6 retries and an empty or
            // null list gives 0.
            this.connectRetries = (ipManager.ipList != null && ipManager.ipList.size() != 0 ? ipManager.ipList.size() : 0) * 2;
            String ip = ipManager.getIpAt(this.sessionType);
            if (TextUtils.isEmpty(ip)) {
                // Fetches IPs only when there are none, so a valid list that merely lacks an entry
                // for sessionType is not refetched.
                if (ipManager.ipList == null || ipManager.ipList.size() == 0) {
                    ipManager.fetchIpsFromNet();
                }
                return 10;
            }

            ConnectState state;
            synchronized (this) {
                state = connectState;
            }
            // A connect already in progress returns 11 at once, without touching the state or
            // starting a second socket.
            if (state != ConnectState.SOCKET_CONNECTING) {
                synchronized (this) {
                    state = connectState;
                }
                // 建立TCP长连接则不需要发起新连接
                if (state == ConnectState.SOCKET_CONNECT_SUCCESS) return 11;
                synchronized (this) {
                    // The state is set to connecting before the socket starts, so a call that
                    // comes in meanwhile sees SOCKET_CONNECTING and returns 11.
                    connectState = ConnectState.SOCKET_CONNECTING;
                }
                LogUtils.debug("IMNetManager", "connect: --------------");
                if (connection == null) {
                    MessageReader connection = new MessageReader();
                    connection.mState = 1;
                    connection.mCmd = -1;
                    connection.mPayLoadLen = 0;
                    connection.mAppId = -1;
                    connection.mDeviceType = -1;
                    // Fixed capacities: 96 bytes for the user name and 1 MiB for one message's
                    // data.
                    connection.mUserNameBuffer = ByteBuffer.allocate(96);
                    connection.mMessageBuffer = ByteBuffer.allocate(1048576);
                    connection.proto = new ProtoEnvelope();
                    this.connection = connection;
                }
                // Covers the case where connect runs before initialize or a context could not be
                // built; NetManager gets the new context and listener together.
                if (this.sslContext == null) {
                    this.sslContext = createSslContext();
                    NetManager netManager = NetManager.getInstance();
                    netManager.sslContext = this.sslContext;
                    netManager.connectListener = this.options;
                }
                ServerAddress connectOptions = IpManager.toConnectOptions(ip);
                ImLogger.logWarning("IMNetManager", "connect: " + connectOptions);
                NetManager.getInstance().connectAsync(this.connection, connectOptions);
                return 0;
            } else {
                return 11;
            }
        }
    }

    public final void initialize() {
        IpManager ipManager = IpManager.getInstance();
        if (ipManager.ipList == null || ipManager.ipList.size() == 0) {
            if (ipManager.ipList == null || ipManager.ipList.size() == 0) {
                ipManager.fetchIpsFromNet();
            }
        }
        ipManager.envIndex = ipManager.getEnv();
        // Any index outside 1 to the number of dispatcher URLs falls back to 4; for example, 0, or
        // 5 with four URLs, becomes 4.
        if (ipManager.envIndex < 1 || ipManager.envIndex > ipManager.dispatcherUrls.length) {
            ipManager.envIndex = 4;
        }
        MessageDispatcher.getInstance().dispatch(4103);
        // A new context is always built here, replacing any earlier one in both this object and
        // NetManager.
        this.sslContext = createSslContext();
        NetManager.getInstance().listener = new NetStateListener(this);
        NetManager netManager = NetManager.getInstance();
        netManager.sslContext = this.sslContext;
        netManager.connectListener = this.options;
    }

    /**
     * Unlike connect, this neither checks the current state nor resets connectRetries, and it does
     * not create the MessageReader; it passes on whatever connect left in connection and returns
     * connectSync's result.
     */
    public final int reconnect() {
        String ip = IpManager.getInstance().getIpAt(this.sessionType);
        if (TextUtils.isEmpty(ip)) {
            IpManager ipManager = IpManager.getInstance();
            if (ipManager.ipList == null || ipManager.ipList.size() == 0) {
                ipManager.fetchIpsFromNet();
            }
            return 10;
        }
        // Marking the state as connecting makes concurrent connect calls return 11 while the
        // synchronous connect is running.
        ConnectState state = ConnectState.SOCKET_CONNECTING;
        synchronized (this) {
            connectState = state;
        }
        ServerAddress connectOptions = IpManager.toConnectOptions(ip);
        return NetManager.getInstance().connectSync(this.connection, connectOptions);
    }

    public final SSLContext createSslContext() {
        SSLContext sc = null;
        // Up to three attempts; an attempt ends with sc still null when no IMContext is available,
        // and after three such attempts the method returns null.
        for (int i = 0; i < 3 && sc == null; ++i) {
            try {
                sc = SSLContext.getInstance("TLSv1.2"); // 设置安全协议
                IMContext context = IMManager.INSTANCE.getImContext();
                // Without an IM context the context is discarded so the loop tries again.
                if (sc != null && context == null) {
                    sc = null;
                } else if (sc != null) {
                    TrustManager[] tm = new TrustManager[1];
                    tm[0] = new ImTrustManager();
                    try {
                        sc.init(null, tm, null);
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sc;
    }

    /**
     * Returns the pooled messages whose errCode is non-zero and whose payload is a LoginSender; an
     * empty or null pool gives an empty list.
     */
    public static ArrayList getReadyChannels() {
        List<ChatMessage> allMessages = MessagePool.INSTANCE.getAllMessages();
        ArrayList arrayList = new ArrayList();
        if (allMessages != null && allMessages.size() > 0) {
            for (ChatMessage message : allMessages) {
                BaseSender sender = message.payload;
                if (sender != null && message.errCode != 0 && sender instanceof LoginSender) {
                    arrayList.add(message);
                }
            }
        }
        return arrayList;
    }

    /**
     * Wraps the platform's default X509 trust manager and applies a per-environment server check.
     */
    public final class ImTrustManager implements X509TrustManager {
        public X509TrustManager defaultTrustManager;

        public ImTrustManager() {
            this.defaultTrustManager = localTrustManager();
        }

        private X509TrustManager localTrustManager() {
            try {
                final TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory use the system's default trusted CAs.
                instance.init((KeyStore) null);
                final TrustManager[] trustManagers = instance.getTrustManagers();
                // Exactly one X509TrustManager is expected; anything else throws
                // IllegalStateException, and a GeneralSecurityException becomes an AssertionError.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                return (X509TrustManager) trustManagers[0];
            } catch (GeneralSecurityException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) {
            // 不校验客户端证书; 方法体为空
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            LogUtils.debug("IMNetManager", "checkServerTrusted start");
            IpManager ipManager = IpManager.getInstance();
            // In environments 3 and 4, the leaf certificate's subject must pass checkSubject
            // before the default chain validation runs; a null or empty chain throws
            // IllegalArgumentException.
            if (ipManager.envIndex == 3 || ipManager.envIndex == 4) {
                if (chain == null ||
                        chain.length < 1 ||
                        !checkSubject(chain[0].getSubjectDN().getName())) {
                    throw new IllegalArgumentException("Certificate chain is null or zero-length parameter or Unknown source");
                }

                defaultTrustManager.checkServerTrusted(chain, authType);
                return;
            }
            // 其他环境: 任一证书能用自身公钥验证即通过
            for (Certificate certificate : chain) {
                try {
                    certificate.verify(certificate.getPublicKey());
                    return;
                } catch (NoSuchAlgorithmException e3) {
                    e3.printStackTrace();
                } catch (InvalidKeyException e4) {
                    e4.printStackTrace();
                } catch (NoSuchProviderException e5) {
                    e5.printStackTrace();
                } catch (SignatureException e6) {
                    e6.printStackTrace();
                }
            }
            throw new CertificateException("No certificate in chain could be verified");
        }

        /**
         * Parses the distinguished name into key/value pairs and accepts it only when CN is one of
         * two fixed host names; for example, "CN=gateway.service.example,O=X" maps CN to
         * gateway.service.example and returns true.
         */
        private boolean checkSubject(String str) {
            LogUtils.debug("IMNetManager", "checkSubject: " + str);
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            // Splitting on plain commas keeps any space that follows a comma, so a later key such
            // as " O" keeps its leading space; CN is matched only when it appears without one.
            String[] strs = str.split(",");
            if (strs == null || strs.length <= 0) {
                return false;
            }
            HashMap hashMap = new HashMap();
            for (String s : strs) {
                String[] subs = s.split("=");
                // A part with no "=" or with more than one "=" does not split into exactly two
                // pieces and is skipped.
                if (subs.length == 2) {
                    hashMap.put(subs[0], subs[1]);
                }
            }

            if (!TextUtils.equals((CharSequence) hashMap.get("CN"), "*.service.example")
                    && !TextUtils.equals((CharSequence) hashMap.get("CN"), "gateway.service.example")) {
                return false;
            }

            return true;
        }
    }
}
