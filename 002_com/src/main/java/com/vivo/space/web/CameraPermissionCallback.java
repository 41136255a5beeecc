/*
 * Answers a page's camera-permission query. If CAMERA is already granted, the fragment is notified
 * with true right away; otherwise the system permission request is started with request code 703.
 */
package com.vivo.space.web;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.web.jsbridge.JsHandlerRegistry;

/**
 * 相机权限 JS 回调。
 * 已有权限直接通知，无权限则请求系统权限。
 */
final class CameraPermissionCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    CameraPermissionCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        String callbackName = (String) value;
        // Stored before branching so the name is in place whichever path answers.
        WebFragment.setCameraJs(fragment, callbackName);
        int hasCameraPermission = ContextCompat.checkSelfPermission(fragment.context,
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            fragment.notifyCameraPermission(true);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    703);
        }
    }
}
