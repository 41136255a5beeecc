/*
 * Loads and saves the heartbeat record that belongs to the current network. getCurIdentity derives
 * a key from the connected Wi-Fi BSSID or from the SIM's MCC/MNC value. loadDeviceRecord uses that
 * key to read stored JSON from CalbeLioSharedPreferences. saveDeviceRecord stamps the record's
 * modifyTime and writes it under the record's own identity, and that timestamp is what the store
 * uses to pick a record to evict.
 */
package calbelio.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.im2.IMConfig;
import app.im2.IMManager;

import com.vivo.space.lib.utils.LogUtils;

import log.NetworkUtil2;
import log.SimUtil;

import net.selrilin.HeartbeatInfo;

public final class DeviceRecordStorage {

    /**
     * There are three outcomes. With no identity, the result is a fresh HeartbeatInfo built with
     * "other". With an identity but no stored value, it is a fresh record under that identity.
     * Otherwise it is parsed from the stored JSON.
     */
    public static HeartbeatInfo loadDeviceRecord() {
        String result = getCurIdentity();

        LogUtils.debug("HBStorageImpl", "id = " + result);
        if (TextUtils.isEmpty(result)) {
            return new HeartbeatInfo("other");
        }
        CalbeLioSharedPreferences sp = CalbeLioSharedPreferences.getInstance();
        String value = "";
        try {
            // A null context leaves value empty, which leads to a fresh record below.
            if (sp.context != null) {
                value = sp.getPreferences().getString(result, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HeartbeatInfo info = null;
        if (TextUtils.isEmpty(value)) {
            LogUtils.debug("HBStorageImpl", "读取到的json数据为空");
            info = new HeartbeatInfo(result);
        } else {
            LogUtils.debug("HBStorageImpl", "读取到的json数据：" + value);
            info = HeartbeatInfo.parse(value);
        }

        return info;
    }


    /**
     * Returns null when no identity can be read, and loadDeviceRecord turns that into the "other"
     * record.
     */
    private static String getCurIdentity() {
        Context context = SimUtil.appContext;
        int netType = NetworkUtil2.getNetworkType(context);
        String result = null;
        // Network type 1 is handled by reading the Wi-Fi connection and type 0 by reading the SIM.
        // Any other type yields null.
        if (1 == netType) {
            // 当前连接的 wifi 的 BSSID
            SimUtil.CarrierInfo info = null;
            if (context != null) {
                try {
                    IMConfig config = IMManager.INSTANCE.getImContext().config;
                    // A null config still allows the read; only a config that sets
                    // allowReadWifiInfo to false skips it, leaving info null.
                    if (config != null && !config.allowReadWifiInfo) {
                        LogUtils.debug("NetInfoUtil", "im config not allow read wifiInfo!");
                    } else {
                        LogUtils.debug("NetInfoUtil", "allow read wifiInfo");
                        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                        WifiInfo connectionInfo;
                        if (wifiManager != null && (connectionInfo = wifiManager.getConnectionInfo()) != null) {
                            // CarrierInfo serves here only as a holder, with the BSSID kept in
                            // carrierName.
                            info = new SimUtil.CarrierInfo();
                            info.carrierName = connectionInfo.getBSSID();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("NetInfoUtil", "getCurWifiInfo error:" + e);
                    info = null;
                }
            }
            if (info != null && !TextUtils.isEmpty(info.carrierName)) {
                String bssid = info.carrierName;
                LogUtils.error("NetInfoUtil", "bssid = " + bssid);
                boolean hasPermission = true;
                // From API level 27, the BSSID is used only if every permission in
                // SimUtil.requiredPermissions is granted. The first denied permission ends the
                // loop and the identity stays null. A null app context counts as not granted.
                if (Build.VERSION.SDK_INT >= 27) {
                    String[] permissions = SimUtil.requiredPermissions;
                    Context appContext = SimUtil.appContext;
                    if (appContext == null) {
                        hasPermission = false;
                    } else {
                        PackageManager packageManager = appContext.getPackageManager();
                        String packageName = appContext.getPackageName();
                        for (String permission : permissions) {
                            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(permission, packageName)) {
                                LogUtils.debug("NetInfoUtil", permission + "权限被拒绝");
                                hasPermission = false;
                                break;
                            }
                        }
                    }
                }
                if (hasPermission) {
                    result = bssid;
                }
            }
        } else if (NetworkUtil2.getNetworkType(context) == 0) {
            SimUtil.SimInfo simInfo = null;
            if (context != null) {
                try {
                    int simId = SimUtil.getMccMnc();
                    // A zero MCC/MNC value leaves simInfo null, so the result stays null. Any
                    // other value becomes the identity as its decimal string.
                    if (simId != 0) {
                        simInfo = new SimUtil.SimInfo();
                        simInfo.operator = String.valueOf(simId);
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager != null) {
                            if (telephonyManager.getSimOperatorName().length() <= 100) {
                                telephonyManager.getSimOperatorName();
                            } else {
                                telephonyManager.getSimOperatorName().substring(0, 100);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    simInfo = null;
                }
            }
            if (simInfo != null && !TextUtils.isEmpty(simInfo.operator)) {
                result = simInfo.operator;
            }
        }

        return result;
    }

    public static void saveDeviceRecord(HeartbeatInfo info) {
        if (null != info) {
            // Stamping the current time here lets findOldestKey evict the least recently saved
            // record.
            info.modifyTime = System.currentTimeMillis();

            CalbeLioSharedPreferences sp = CalbeLioSharedPreferences.getInstance();
            try {
                SharedPreferences preferences = sp.getPreferences();
                String identity = info.identity;
                // An existing key is overwritten in place, so the count does not grow and no
                // eviction is needed. A new key, or null preferences, goes through putEntry, which
                // may evict the oldest record first.
                if (preferences != null && preferences.contains(identity)) {
                    sp.putString(identity, info.toJson());
                    if (null != sp.keys) {
                        sp.keys.add(identity);
                    }
                } else {
                    sp.putEntry(identity, info.toJson());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
