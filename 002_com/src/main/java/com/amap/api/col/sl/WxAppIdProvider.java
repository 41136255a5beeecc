package com.amap.api.col.sl;

import android.text.TextUtils;

import pay.wechat.WxCreditChannel;
import pay.wechat.WxPayChannel;

/**
 * The WeChat app id the app registers with the WeChat SDK (sharing, mini programs, the WeChat
 * callback activities). The code holds no fixed id: it is the app id the payment server hands
 * with WeChat pay parameters (the app's id on the WeChat platform), kept by the pay channels once
 * a WeChat payment has started; null before that.
 */
public final class WxAppIdProvider {
    private WxAppIdProvider() {
    }

    public static String getAppId() {
        String appId = WxPayChannel.getAppId();
        return TextUtils.isEmpty(appId) ? WxCreditChannel.Companion.getAppId() : appId;
    }
}
