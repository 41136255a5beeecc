/*
 * Decides whether the device supports live photos from two system properties read once in the
 * static block, then answers every later call from the cached values. deviceSupportLivePhoto lets
 * a support value of 1 or 2 override the result, and otherwise checks the upper-cased model string
 * against a fixed set.
 */
package com.vivo.external_livephoto;

import android.util.Log;

import androidx.annotation.Keep;

import com.torviria.core.utils.VSystemPropertiesUtils;

import java.util.HashSet;
import java.util.Set;

@Keep
class DeviceSupport {
    private static final String TAG = "DeviceSupport";
    /**
     * Models accepted when the support property is neither 1 nor 2. The set is filled only in the
     * static block, and lookups are exact and case-sensitive.
     */
    private static final Set<String> SUPPORT_SET = new HashSet<>();
    /**
     * Parsed support property. It is 0 when the property is absent or is not an integer, and 0
     * lets the model list decide.
     */
    private static final int SUPPORT;
    private static final String PRODUCT;

    public static boolean deviceSupportLivePhoto() {
        Log.d(TAG, "PRODUCT:" + PRODUCT + ", SUPPORT:" + SUPPORT);
        System.currentTimeMillis();
        // 1 forces support on, 2 forces it off; otherwise the model list decides
        if (SUPPORT == 1)
            return true;
        if (SUPPORT == 2)
            return false;
        return SUPPORT_SET.contains(PRODUCT);
    }
    static {
        int support = 0;
        String supportValue = VSystemPropertiesUtils.get(
                "ro.vivo.camera.livephoto.support", Integer.toString(0));
        try {
            // A value that is not an integer, such as "yes", throws NumberFormatException and
            // leaves support at 0.
            support = Integer.parseInt(supportValue);
        } catch (Exception e) {
            // keep the default when the property is not a number
        }
        SUPPORT = support;
        // Upper-cased so that a lower-case model string still matches the upper-case entries
        // below. The empty default matches no entry.
        PRODUCT = VSystemPropertiesUtils.get("ro.product.model.bbk", "").toUpperCase();
        SUPPORT_SET.add("PD2203");
        SUPPORT_SET.add("PD2190");
        SUPPORT_SET.add("PD2207");
        SUPPORT_SET.add("PD2244");
        SUPPORT_SET.add("PD2239");
        SUPPORT_SET.add("PD2245");
        SUPPORT_SET.add("PD2282");
        SUPPORT_SET.add("PD2283");
        SUPPORT_SET.add("PD2285");
        SUPPORT_SET.add("PD2284");
        SUPPORT_SET.add("PD2323");
        SUPPORT_SET.add("PD2334");
        SUPPORT_SET.add("PD2344");
        SUPPORT_SET.add("PD2241");
        SUPPORT_SET.add("PD2242");
        SUPPORT_SET.add("PD2227");
        SUPPORT_SET.add("PD2309");
        SUPPORT_SET.add("PD2324");
        SUPPORT_SET.add("PD2324HA");
        SUPPORT_SET.add("PD2359");
        SUPPORT_SET.add("PD2366");
        SUPPORT_SET.add("PD2303");
        SUPPORT_SET.add("PD2337");
        SUPPORT_SET.add("PD2307");
        SUPPORT_SET.add("PD2329");
        SUPPORT_SET.add("PD2362");
        SUPPORT_SET.add("PD2364");
        SUPPORT_SET.add("PD2406");
        SUPPORT_SET.add("PD2405");
        SUPPORT_SET.add("PD2415");
        SUPPORT_SET.add("PD2419");
        SUPPORT_SET.add("PD2266");
        SUPPORT_SET.add("PD2338");
        SUPPORT_SET.add("PD2339");
        SUPPORT_SET.add("PD2339FA");
        SUPPORT_SET.add("PD2403");
    }
}
