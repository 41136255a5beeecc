/*
 * Reads the Wi-Fi connection state for display and runs a check that switches the Wi-Fi radio on
 * and off. getWifiBean checks the main connection first, then an extra connection found by
 * reflection (getExtWifiConnectionInfo on WifiManager and the TYPE_EXTWIFI constant on
 * ConnectivityManager). It fills a WifiBean with a connected label, signal level and network name,
 * or with a not-connected label and an empty name. The static wlanTest2 uses the application
 * context from AppUtils and writes its source code and measured state into the given
 * DetectErrorEntity. It may switch Wi-Fi on and back off, blocking the calling thread for up to
 * about seven seconds.
 */
package com.vivo.space.fenlalin.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import app.detect.hardware.NetworkUtils2;
import app.util.AppUtils;

import com.vivo.space.fenlalin.data.WifiBean;
import com.vivo.space.alsavex.R;
import com.vivo.space.alsavex.data.DetectErrorEntity;
import com.vivo.space.lib.utils.LogUtils;

import org.joor.Reflect;

import org.joor.ReflectException;

public final class WLanUtil {

    /**
     * Resources are taken from the context at construction and supply every label and default
     * name.
     */
    private final Resources resources;
    private ContextWrapper context;
    public WLanUtil(ContextWrapper context) {
        this.context = context;
        resources = context.getResources();
    }
    
    /**
     * Example: "\"Home\"" gives Home, while "\"\"" has length 2 and so gets the default label.
     */
    private String parseWifiName(WifiInfo wifiInfo) {
        String name = wifiInfo.getSSID();
        LogUtils.debug("WLanUtil", "ssid=" + name);
        // Only an SSID surrounded by double quotes is used (without the quotes); otherwise the default name
        if (!TextUtils.isEmpty(name) && name.length() > 2 && name.charAt(0) == '"' && name.charAt(name.length() - 1) == '"') {
            return name.substring(1, name.length() - 1);
        }
        return resources.getString(R.string.space_hardware_new_auto_detect_wlan_content);
    }

    public WifiBean getWifiBean() {
        WifiBean wifiBean = new WifiBean();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfoMain = wifiManager.getConnectionInfo();
        // Stays null when the reflective call fails; isExtWifiConnected then reports not
        // connected.
        WifiInfo wifiInfoExt = null;
        try {
            Reflect wifiMgrRef = Reflect.on(wifiManager);
            wifiInfoExt = wifiMgrRef.call("getExtWifiConnectionInfo").get();
        } catch (ReflectException e) {
            LogUtils.errorWithThrowable("WLanUtil", "wifiInfoExt ex= ", e);
        }
        // Beyond the null check, this looks only at the system's TYPE_WIFI network state, not at
        // the contents of the WifiInfo.
        boolean connectedMain = isWifiConnected(wifiInfoMain);
        Resources res = resources;
        if (connectedMain) {
            wifiBean.setWlanConnect(res.getString(R.string.space_hardware_wifi_connect));
            int level;
            // From API 30 the instance method scales RSSI to the manager's own level range. Below
            // that, the static method with 4 levels returns 0 to 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                level = wifiManager.calculateSignalLevel(wifiInfoMain.getRssi());
                LogUtils.debug("WLanUtil", "wifiInfoMain WifiLevel: " + level);
            } else {
                level = WifiManager.calculateSignalLevel(wifiInfoMain.getRssi(), 4);
            }
            wifiBean.setWifiLevel(level);

            String loadIpMainName = parseWifiName(wifiInfoMain);
            LogUtils.debug("WLanUtil", "wifiInfoMain loadWifiName: " + " = = = " + loadIpMainName);
            wifiBean.setWlanName(loadIpMainName);
        } else if (isExtWifiConnected(wifiInfoExt)) {
            wifiBean.setWlanConnect(res.getString(R.string.space_hardware_wifi_connect));
            int level;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                level = wifiManager.calculateSignalLevel(wifiInfoExt.getRssi());
                LogUtils.debug("WLanUtil", "wifiInfoExt WifiLevel: " + level);
            } else {
                level = WifiManager.calculateSignalLevel(wifiInfoExt.getRssi(), 4);
            }
            wifiBean.setWifiLevel(level);

