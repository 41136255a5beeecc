/*
 * Receives the answer to a snackbar blur request. Without blur support it reapplies the builder's
 * system-color styling through VThemeIconUtils; with blur support it makes the snackbar view's
 * background transparent.
 */
package com.torviria.widget.snackbar;

import android.graphics.Color;

import com.torviria.core.utils.VThemeIconUtils;

import app.blur.BooleanCallback;

final class SnackbarBlurCallback implements BooleanCallback {
    final VBaseSnackbarBuilder builder;


    SnackbarBlurCallback(VBaseSnackbarBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onResult(boolean blurEnabled) {
        if (!blurEnabled) {
            // 不支持模糊 拿原来的
            VThemeIconUtils.setSystemColorOS4(builder.context, true, builder);
        } else {
            // 支持模糊 背景色置为透明
            builder.snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
