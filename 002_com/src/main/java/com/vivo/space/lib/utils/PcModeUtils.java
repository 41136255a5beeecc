/*
 * Tells whether the device supports a PC desktop mode, and whether a given context's display is in
 * it, by reflecting into platform classes. isDeskModeDisplay first asks isPcDeskModeSupported,
 * whose answer is kept in a static field. Reflection errors are logged, and isDeskModeDisplay then
 * returns false.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.os.Build;

import app.anim.TorviRiaUtils;
import app.cashier.ErrorLogUtil;

import java.lang.reflect.Method;

public final class PcModeUtils {
    /**
     * Null until the feature check runs. On domestic-style builds a stored value is returned
     * without asking again; elsewhere the check runs on every call.
     */
    private static Boolean sPcModeSupported;

    public static boolean isDeskModeDisplay(Context context) {
        if (!isPcDeskModeSupported()) {
            return false;
        }
        boolean isDeskMode = false;
        try {
            Object result;
            // Context.getDisplay needs API 30 (R), so below it the result stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Class<?>  clz = Class.forName("vivo.app.vivocast.VivoCastAppManager");
                Method mth = clz.getMethod("isCustomDesktopModeById", Integer.TYPE);
                int id = context.getDisplay().getDisplayId();
                result = mth.invoke(null, id);
                // A non-Boolean result leaves isDeskMode false.
                if (result instanceof Boolean) {
                    isDeskMode = (Boolean) result;
                }
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("isDeskModeDisplay failed e = "), "PcModeUtils");
        }
        androidx.fragment.app.x_2.c("isDeskModeDisplay isDeskMode = ", "PcModeUtils", isDeskMode);

        return isDeskMode;
    }

    public static boolean isPcDeskModeSupported() {
        if (TorviRiaUtils.isDomesticStyle()) {
            Boolean isPcMode = sPcModeSupported;
            if (isPcMode != null) {
                return isPcMode;
            }
        }
        LogUtils.debug("PcModeUtils", "judgeIsSupportPcDeskModeNow begin");
        String pcMode = "vivo.software.pcmode";
        try {
            Class clz = Class.forName("android.util.FtFeature");
            Method mth = clz.getMethod("isFeatureSupport", String.class);
            Object result = mth.invoke(null, pcMode);
            // A non-Boolean result leaves sPcModeSupported as it was.
            if (result instanceof Boolean) {
                sPcModeSupported = (Boolean) result;
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("judgeIsSupportPcDeskModeNow ex = "), "PcModeUtils");
            // Any reflection failure is stored as unsupported.
            sPcModeSupported = false;
        }
        LogUtils.debug("PcModeUtils", "judgeIsSupportPcDeskModeNow isSupportPcMode = " + sPcModeSupported + " end");
        return sPcModeSupported;
    }
}
