/*
 * Runnable that shows one toast and replaces any earlier one held in the shared
 * ToastUtils.currentToast. When the keyguard restricts input, it reaches into the toast's internal
 * mTN and mParams fields by reflection to add a window flag before showing, and it still shows the
 * toast if that reflection fails.
 */
package com.vivo.live.baselibrary.livebase.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

import appcontext.AppContextHolder;
import app.util6.LiveSdkLog;

final class ToastTask implements Runnable {
    final String message;

    final int duration;

    ToastTask(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Reading this non-constant static forces MainHandlerUtil's class initialisation, which
        // runs its static block.
        int defaultValue = MainHandlerUtil.defaultValue;
        // Null or empty messages show nothing and leave any current toast as it is.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (ToastUtils.currentToast != null) {
            // The previously shown toast is cancelled before the shared field is overwritten with
            // the new one.
            ToastUtils.currentToast.cancel();
        }
        Context context = AppContextHolder.getContext();
        ToastUtils.currentToast = Toast.makeText(context, message, duration);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (keyguardManager != null ? keyguardManager.inKeyguardRestrictedInputMode() : false) {
            // 锁屏状态下通过反射让 Toast 也能显示
            try {
                Toast toast = ToastUtils.currentToast;
                Object params = null;
                Object tn;
                Field tnField = toast.getClass().getDeclaredField("mTN");
                if (tnField != null) {
                    tnField.setAccessible(true);
                    tn = tnField.get(toast);
                } else {
                    tn = null;
                }
                if (tn != null) {
                    Field paramsField = tn.getClass().getDeclaredField("mParams");
                    if (paramsField != null) {
                        paramsField.setAccessible(true);
                        params = paramsField.get(tn);
                    }
                    if (params != null && (params instanceof WindowManager.LayoutParams)) {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) params;
                        // The OR adds the flag 524288 while keeping the existing window flags.
                        layoutParams.flags = 524288 | layoutParams.flags;
                    }
                }
            } catch (Exception e) {
                LiveSdkLog.logException(e);
            } finally {
                // Placed in finally, so the toast is shown whether or not the reflection
                // succeeded.
                ToastUtils.currentToast.setText(message);
                ToastUtils.currentToast.show();
            }
        } else {
            ToastUtils.currentToast.setText(message);
            ToastUtils.currentToast.show();
        }
    }
}
