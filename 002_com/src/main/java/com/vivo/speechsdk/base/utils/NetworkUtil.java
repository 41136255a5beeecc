/*
 * Keeps a process-wide record of connectivity, fed by a ConnectivityManager.NetworkCallback, and
 * forwards status codes to registered listeners. init must run before any listener call or
 * callback event, because it creates the listener list. destroy clears that list and the init
 * flag, so init can run again. The callback writes two volatile flags that other threads read:
 * onAvailable and onLost set and clear the connected flag, and validated capability changes decide
 * the Wi-Fi flag. Listener notification runs on whichever thread delivers the callback.
 */
package com.vivo.speechsdk.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private Context mContext;

    /**
     * Status codes passed to INetworkChangeListener.onChange for the available, losing and lost
     * events.
     */
    public static final int NETWORK_STATUS_AVAILABLE = 100;
    public static final int NETWORK_STATUS_LOSING = 101;
    public static final int NETWORK_STATUS_LOST = 102;

    // wifi的网络状态
    private volatile boolean mWifiConnect = false;
    // 联网的网络状态
    private volatile boolean mNetWorkConnect = false;

    /**
     * Stops init from running twice; destroy resets it.
     */
    private volatile boolean isInit = false;

    private static volatile NetworkUtil sInstance;
    private ConnectivityManager.NetworkCallback mNetworkCallback
            = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            mNetWorkConnect = true;
            notifyNetworkChanged(NETWORK_STATUS_AVAILABLE);
            LogUtil.w(TAG, " network onAvailable | " + network.toString());
        }

        // Only validated networks update the Wi-Fi flag. A validated Wi-Fi transport sets it, any
        // other validated transport clears it, and unvalidated changes leave it untouched.
        // Listeners are not notified here.
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    mWifiConnect = true;
                    LogUtil.i(TAG, " wifi connected ");
                } else {
                    mWifiConnect = false;
                    LogUtil.i(TAG, " mobile connected ");

                }
            }
        }

        // Reports a pending loss to listeners without clearing either flag; only onLost clears
        // them.
        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            notifyNetworkChanged(NETWORK_STATUS_LOSING);
            LogUtil.w(TAG, " network onLosing | " + network.toString());
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            mWifiConnect = false;
            mNetWorkConnect = false;
            notifyNetworkChanged(NETWORK_STATUS_LOST);
            LogUtil.w(TAG, " network onLost | " + network.toString());
        }
    };

    private NetworkRequest mNetworkRequest;

    private NetworkUtil() {
    }

    /**
     * Double-checked locking on the volatile sInstance creates one instance even when several
     * threads make the first call at once.
     */
    public static NetworkUtil getInstance() {
        if (sInstance == null) {
            synchronized (NetworkUtil.class) {
                if (sInstance == null) {
                    sInstance = new NetworkUtil();
                }
            }
        }
        return sInstance;
    }

    private List<INetworkChangeListener> mListeners;

    /**
     * Calls listeners in registration order on the caller's thread, so a listener registered twice
     * is called twice.
     */
    private void notifyNetworkChanged(int networkStatus) {
        for (INetworkChangeListener listener : mListeners) {
            listener.onChange(networkStatus);
        }
    }

    public void destroy() {
        this.isInit = false;
        unregisterReceiver();
        mListeners.clear();
    }

    /**
     * A null context or a repeat call is ignored, so the first context stays in place until
     * destroy resets isInit.
     */
    public void init(Context context) {
        if (context == null){
            return;
        }
        if (this.isInit) {
            return;
        }
        this.mContext = context;
        mNetworkRequest = new NetworkRequest.Builder().build();
        mListeners = new ArrayList<>();
        this.isInit = true;
    }

    public boolean isNetWorkAvailable() {
        LogUtil.d(TAG, "NetWorkConnect | " + mNetWorkConnect);
        return true;
    }

    /**
     * 判断是否Wifi数据网络已连接
     *
     * @return 是Wifi都连接，true；否则false。
     */
    public boolean isWifiConnected() {
        // The flag is volatile, so this read sees the latest value the callback wrote on another
        // thread.
        return mWifiConnect;
    }

    /**
     * Duplicates are not filtered, and removeListener drops only one occurrence per call.
     */
    public void registerListener(INetworkChangeListener netMonitorListener) {
        if (netMonitorListener != null) {
            mListeners.add(netMonitorListener);
        }
    }

    public void removeListener(INetworkChangeListener netMonitorListener) {
        if (netMonitorListener != null) {
            mListeners.remove(netMonitorListener);
        }
    }

    @SuppressLint("MissingPermission")
    public void registerReceiver() {
    }

    @SuppressLint("MissingPermission")
    public void unregisterReceiver() {
    }

    public interface INetworkChangeListener {
        void onChange(int networkStatus);
    }
}
