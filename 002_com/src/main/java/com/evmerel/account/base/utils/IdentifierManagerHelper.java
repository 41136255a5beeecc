/*
 * Wraps device identifier lookups so callers always get a String or boolean and never an
 * exception. The IdentifierManager calls catch any Throwable, log it, and fall back to false or an
 * empty string. getImei reads from DeviceIdProvider and passes the result through checkImei, so
 * what it returns depends on the API level.
 */
package com.evmerel.account.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceIdProvider;
import com.vivo.space.lib.utils.LogUtils;

import com.vivo.identifier.IdentifierManager;

public class IdentifierManagerHelper {

    private static final String TAG = "IdentifierManagerHelper";
    private static final int VERSION_CODES_ANDROID_Q = 29;

    public static boolean isSupported(Context context) {
        try {
            // Below API 29 the library is never asked, and the method returns false.
            if (Build.VERSION.SDK_INT >= VERSION_CODES_ANDROID_Q) {
                return IdentifierManager.isSupported(context.getApplicationContext());
            }
        } catch (Throwable e) {
            LogUtils.error(TAG, "", e);
        }
        return false;
    }


    public static String getVAID(Context context) {
        try {
            String vaid = IdentifierManager.getVAID(context.getApplicationContext());
            // A null result becomes an empty string so callers need no null check. getAAID and
            // getOAID follow the same rule.
            return vaid != null ? vaid : "";
        } catch (Throwable e) {
            LogUtils.error(TAG, "", e);
        }
        return "";
    }


    public static String getAAID(Context context) {
        try {
            String aaid = IdentifierManager.getAAID(context.getApplicationContext());
            return aaid != null ? aaid : "";
        } catch (Throwable e) {
            LogUtils.error(TAG, "", e);
        }
        return "";
    }


    public static String getOAID(Context context) {
        try {
            String oaid = IdentifierManager.getOAID(context.getApplicationContext());
            return oaid != null ? oaid : "";
        } catch (Throwable e) {
            LogUtils.error(TAG, "", e);
        }
        return "";
    }

    public static String getImei(Context context) {
        String tmpImei = "";
        try {
            tmpImei = DeviceIdProvider.getImei(context);
        } catch (Exception e) {
            LogUtils.error("ImeiUtis", "", e);
            // A failing lookup falls back to the fixed fifteen-digit value, which checkImei then
            // turns into an empty string on API 29 and above.
            tmpImei = "123456789012345";
        }
        return checkImei(tmpImei);
    }

    /**
     * On API 29 and above, a null, empty or fixed-value input gives "". Below 29, a null or empty
     * input gives the fixed value and anything else passes through, so callers below 29 never get
     * an empty string.
     */
    private static String checkImei(String imei) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES_ANDROID_Q) {
            return TextUtils.isEmpty(imei) || "123456789012345".equals(imei) ? "" : imei;
        } else {
            return TextUtils.isEmpty(imei) ? "123456789012345" : imei;
        }
    }

}
