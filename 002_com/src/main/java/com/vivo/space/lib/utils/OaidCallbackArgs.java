/*
 * AdidHelper.initOaid stores one on OaidListener before asking for the OAID; both fields are final
 * and package-private.
 */
package com.vivo.space.lib.utils;

/**
 * 保存 OAID 回调所需的 AdidHelper 和参数
 */
public final class OaidCallbackArgs {
    final AdidHelper adHelper;
    final String payload;

    OaidCallbackArgs(AdidHelper adHelper, String payload) {
        this.adHelper = adHelper;
        this.payload = payload;
    }
}
