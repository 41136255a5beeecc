/*
 * Decides whether the remote plugin package must be downloaded or updated, and starts the download
 * when it must. Only native type 4 on API 29 or later can lead to a download. The plugin is
 * fetched as new when it is not installed, or as an update when its installed versionCode is below
 * countExt. The result reports whether a download was started.
 */
package norbenor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 远程插件升级信息管理
 */
public final class UpgradeInfoManager {

    /**
     * 判断远程插件是否需要下载或升级，需要时开始下载
     */
    public static boolean needsRemotePluginUpgrade(Context context, int countExt, String nativeTypeString) {
        boolean needsUpgrade = false;
        int nativeType;
        try {
            nativeType = Integer.parseInt(nativeTypeString);
        } catch (Exception exception) {
            LogUtils.errorWithThrowable("NorbeNorInfoManager", "ex=", exception);
            LogUtils.error("NorbeNorInfoManager", "parse nativeType failed" + nativeTypeString);
            // A non-numeric type string is logged and treated as no upgrade.
            return false;
        }

        String pkgName;
        if (nativeType != 4) {
            pkgName = null;
        } else {
            pkgName = "com.vivo.remoteplugin";
        }
        // 判空
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean isUpdate;
        // 判断远程插件
        if (nativeType == 4 && Build.VERSION.SDK_INT >= 29) {
            int helperType = ApkDownloadHelper.DEFAULT_MODE;
            // 判空
            boolean pkgNameEmpty = TextUtils.isEmpty(pkgName);
            boolean canContinue = !pkgNameEmpty;
            if (canContinue) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // A NameNotFoundException here means the plugin is absent, which leads to a
                    // fresh download.
                    packageManager.getApplicationInfo(pkgName, 8192);
                } catch (PackageManager.NameNotFoundException exception) {
                    canContinue = false;
                }
            }
            if (canContinue) {
                // Stays -1 if the version lookup fails, so any countExt of 0 or more triggers an
                // update.
                int curCode = -1;
                try {
                    PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo("com.vivo.remoteplugin", 0);
                    if (packageInfo != null) {
                        curCode = packageInfo.versionCode;
                    }
                } catch (Exception exception) {
                    LogUtils.errorWithThrowable("NorbeNorInfoManager", "ex", exception);
                }
                androidx.constraintlayout.widget.b_2.b(curCode, "pkgName = com.vivo.remoteplugincurCode = ",
                        "NorbeNorInfoManager");
                // Example: installed versionCode 5 with countExt 6 starts an update; a countExt of
                // 5 or lower leaves it alone.
                if (curCode < countExt) {
                    needsUpgrade = true;
                    isUpdate = true;
                } else {
                    isUpdate = false;
                }
            } else {
                // 未安装，需要下载
                isUpdate = false;
                needsUpgrade = true;
            }
        } else {
            // Reached only below API 29, since other types have already returned false; no
            // download starts.
            isUpdate = false;
        }
        if (needsUpgrade) {
            // 远程插件升级
            ApkDownloadHelper.getInstance().downloadApk(context, pkgName, isUpdate);
        }
        return needsUpgrade;
    }
}
