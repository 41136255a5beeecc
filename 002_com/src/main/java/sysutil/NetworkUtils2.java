/*
 * Answers connectivity questions through ConnectivityManager. isNetworkAvailable and isConnected
 * both rest on getConnectionInfo, which returns the active network's type when its state is
 * CONNECTED and -1 otherwise. isWifi asks the active network's capabilities for the Wi-Fi
 * transport. Errors are logged and read as no connection or not Wi-Fi.
 */
package sysutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.upgrade2.ModelUpgradeLog;

public final class NetworkUtils2 {

    /**
     * 判断网络是否可用
     *
     * @param context 上下文参数
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null && isConnected(context)) {
            ModelUpgradeLog.debug("NetWorkHelperUtils", "Network true");
            return true;
        } else {
            ModelUpgradeLog.debug("NetWorkHelperUtils", "Network false");
            return false;
        }
    }

    public static boolean isConnected(Context context) {
        return getConnectionInfo(context) != -1;
    }

    private static int getConnectionInfo(Context context) {
        NetworkInfo info;
        if (context != null) {
            try {
                // The service is looked up by the name "connectivity", the value of
                // Context.CONNECTIVITY_SERVICE; on failure info stays null and -1 is returned.
                info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            } catch (Exception exception) {
                info = null;
                ModelUpgradeLog.debugWithException("NetWorkHelperUtils", "getConnectionInfo ", exception);
            }
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED && info != null) {
                // Mobile type is 0, a valid result, so isConnected compares against -1 rather than
                // testing for a positive value.
                return info.getType();
            }
        }
        return -1;
    }

    public static boolean isWifi(Context context) {
        boolean isWifi = false;
        if (context != null) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(
                            connManager.getActiveNetwork());
                    // With no capabilities for the active network, the answer stays false.
                    if (networkCapabilities != null) {
                        isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    }
                }
            } catch (Exception e) {
                ModelUpgradeLog.errorWithThrowable("NetWorkHelperUtils", "Exception:" + e, e);
            }
        }
        return isWifi;
    }

}
