/*
 * Returns true when the system screen brightness setting is below 80% of the framework's maximum
 * brightness setting, rounded half up, and false when the brightness setting is missing.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.fenlalin.secondcheck.Checkable2;
import com.vivo.space.lib.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class BrightnessCheck implements Checkable2 {
    @Override // com.vivo.space.fenlalin.secondcheck.Checkable2
    public final boolean check() {
        boolean isBrightnessAbnormal = false;
        Context context2 = AppContext.getApplication();
        try {
            ContentResolver resolver = context2.getContentResolver();
            int systemBrightness = Settings.System.getInt(resolver, "screen_brightness");

            Resources res = context2.getResources();
            // getIdentifier looks the framework integer up by name and returns 0 if it is absent;
            // only SettingNotFoundException is caught here, so other resource errors leave the
            // method.
            int maxBrightnessId = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            Resources res2 = context2.getResources();
            int maxBrightness = res2.getInteger(maxBrightnessId);

            BigDecimal threshold = new BigDecimal(maxBrightness * 0.8);
            // Example: a maximum of 2047 gives 1637.6, which rounds half up to 1638, so a
            // brightness of 1637 returns true.
            int brightnessThreshold = threshold.setScale(0, RoundingMode.HALF_UP).intValue();

            LogUtils.debug("PowerCheckUtil", "systemBrightness = " + systemBrightness + ", brightnessThreshold = " + brightnessThreshold);

            if (systemBrightness < brightnessThreshold) {
                isBrightnessAbnormal = true;
            }
            return isBrightnessAbnormal;
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.errorWithThrowable("PowerCheckUtil", "getBrightness", e);
            return false;
        }
    }
}
