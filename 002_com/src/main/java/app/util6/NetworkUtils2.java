/*
 * Reports connectivity through the platform ConnectivityManager: a coded network type for a given
 * context, and whether any network, or Wi-Fi in particular, is connected for the application
 * context. Failures inside each try block are caught and reported as no network: 0 from
 * getNetworkType, false from the two checks.
 */
package app.util6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import appcontext.AppContextHolder;

public final class NetworkUtils2 {
    public static final int NETWORK_TYPE_NONE;

    static {
        NETWORK_TYPE_NONE = 0;
        // The domain list and the escape map are built but never used.
        new ArrayList(Arrays.asList(new String[]{".brand.example", ".brand-cn.example", ".partner.example"}));
        HashMap replaceChars = new HashMap();
        replaceChars.put('|', "%7C");
        replaceChars.put('>', "%3E");
        replaceChars.put('<', "%3C");
        replaceChars.put('%', "%25");
        replaceChars.put('{', "%7B");
        replaceChars.put('}', "%7D");
        replaceChars.put('^', "%5E");
        replaceChars.put('`', "%60");
        replaceChars.put(' ', "%20");
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;
        boolean connected = true;
        // result stays 0, the same as NETWORK_TYPE_NONE, in these cases: no manager, no active
        // network, a state other than CONNECTED, a type not listed below, or an exception.
        int result = 0;
        try {
            connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            if(connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo != null) {
                    if(networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                        connected = false;
                    }

                    if(connected) {
                        // Maps ConnectivityManager type constants to this class's codes: Wi-Fi (1)
                        // gives 2, mobile (0) gives 1, Bluetooth (7) gives 3, Ethernet (9) gives
                        // 4, and mobile DUN (4) gives 5. For example, a phone on Wi-Fi returns 2.
                        int type = networkInfo.getType();
                        if(type == 1) {
                            return 2;
                        }

                        if(type == 0) {
                            return 1;
                        }

                        if(type == 7) {
                            return 3;
                        }

                        if(type == 9) {
                            return 4;
                        }

                        if(type == 4) {
                            return 5;
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            LiveSdkLog.logException(e);
        }

        // Unlike getNetworkType, any network type counts here. If getActiveNetworkInfo throws,
        // networkInfo stays null and the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        try {
            Context context = AppContextHolder.getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // All three conditions must hold: an active network, state CONNECTED, and type 1
            // (Wi-Fi). For example, a connected mobile network returns false.
            if (activeNetworkInfo == null || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED || activeNetworkInfo.getType() != 1) {
                context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
                return false;
            }
        } catch (Exception e) {
            LiveSdkLog.logException(e);
            return false;
        }
        // Reached only when the active network is a connected Wi-Fi network.
        return true;
    }
}
