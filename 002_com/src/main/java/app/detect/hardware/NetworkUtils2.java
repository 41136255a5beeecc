/*
 * Static helpers for the hardware checks. They read airplane mode and hotspot state through the
 * application context, and they test or switch mobile data for CommonDetector.checkSim. Hidden
 * platform methods (isWifiApEnabled, getMobileDataEnabled, setDataEnabled) are reached by
 * reflection, and their failures are logged and swallowed rather than thrown. checkMobileData
 * tests the current connection, or turns data on for one second to test it and then turns it off,
 * writing failure codes into the DetectErrorEntity.
 */
package app.detect.hardware;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.fragment.app.x_2;

import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.util.AppUtils;

import java.lang.reflect.Method;

public final class NetworkUtils2 {
    /**
     * Reads Settings.System airplane_mode_on, using 0 when the setting is absent; only a value of
     * exactly 1 counts as on.
     */
    public static boolean isAirplaneModeOn() {
        AppUtils.getInstance();
        int airplaneMode = Settings.System.getInt(BaseApplication.getInstance().getApplicationContext().getContentResolver(), "airplane_mode_on", 0);
        androidx.constraintlayout.widget.b_2.b(airplaneMode, "getAirplaneMode() isAirplaneMode=", "NetworkUtils");
        return airplaneMode == 1;
    }

    /**
     * Any failure, including a missing method or a null WifiManager, is logged and reported as
     * false, meaning the hotspot is off.
     */
    public static boolean isWifiApOn() {

        AppUtils.getInstance();
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean result = false;
        try {

            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            result = (boolean) method.invoke(wifiManager);

        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetworkUtils", "getWifiApEnable error ", e);
        }
        x_2.c("getWifiApEnable() result=", "NetworkUtils", result);
        return result;
    }

    /**
     * If the reflective getMobileDataEnabled call fails, data is treated as on, so the current
     * connection is checked without the temporary on/off toggle below.
     */
    public static boolean checkMobileData(HardwareBaseActivity context, DetectErrorEntity errorEntity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class signal = connectivityManager.getClass();
        boolean isOpen = false;
        try {

            Method method = signal.getMethod("getMobileDataEnabled");
            isOpen = (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetworkUtils", "ex=", e);
            isOpen = true;
        }


        // When data is already on, the connection is tested as it is, with no toggle.
        if (isOpen) {
            // 检测当前网络是否正常连接
            return hasNetworkConnection(context, errorEntity);
        } else {
            // 打开网络
            setMobileDataEnabled(context, true);

            // Waits 1000 ms after switching data on before testing. Data is switched off again
            // whatever the test returns, which restores the off state found at entry.
            SystemClock.sleep(1000);
            isOpen = hasNetworkConnection(context, errorEntity);
            LogUtils.debug("NetworkUtils", "isOpen is " + isOpen);

            setMobileDataEnabled(context, false);

            return isOpen;
        }

    }

    /**
     * Returns true at the first network that is CONNECTED. mSource
     * codes: 003 for no manager, 005 for a null list, 004 for none usable, including an empty
     * array.
     */
    private static boolean hasNetworkConnection(HardwareBaseActivity context, DetectErrorEntity errorEntity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            errorEntity.mSource = "003";
            return false;
        }
        // All network types are scanned, so a connected Wi-Fi network also makes this return true.
        // For example, [DISCONNECTED, CONNECTED] returns true at index 1 and leaves mSource
        // unchanged.
        NetworkInfo[] net_info = connectivityManager.getAllNetworkInfo();
        if (net_info != null) {
            int i;
            for (i = 0; i < net_info.length; i++) {
                if (net_info[i].getState() != NetworkInfo.State.CONNECTED) {
                    continue;
                }
                LogUtils.debug("NetworkUtils", "net_info[i].getState() is " + net_info[i].getState());
                return true;
            }
        } else {
            errorEntity.mSource = "005";
            return false;
        }

        errorEntity.mSource = "004";
        return false;
    }

    /**
     * Calls the hidden setDataEnabled(boolean) declared on the TelephonyManager's runtime class.
     * Errors, including a missing method or a null manager, are logged and swallowed, so the
     * caller cannot tell whether the switch took effect.
     */
    public static void setMobileDataEnabled(HardwareBaseActivity context, boolean enabled) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method method = telephonyManager.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            if (null != method) {
                method.invoke(telephonyManager, enabled);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetworkUtils", "ex=", e);
        }
    }
}
