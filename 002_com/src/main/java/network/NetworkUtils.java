/*
 * Reads the active network from the system connectivity service and reduces it to a type code, a
 * yes/no answer or a name. Every query goes through activeNetwork, which yields null for a null
 * context, a missing service or a failing call. getNetworkType then treats null or a
 * not-yet-connected network as TYPE_NONE, and each boolean helper is derived from it. The many
 * aliases only rename isConnected, isMobileConnected and isWifiConnected. Nothing is cached, so
 * each call asks the system afresh.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.space.lib.utils.LogUtils;

/**
 * The state of the active network. Network types: 0 none, 1 mobile, 2 Wi-Fi (or another
 * non-mobile network).
 */
public final class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 2;

    private static final String TAG = "NetworkUtils";

    /**
     * The instance holds no state; every method is static, so getInstance adds nothing beyond the
     * class itself.
     */
    private static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null means no network to every caller; a failing system query is logged here rather than
     * thrown, so callers never see an exception from it.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "getActiveNetworkInfo error", e);
            return null;
        }
    }

    /**
     * Any connected non-mobile network counts as TYPE_WIFI, while a network that exists but is
     * still connecting counts as TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_WIFI;
    }

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != TYPE_NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isConnected(context);
    }

    public static boolean isNetworkDisconnected(Context context) {
        return !isConnected(context);
    }

    public static boolean isDisconnected(Context context) {
        return !isConnected(context);
    }

    /**
     * True when there is no active network at all.
     */
    public static boolean isConnectNull(Context context) {
        // Unlike isConnected, this ignores whether the network is connected, so a network that is
        // still connecting makes both this and isConnected false.
        return activeNetwork(context) == null;
    }

    public static boolean isMobileConnected(Context context) {
        return getNetworkType(context) == TYPE_MOBILE;
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == TYPE_WIFI;
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    /**
     * Logs when there is no network; true when there is one.
     */
    public static boolean checkNetwork(Context context) {
        // Only the missing network is logged, so each failed check leaves one warning in the log.
        boolean connected = isConnected(context);
        if (!connected) {
            LogUtils.warn(TAG, "no network connected");
        }
        return connected;
    }

    /**
     * "wifi", the mobile generation ("2g" to "5g", else "mobile"), or null without a network.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "wifi";
        }
        // For example, subtype 13 gives "4g", 20 gives "5g", and an unlisted value such as 0 falls
        // through to "mobile".
        switch (info.getSubtype()) {
            case 1: case 2: case 4: case 7: case 11:
                return "2g";
            case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15:
                return "3g";
            case 13:
                return "4g";
            case 20:
                return "5g";
            default:
                return "mobile";
        }
    }
}
