/*
 * Answers a page's phone-state request after storing the callback name. Tablets are notified as
 * granted without any permission check. Phones are notified only if READ_PHONE_STATE is already
 * held, and otherwise trigger the system request with code 14.
 */
package com.vivo.space.web;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.device.SystemInfoUtils;
import app.web.jsbridge.JsHandlerRegistry;

/**
 * 读取手机状态权限的 JS 回调。
 * 平板直接回调 getImei，手机检查权限后回调。
 */
final class ReadPhoneStatePermissionCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    ReadPhoneStatePermissionCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        // Stored before branching so every path sees the same name.
        WebFragment.setImeiJs(fragment, callbackName);

        if (SystemInfoUtils.isTabletDevice()) {
            WebFragment.notifyImeiGranted(fragment);
        } else {
            if (ContextCompat.checkSelfPermission(fragment.context,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                WebFragment.notifyImeiGranted(fragment);
            } else {
                fragment.requestPermissions(
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        14);
            }
        }
    }
}
