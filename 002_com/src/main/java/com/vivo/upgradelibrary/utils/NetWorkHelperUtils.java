package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network state the upgrade library sends with its requests and checks before reporting. */
public final class NetWorkHelperUtils {

    private NetWorkHelperUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkOK(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Null unless connected; Wi-Fi gives its type name, mobile "<extra info>_<subtype>" (as
     * app.obveto.NetConnectUtil names it), other types their type name.
     */
    public static String getConnectionTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getExtraInfo() + "_" + info.getSubtypeName();
        }
        return info.getTypeName();
    }
}
