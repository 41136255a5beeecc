/*
 * Sends errors of type c_2 to one static ErrorCallback, or prints their stack trace when none is
 * set. Turns a six-digit hex colour into an eight-digit one with a fixed alpha. Hands pay requests
 * to PayManager once the Activity and the params map have been checked.
 */
package com.vivo.space.utils;

import android.app.Activity;
import android.text.TextUtils;

import cashier.PayCallback;
import app.logging.PayManager;
import com.tencent.cloud.huiyansdkface.b.h.c_2;
import com.vivo.space.forum.share.helper.ShareParams;
import com.vivo.space.lib.utils.LogUtils;
import errors.ErrorCallback;

public final class CashierPayLauncher {

    /**
     * Shared by every caller in the process; each setErrorCallback call replaces it, and setting
     * null brings back the stack-trace fallback.
     */
    private static ErrorCallback errorCallback;
    public static void dispatchError(c_2 e) {
        if (errorCallback != null) {
            errorCallback.onError(e);
            return;
        }
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    /**
     * 将6位颜色值转换为8位（透明度为80%）的颜色值
     *
     * @param colorHex 原始颜色值
     * @return 处理后的颜色值
     */
    public static String toAlphaHexColor(String colorHex) {
        // Example: "#1a2b3c" and "1a2b3c" both give "#CC1A2B3C"; null, empty, or any length other
        // than six after the optional '#' gives "#FFFFFF".
        if (TextUtils.isEmpty(colorHex)) {
            return "#FFFFFF";
        }
        String color = colorHex.startsWith("#") ? colorHex.substring(1) : colorHex;
        if (color.length() == 6) {
            //透明度为80%
            String alpha = "CC".toUpperCase();
            return "#" + alpha + color.toUpperCase();
        }
        return "#FFFFFF";
    }

    public static void startPay(Activity activity, ShareParams params, PayCallback callback) {
        // When either check fails the callback is never called, so the caller only gets a log
        // line.
        if (activity == null) {
            LogUtils.error("CashierPayLauncher", "pay check err, Activity must not be null.");
            return;
        } else if (params.getMap() == null) {
            LogUtils.error("CashierPayLauncher", "pay check err, CashierPaySettings's BasicInfoMap must not be null.");
            return;
        }
        LogUtils.debug("CashierPayLauncher", "CashierPayLauncher pay start.");
        PayManager.getInstance().pay(activity, params, callback);
    }
}
