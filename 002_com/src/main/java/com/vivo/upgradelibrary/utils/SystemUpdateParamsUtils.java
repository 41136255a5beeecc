package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torviria.core.utils.VSystemPropertiesUtils;

import java.util.Locale;

/** The device facts a system-update query sends. */
public final class SystemUpdateParamsUtils {

    private SystemUpdateParamsUtils() {
    }

    /** The screen density in dpi, as text. */
    public static String getScreenDensityString(Context context) {
        return Integer.toString(context.getResources().getDisplayMetrics().densityDpi);
    }

    /** The screen size in pixels, "width*height". */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The product (project) name, else the build's product. */
    public static String getProName() {
        String name = VSystemPropertiesUtils.get("ro.vivo.product.model", "");
        return TextUtils.isEmpty(name) ? Build.PRODUCT : name;
    }

    /** The system version, else the build's display id. */
    public static String getSysVersion() {
        String version = VSystemPropertiesUtils.get("ro.vivo.product.version", "");
        return TextUtils.isEmpty(version) ? Build.DISPLAY : version;
    }

    /** The baseband (radio) version; empty when unknown. */
    public static String getRadioType() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    /** The device language, e.g. "zh_CN". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    public static int getSettingInt(Context context, String key, int defaultValue) {
        return Device.getSettingsInt(context, key, defaultValue);
    }
}