            String loadIpMainName = parseWifiName(wifiInfoExt);
            LogUtils.debug("WLanUtil", "wifiInfoExt loadWifiName: " + " = = = " + loadIpMainName);
            wifiBean.setWlanName(loadIpMainName);
        } else {
            // An empty name, not the default label, marks the disconnected case.
            wifiBean.setWlanConnect(res.getString(R.string.space_hardware_wifi_no_connect));
            wifiBean.setWlanName("");
        }
        return wifiBean;
    }

    private boolean isWifiConnected(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetworkInfo = connectivityManager.
                getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = false;
        if (mWifiNetworkInfo != null) {
            wifiConnected = mWifiNetworkInfo.isConnected();
        }
        return wifiConnected;
    }

    private boolean isExtWifiConnected(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return false;
        }
        boolean extWifiConnected = false;

        try {
            Reflect connectivityManagerHelper = Reflect.onClass("android.net.ConnectivityManager");
            // The constant is read by reflection; if it is absent, ReflectException is caught and
            // the method returns false.
            int extWifiType = connectivityManagerHelper.<Integer>get("TYPE_EXTWIFI");

            LogUtils.debug("WLanUtil", "extWifiType=" + extWifiType);
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo extWifiNetworkInfo = connectivityManager.
                    getNetworkInfo(extWifiType);
            if (extWifiNetworkInfo != null) {
                extWifiConnected = extWifiNetworkInfo.isConnected();
            }
        } catch (ReflectException e) {
            LogUtils.errorWithThrowable("WLanUtil", "isExtWifiConnected() ex=", e);
        }
        return extWifiConnected;
    }

    /**
     * Returns true at once when Wi-Fi is enabled or enabling. When it is disabled or disabling, it
     * switches Wi-Fi on, waits, reads the state, switches it off again, and returns true only if
     * the state it read was enabled or enabling. An unknown state returns false, and any exception
     * is logged and returns true.
     */
    public static boolean wlanTest2(DetectErrorEntity mode) {
        try {
            mode.mSource = "101";
            WifiManager mWifiManager = (WifiManager) AppUtils.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
            int wifi_state, wifi_state_update;

            if (mWifiManager != null) {
                wifi_state = mWifiManager.getWifiState();
            } else {
                // 0 equals WIFI_STATE_DISABLING, so a null manager goes down the switch-on path,
                // records -1 and returns false.
                wifi_state = 0;
            }
            LogUtils.debug("WLanUtil", "getWifiState is " + wifi_state);
            if (wifi_state == WifiManager.WIFI_STATE_ENABLED
                    || wifi_state == WifiManager.WIFI_STATE_ENABLING) {
                return true;
            } else if (wifi_state == WifiManager.WIFI_STATE_DISABLED ||
                    wifi_state == WifiManager.WIFI_STATE_DISABLING) {
                LogUtils.debug("WLanUtil", "wifiState == WifiManager.WIFI_STATE_DISABLED");
                // On API 34 and later, when the hotspot is on and the global dual-interface
                // setting is not 1, the test returns false without touching Wi-Fi. If the setting
                // is missing, getInt throws, the flag stays true and the test goes on.
                if (Build.VERSION.SDK_INT >= 34) {
                    // 当手机开启个人热点时，检测失败，不支持双传功能时，不用强制开启，因为开启wifi会关闭
                    if (NetworkUtils2.isWifiApOn()) {
                        Context applicationContext = AppUtils.getInstance().getContext();
                        boolean shareWlanEnable = true;
                        try {
                            if (Settings.Global.getInt(applicationContext.getContentResolver(),
                                    "vivo_wifi_dualinterface_support") != 1) {
                                shareWlanEnable = false;
                            }
                        } catch (Exception e) {
                            LogUtils.errorWithThrowable("NetworkUtils", "getShareWlanEnable error ", e);
                        }
                        LogUtils.debug("NetworkUtils", "getShareWlanEnable() result=" + shareWlanEnable);
                        if (!shareWlanEnable) {
                            LogUtils.debug("WLanUtil", "wlanTest not detect wifi");
                            return false;
                        }
                    }
                }
                if (mWifiManager != null) {
                    LogUtils.debug("WLanUtil", "wlanTest setWifiEnabled true");
                    mWifiManager.setWifiEnabled(true);
                }
                // Polls every 100 ms up to 50 times, which is about 5 s, and stops early once the
                // state is ENABLED.
                for (int i = 0; i < 50; i++) {
                    SystemClock.sleep(100);
                    LogUtils.debug("WLanUtil", "i is " + i);
                    if (mWifiManager != null && mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                        LogUtils.debug("WLanUtil", "wifi enabled i is " + i);
                        break;
                    }
                }

                if (mWifiManager != null) {
                    // The state is read before Wi-Fi is switched off again, so it shows whether
                    // switching on worked; turning it off restores the disabled state found at
                    // entry.
                    wifi_state_update = mWifiManager.getWifiState();
                    mWifiManager.setWifiEnabled(false);
                } else {
                    wifi_state_update = -1;
                }
                SystemClock.sleep(2000);
                LogUtils.debug("WLanUtil", "wifi_state_update is " + wifi_state_update);
            } else {
                LogUtils.debug("WLanUtil", "unknown state");
                wifi_state_update = -1;
            }
            // Holds the state read after switching on, or -1 when no read was made.
            mode.mMessage = String.valueOf(wifi_state_update);
            if ((wifi_state == WifiManager.WIFI_STATE_DISABLED ||
                    wifi_state == WifiManager.WIFI_STATE_DISABLING) &&
                    (wifi_state_update == WifiManager.WIFI_STATE_ENABLED ||
                            wifi_state_update == WifiManager.WIFI_STATE_ENABLING)) {
                return true;
            } else {
                LogUtils.debug("WLanUtil", " false");
                return false;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("WLanUtil", "wlanTest() ex=", e);
        }
        return true;
    }
}
