/*
 * Reads the system zen mode through reflection on NotificationManager.getZenMode. It first looks
 * the method up as public, then as a declared method made accessible. Any failure is logged and
 * leaves the mode at 0, so a mode that cannot be read counts as a passed check.
 */
package com.vivo.space.fenlalin.callcheck;

import android.app.NotificationManager;
import android.content.Context;

import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * 勿扰检测，返回值为true的情况时，表示勿扰状态是关闭的
 *
 */
public final class ZenModeChecker implements Checkable2 {
    @Override
    public boolean check() {
        // Starting at 0 means a failed lookup or invoke still ends in a pass.
        int zenModeValue = 0;
        try {
            NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // 模式值（0 表示非免打扰模式）
            Method method;
            try {
                method = NotificationManager.class.getMethod("getZenMode");
            } catch (NoSuchMethodException e) {
                //尝试获取私有方法
                try {
                    Method tmpMethod = NotificationManager.class.getDeclaredMethod("getZenMode");
                    tmpMethod.setAccessible(true);
                    method = tmpMethod;
                } catch (NoSuchMethodException ex) {
                    //未获取成功，放弃
                    method = null;
                }
            }
            // If both lookups failed, method is null here, so this throws and the catch below
            // keeps zenModeValue at 0.
            Object obj = method.invoke(notificationManager);
            zenModeValue = (Integer) obj;
        } catch (Exception e) {
            LogUtils.e("ZenModeChecker", "getZenMode error ", e);
        }
        LogUtils.d("ZenModeChecker", "check result " + zenModeValue);
        // Any nonzero mode, for example 1, returns false.
        return zenModeValue == 0;
    }
}
