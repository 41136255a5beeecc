/*
 * Receives the outcome of a permission request for the detail bottom sheet and logs it. It retries
 * the bar-code load on that sheet only when every requested permission was granted.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.lib.utils.LogUtils;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;

public final class BottomSheetResultCallback implements PermissionCallback {

    final BranotroDetailBottomSheetDialog detailFragment;

    BottomSheetResultCallback(BranotroDetailBottomSheetDialog detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onResult(PermissionResult result) {
        LogUtils.d("BranotroDetailBottomSheetDialog", "onResult result" + result);
        // A partial grant does nothing beyond the log line.
        if (result.isAllGranted()) {
            BranotroDetailBottomSheetDialog.onLoadBarCodeCallback(detailFragment);
        }
    }
}
