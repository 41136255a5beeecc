package com.vivo.space.network;

import android.content.Context;

import java.util.HashMap;

import app.obveto.NetRequestUtils;

/**
 * Request addresses and the network state for the older screens: the common query parameters and
 * URL building are NetRequestUtils', the state is network.NetworkUtils'.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * url with params appended as its query.
     */
    public static String buildUrl(String url, HashMap params) {
        return NetRequestUtils.buildUrlWithParams(url, params);
    }

    /**
     * The parameters every request carries (device, app and account).
     */
    public static HashMap<String, String> getCommonParams(Context context) {
        return NetRequestUtils.getCommonParams(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return network.NetworkUtils.isNetworkUnavailable(context);
    }

    public static boolean isNoNetwork(Context context) {
        return isNetworkUnavailable(context);
    }

    /**
     * 0 without a network, 1 on mobile data, 2 on Wi-Fi.
     */
    public static int getNetworkState(Context context) {
        return network.NetworkUtils.getNetworkType(context);
    }

    public static String getNetworkTypeName(Context context) {
        return network.NetworkUtils.getNetworkTypeName(context);
    }
}
