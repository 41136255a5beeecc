package com.vivo.playengine.engine.util;

import android.text.TextUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.PlayContext;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens connections ahead to the hosts a play context is about to fetch from. The proxy's HTTP
 * client tells it the hosts it holds connections to (updatePreConnections, through the
 * ClaritySettingInsetsListener it registers); a host added with none is connected at once.
 */
public class PreConnectionManger {
    private static final String TAG = "PreConnectionManger";

    private final PlayContext mContext;
    private final Set<String> mConnectedHosts = ConcurrentHashMap.newKeySet();
    private final Set<String> mRequestedHosts = ConcurrentHashMap.newKeySet();

    public PreConnectionManger(PlayContext context) {
        mContext = context;
        context.getVideoProxyCacheManager().addConnectionListener(new ClaritySettingInsetsListener(this));
    }

    /** The client's current connections: the map's keys are the hosts. */
    public static void updatePreConnections(PreConnectionManger manager, Map map) {
        if (manager == null) {
            return;
        }
        manager.mConnectedHosts.clear();
        if (map != null) {
            for (Object host : map.keySet()) {
                if (host != null) {
                    manager.mConnectedHosts.add(String.valueOf(host));
                }
            }
        }
        // a host whose connection closed may be connected again
        manager.mRequestedHosts.retainAll(manager.mConnectedHosts);
    }

    /** Connects to scheme://host unless a connection to it is open or asked for already. */
    public void addHost(String scheme, String host) {
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return;
        }
        if (mConnectedHosts.contains(host) || !mRequestedHosts.add(host)) {
            return;
        }
        try {
            mContext.getVideoProxyCacheManager().preconnect(scheme + "://" + host, mContext.getModule());
        } catch (Exception e) {
            mRequestedHosts.remove(host);
            BBKLog.w(TAG, "preconnect failed: " + host, e);
        }
    }
}
