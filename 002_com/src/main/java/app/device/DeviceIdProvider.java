package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import device.DeviceIdentity;

/**
 * The phone's identifiers: IMEI, the eMMC card id, the legacy serial id and the "u" id sent with
 * requests. Values are read once and cached until refresh. An identifier the system withholds
 * (no permission, newer Android) reads as "".
 */
public final class DeviceIdProvider implements DeviceIdentity {
    private static final String TAG = "DeviceIdProvider";
    private static final String EMMC_CID_PATH = "/sys/block/mmcblk0/device/cid";

    private static volatile String sImei;
    private static volatile String sEmmcId;
    private static volatile String sLegacyId;

    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = sImei;
        if (imei != null) {
            return imei;
        }
        imei = "";
        if (context != null) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    String value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
                    if (value != null) {
                        imei = value;
                    }
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "getImei error: " + e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(imei)) {
            sImei = imei;
        }
        return imei;
    }

    public static String getDeviceId(Context context) {
        return getImei(context);
    }

    public static String getIdentifier(Context context) {
        return getImei(context);
    }

    /**
     * The card id of the built-in eMMC storage, or "" where the file is missing or unreadable.
     */
    public static String getEmmcId() {
        String emmcId = sEmmcId;
        if (emmcId != null) {
            return emmcId;
        }
        emmcId = "";
        File file = new File(EMMC_CID_PATH);
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    emmcId = line.trim();
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "getEmmcId error: " + e.getMessage());
            }
        }
        sEmmcId = emmcId;
        return emmcId;
    }

    /**
     * The hardware serial, only readable below Android Q.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLegacyDeviceId() {
        String legacyId = sLegacyId;
        if (legacyId != null) {
            return legacyId;
        }
        legacyId = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                legacyId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (Exception e) {
                LogUtils.error(TAG, "getLegacyDeviceId error: " + e.getMessage());
                legacyId = Build.SERIAL;
            }
            if (legacyId == null || Build.UNKNOWN.equals(legacyId)) {
                legacyId = "";
            }
        }
        sLegacyId = legacyId;
        return legacyId;
    }

    /**
     * The "u" id: the legacy serial below Android Q, the per-install UUID from Q on.
     */
    public static String getUniqueId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String legacyId = getLegacyDeviceId();
            if (!TextUtils.isEmpty(legacyId)) {
                return legacyId;
            }
        }
        return SystemInfoUtils.getUuidIdentifier();
    }

    public static String getUid() {
        return getUniqueId();
    }

    /**
     * Drops the cached values, so the next read asks the system again.
     */
    public static void refresh() {
        sImei = null;
        sEmmcId = null;
        sLegacyId = null;
    }

    @Override
    public String getImei() {
        return getImei(this.context);
    }

    @Override
    public String getSn() {
        return getLegacyDeviceId();
    }

    @Override
    public String getVaid() {
        return SystemInfoUtils.getVaidIdentifier();
    }
}
