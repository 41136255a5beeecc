/*
 * Converts dp to pixels, and switches a bridged context's Resources to the device's default
 * density and back again. updateDensityDpi applies the default density read from system
 * properties, reports the new scale through DensityCallback and returns the earlier densityDpi.
 * restoreDensityDpi later reapplies that value, so the two are called as a pair.
 */
package com.torviria.widget.components.indexbar;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemProperties;

import com.torviria.core.utils.VLogUtils;
import com.torviria.resmap.bridge.ContextBridge;

public final class DensityUtils {

    public interface DensityCallback {
        void onDensityChanged(float density);
    }

    /**
     * Uses f11 as the scale unless it is zero or less. Results within ±0.2 px give 0. Otherwise
     * 0.5 is added before rounding, so 13 dp at 3.0 gives 39.5 and returns 40.
     */
    public static int dpToPx(float f10, float f11) {
        float displayMetrics;
        if (f11 > 0.0f) {
            displayMetrics = f11;
        } else {
            displayMetrics = Resources.getSystem().getDisplayMetrics().density;
        }
        float f12 = f10 * displayMetrics;
        if (Math.abs(f12) <= 0.2f) {
            return 0;
        }
        return Math.round(f12 + 0.5f);
    }

    /**
     * A zero or negative value, such as -1 from updateDensityDpi with a null bridge, or a null
     * bridge only logs. Otherwise the configuration is rewritten only when densityDpi differs.
     */
    public static void restoreDensityDpi(ContextBridge contextBridge, int i10) {
        if (i10 <= 0 || contextBridge == null) {
            VLogUtils.i("recoverDefaultDensityDpi", "error\uff1adensityDpiTemp=" + i10 + " mContext=" + (contextBridge != null));
            return;
        }
        Resources resources = contextBridge.getResources();
        Configuration configuration = resources.getConfiguration();
        if (resources.getDisplayMetrics().densityDpi != i10) {
            configuration.densityDpi = i10;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    // Switches the resources to the device's default density and returns the previous densityDpi
    public static int updateDensityDpi(ContextBridge contextBridge, DensityCallback densityCallback) {
        if (contextBridge == null) {
            return -1;
        }
        Resources resources = contextBridge.getResources();
        Configuration configuration = resources.getConfiguration();
        int i10 = configuration.densityDpi;
        int i11 = SystemProperties.getInt("qemu.sf.lcd_density", SystemProperties.getInt("ro.sf.lcd_density", 160));
        if (resources.getDisplayMetrics().densityDpi != i11) {
            configuration.densityDpi = i11;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            VLogUtils.d("updateNewDensityDpi", "newDensity= " + resources.getDisplayMetrics().density);
            // Runs only when the density actually changed, and the callback is not checked for
            // null.
            densityCallback.onDensityChanged(resources.getDisplayMetrics().density);
        }
        return i10;
    }
}
