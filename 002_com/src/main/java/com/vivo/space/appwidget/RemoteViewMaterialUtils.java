/*
 * Applies a host-supplied material Bundle to a RemoteViews. It does this by calling named setter
 * methods, one per material key, on a single fixed view id. It either sets the material (result
 * 1), clears it (result 0) or does nothing (result -1).
 */
package com.vivo.space.appwidget;

import android.os.Bundle;
import android.widget.RemoteViews;

import com.vivo.space.lib.utils.LogUtils;

public final class RemoteViewMaterialUtils {

    /**
     * 使用设置曲面素材
     *
     * @return 0-清除素材, 1-设置素材, -1-未处理
     */
    public static int setMaterialForRootView(RemoteViews remoteViews, Bundle material, boolean isForArgs) {
        // A null material stops the method at once with -1, even when remoteViews is non-null.
        if (material == null) {
            LogUtils.error("RemoteViewMaterialUtils", "setMaterialForRootView bundle is null");
            return -1;
        }
        if (remoteViews != null) {
            Bundle materialBundle = material.getBundle("setMaterial");
            // The set path needs both a RemoteViews and a nested "setMaterial" Bundle; otherwise
            // control falls through to the clear check below.
            if (materialBundle != null) {
                remoteViews.setBundle(2131301460, "setMaterial", materialBundle);
                // When isForArgs is true, only "setMaterial" is applied and the method goes on to
                // the clear check. So it returns 0 if "clearMaterial" is also present and -1
                // otherwise, never 1.
                if (!isForArgs) {
                    // Optional keys are forwarded only when present, so an absent key sends no
                    // default value such as false or 0 to the view.
                    if (material.containsKey("setMaterialForceUpdateBg")) {
                        remoteViews.setBoolean(
                                2131301460, "setMaterialForceUpdateBg",
                                material.getBoolean("setMaterialForceUpdateBg")
                        );
                    }
                    if (material.containsKey("setMaterialGroupID")) {
                        remoteViews.setInt(
                                2131301460, "setMaterialGroupID",
                                material.getInt("setMaterialGroupID")
                        );
                    }
                    if (material.containsKey("enableMaterialG2Style")) {
                        remoteViews.setBoolean(
                                2131301460, "enableMaterialG2Style",
                                material.getBoolean("enableMaterialG2Style")
                        );
                    }
                    Bundle customizedBundle = material.getBundle("setMaterialCustomized");
                    if (customizedBundle != null) {
                        remoteViews.setBundle(
                                2131301460, "setMaterialCustomized",
                                customizedBundle
                        );
                    }
                    if (material.containsKey("chooseMaterialBlurIteration")) {
                        remoteViews.setInt(
                                2131301460, "chooseMaterialBlurIteration",
                                material.getInt("chooseMaterialBlurIteration")
                        );
                    }
                    // A missing corner radius is logged as an error, but the method still returns
                    // 1.
                    if (!material.containsKey("setMaterialCornerRadius")) {
                        LogUtils.error("RemoteViewMaterialUtils", "setMaterialCornerRadius non containsKey");
                    } else {
                        Bundle cornerRadiusBundle = material.getBundle("setMaterialCornerRadius");
                        // The corner radius may be stored either as a Bundle or as a float;
                        // getBundle gives null for a float value, which selects the setFloat
                        // branch.
                        if (cornerRadiusBundle != null) {
                            LogUtils.debug("RemoteViewMaterialUtils", "setMaterialCornerRadius setBundle");
                            remoteViews.setBundle(2131301460, "setMaterialCornerRadius", cornerRadiusBundle);
                        } else {
                            LogUtils.debug("RemoteViewMaterialUtils", "setMaterialCornerRadius setFloat");
                            remoteViews.setFloat(
                                    2131301460, "setMaterialCornerRadius",
                                    material.getFloat("setMaterialCornerRadius")
                            );
                        }
                    }
                    return 1;
                }
            }
        }
        if (remoteViews != null) {
            Bundle clearMaterialBundle = material.getBundle("clearMaterial");
            // The clear path runs only when "setMaterial" was absent or isForArgs was true.
            if (clearMaterialBundle != null) {
                remoteViews.setBundle(2131301460, "clearMaterial", clearMaterialBundle);
                return 0;
            }
        }
        return -1;
    }

}
