/*
 * Answers two connectivity questions through ConnectivityManager: what kind of network is active,
 * and whether any network exists.
 */
package log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import app.util4.VivoLog;

public final class NetworkUtil2 {
    /**
     * Returns -1 for a null context, no active network or any error. Returns 0 when the active
     * type is 0, ConnectivityManager.TYPE_MOBILE, and 1 for every other type, such as Wi-Fi.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        } else {
            int type = -1;

            try {
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return -1;
                }

                type = networkInfo.getType();
            } catch (Exception e) {
                VivoLog.error("NetworkUtil", Log.getStackTraceString(e));
                return -1;
            }

            switch(type) {
                case 0:
                    return 0;
                default:
                    return 1;
            }
        }
    }

    /**
     * True when getAllNetworks lists at least one network, even if none is active. A null context
     * or any exception gives false.
     */
    public static boolean hasNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null && networks.length > 0) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
