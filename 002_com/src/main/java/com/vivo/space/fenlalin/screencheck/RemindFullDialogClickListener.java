/*
 * Click listener for the acknowledge button of the touch-screen full-screen reminder dialog; it
 * only writes a debug log and leaves the check and its countdown untouched.
 */
package com.vivo.space.fenlalin.screencheck;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 全屏提示弹窗的确认按钮监听
 */
final class RemindFullDialogClickListener implements DialogInterface.OnClickListener {
    private static final String TAG = "TouchScreenFragment";

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.debug(TAG, "showRemindFullDialog do nothing");
    }
}
