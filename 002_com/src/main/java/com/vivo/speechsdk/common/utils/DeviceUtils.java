package com.vivo.speechsdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torviria.core.utils.VSystemPropertiesUtils;

import java.util.Locale;

/** The device facts the speech SDK sends with its requests, and the overseas switch it was given. */
public final class DeviceUtils {
    private static volatile boolean sOverSea;

    private DeviceUtils() {
    }

    public static void setOverSea(boolean overSea) {
        sOverSea = overSea;
    }

    public static boolean isOversea() {
        return sOverSea;
    }

    /** Whether the phone is one of the maker's (its brand, or its market name property is set). */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER)
                || !TextUtils.isEmpty(VSystemPropertiesUtils.get("ro.vivo.market.name", ""));
    }

    /** The model, the maker's internet name when set, else the build's model. */
    public static String getModel() {
        String model = VSystemPropertiesUtils.get("ro.vivo.internet.name", "");
        return TextUtils.isEmpty(model) ? Build.MODEL : model;
    }

    /** The system (ROM) version, else the build's display id. */
    public static String getSystemVersion() {
        String version = VSystemPropertiesUtils.get("ro.vivo.product.version", "");
        return TextUtils.isEmpty(version) ? Build.DISPLAY : version;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The app's version name; "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The country of the SIM's network, else of the device locale, lower case ("cn", "hk"). */
    public static String getCountryCode(Context context) {
        String country = "";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getSimCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toLowerCase(Locale.ROOT);
    }
}
