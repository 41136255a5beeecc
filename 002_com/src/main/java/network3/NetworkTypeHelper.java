/*
 * Static network helpers: a URL builder, a classifier for the active network, a Wi-Fi SSID reader,
 * and the method that refreshes the stored network snapshot. NetworkChangeMonitor calls
 * updateNetworkInfo on each connectivity broadcast. getNetworkType therefore reflects the last
 * broadcast rather than asking the system itself.
 */
package network3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public final class NetworkTypeHelper {
    /**
     * Written under the class lock. It is null before the first update or after an update with a
     * null context.
     */
    private static volatile NetworkInfo activeNetworkInfo;

    public static String buildUrl(String domain, String prefix) {
        if (!"http".equals(prefix) && !"https".equals(prefix) || TextUtils.isEmpty(domain)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("://");
        sb.append(domain);
        sb.append("/");
        return sb.toString();
    }

    /**
     * The context is only checked for null; the answer comes from the stored snapshot. A missing
     * or unavailable snapshot returns the initial value, and any exception returns UNKNOWN.
     */
    public static synchronized String getNetworkType(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        String networkType = "";
        try {
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (activeNetworkInfo.getType() == 1) {
                    networkType = "";
                } else if (activeNetworkInfo.getType() == 0) {
                    // Mobile networks are classified by their subtype
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = "";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = "";
                            break;
                        case 13:
                        case 18:
                            networkType = "";
                            break;
                        case 20:
                            networkType = "";
                            break;
                        default: {
                            // Subtypes without a case fall back to comparing the subtype name. A
                            // null name throws inside the try and gives UNKNOWN.
                            String subtypeName = activeNetworkInfo.getSubtypeName();
                            networkType = !subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("")
                                    && !subtypeName.equalsIgnoreCase("") ? "UNKNOWN" : "";
                            break;
                        }
                    }
                } else {
                    networkType = "";
                }
            }
            return networkType;
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getWifiSsid(Context context) {
        // Returns unknown-wifi when the permission is not granted (0 means granted), when there is
        // no WifiManager, when both getConnectionInfo attempts throw, or when the info is null.
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()) == 0) {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager == null) {
                return "unknown-wifi";
            }
            WifiInfo wifiInfo;
            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                try {
                    wifiInfo = wifiManager.getConnectionInfo();
                } catch (Exception retryError) {
                    return "unknown-wifi";
                }
            }
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID().trim();
                if (TextUtils.isEmpty(ssid)) {
                    ssid = "";
                } else {
                    // Example: a seven-character SSID of "home" wrapped in quotes has quotes at 0
                    // and 6, so a_2.a(1, 1, ssid) is applied. A bare name, a lone quote or two
                    // quotes alone fail a check and are returned unchanged.
                    int firstIndex = ssid.indexOf(34);
                    int lastIndex = ssid.lastIndexOf(34);
                    // SSID wrapped in double quotes
                    if (firstIndex == 0 && lastIndex == ssid.length() - 1 && ssid.length() >= 3) {
                        ssid = androidx.core.content.a_2.a(1, 1, ssid);
                    }
                }
                return ssid;
            }
        }
        return "unknown-wifi";
    }

    /**
     * A null context clears the snapshot. An exception here reaches dispatchChange, which swallows
     * it and skips every listener.
     */
    public static synchronized void updateNetworkInfo(Context context) {
        if (context != null) {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        } else {
            activeNetworkInfo = null;
        }
    }
}
