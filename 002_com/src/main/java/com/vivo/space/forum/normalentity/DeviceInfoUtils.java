/*
 * Reads device identity values (marketing name, model, product version, region) from system
 * properties with fallbacks, and the app's version code from PackageManager, caching each in a
 * static field. Each getter returns its cached value when it is non-empty (or not -1 for the
 * version code), and otherwise queries again, so an empty result is looked up anew on the next
 * call. The share callbacks only show a toast for image save failure or success, and both
 * constructors do nothing.
 */
package com.vivo.space.forum.normalentity;

import com.vivo.space.component.R;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import sysutil.SystemUtils2;
import com.vivo.space.component.share.component.util.ShareResultCallback;
import com.vivo.space.ewarranty.utils.UiUtil;

import app.dimen.ResourceUtils;

public final class DeviceInfoUtils implements ShareResultCallback {

    /**
     * -1 marks the version code as not yet read; it stays -1 while the lookup fails or no Context
     * is given.
     */
    private static int sVersionCode = -1;
    private static String sVersion;
    private static String sModel;
    private static String sRegion;
    private static String sProductName;

    public DeviceInfoUtils(int type) {
    }

    /**
     * 获取手机市场名称
     */
    public static String getProductName() {
        if (!TextUtils.isEmpty(sProductName)) {
            return sProductName;
        }

        // Prefers the internet name, then the market name, then Build.MODEL. A chosen property
        // value that lacks "vivo" in any letter case gets a "vivo " prefix, so "X60" becomes "vivo
        // X60" while "VIVO X60" is kept; Build.MODEL is used as is.
        String retProductName = SystemUtils2.getProperty("ro.vivo.internet.name", "unknown");
        if ("unknown".equals(retProductName) || TextUtils.isEmpty(retProductName)) {
            retProductName = SystemUtils2.getProperty("ro.vivo.market.name", "unknown");
            if (TextUtils.isEmpty(retProductName) || "unknown".equals(retProductName)) {
                retProductName = Build.MODEL;
            } else if (!retProductName.toLowerCase().contains("vivo")) {
                retProductName = "vivo " + retProductName;
            }
        } else if (!retProductName.toLowerCase().contains("vivo")) {
            retProductName = "vivo " + retProductName;
        }

        sProductName = retProductName;
        return sProductName;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        if (!TextUtils.isEmpty(sModel)) {
            return sModel;
        }

        sModel = SystemUtils2.getProperty("ro.vivo.product.net.model", "");
        if (TextUtils.isEmpty(sModel)) {
            sModel = SystemUtils2.getProperty("ro.product.model", "");
            if (TextUtils.isEmpty(sModel)) {
                sModel = Build.MODEL;
            }
        }

        // After this fallback sModel is never empty, so later calls return the cached value.
        if (TextUtils.isEmpty(sModel)) {
            sModel = "unknown";
        }
        return sModel;
    }

    /**
     * 获取软件版本号
     */
    public static int getVersionCode(Context context) {
        // A null context returns the current value without caching anything, so a later call with
        // a Context can still fill it.
        if (sVersionCode != -1 || context == null) {
            return sVersionCode;
        }
        PackageManager pm = context.getPackageManager();
        if (null != pm) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (null != packageInfo) {
                    sVersionCode = packageInfo.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sVersionCode;
    }

    /**
     * 获取产品版本号
     */
    public static String getVersion() {
        if (!TextUtils.isEmpty(sVersion)) {
            return sVersion;
        }

        // An empty property is stored but, being empty, is queried again on the next call.
        sVersion = SystemUtils2.getProperty("ro.vivo.product.version", "");
        return sVersion;
    }

    /**
     * 获取region
     */
    public static String getRegion() {
        if (!TextUtils.isEmpty(sRegion)) {
            return sRegion;
        }

        sRegion = SystemUtils2.getProperty("ro.product.country.region", "");
        if (TextUtils.isEmpty(sRegion)) {
            // Falls back to the customize property, whose default is "N"; that non-empty result is
            // then cached.
            sRegion = SystemUtils2.getProperty("ro.product.customize.bbk", "N");
        }
        return sRegion;
    }

    @Override
    public void onShareImageFailed() {
        UiUtil.showToast(null, ResourceUtils.getString2(R.string.space_component_image_save_failed));
    }

    @Override
    public void onShareImageReady(String imagePath) {
        UiUtil.showToast(null, ResourceUtils.getString2(R.string.space_component_image_save_successed));
    }

    public DeviceInfoUtils() {
    }
}
