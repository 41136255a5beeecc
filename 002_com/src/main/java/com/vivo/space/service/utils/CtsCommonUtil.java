/*
 * Static helpers for the customer-service screens: a tablet free-form level derived from the
 * window's width-to-height ratio, a padding chosen by OS version and screen type, an Intent for
 * opening a downloaded file, and a device identifier lookup. As a VCodeReporter it also sets up
 * and feeds the event tracker, reaching TrackerConfig, ModuleInfo, TraceEvent and Tracker through
 * reflection. Both init and report catch and log every exception, so neither throws.
 */
package com.vivo.space.service.utils;

import com.vivo.space.lib.R;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import effect.EffectPackageChecker;
import app.device.SystemInfoUtils;
import app.device.DeviceIdProvider;
import app.tips.report.ReporterFlags;
import app.tips.report.VCodeReporter;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.download.DownloadManager;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.TraceEvent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class CtsCommonUtil implements VCodeReporter {
    /**
     * Returns 0 outside tablet free-form mode. Otherwise it returns 1, or 3 when width/height in
     * dp lies in (1.49, 1.51], or 2 when it lies in (0.74, 0.76]. Example: 1200x800 dp gives 1.5
     * and level 3, 600x800 gives 0.75 and level 2, and 800x800 gives 1.0 and stays at 1.
     */
    public static int getVivoPadFreeFormLevel(Context context) {
        if (!SystemInfoUtils.isTabletDevice() || !SystemInfoUtils.isInFreeFormByTaskInfo((Context) context)) {
            return 0;
        }
        int level = 1;
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            Configuration configuration = context.getResources().getConfiguration();
            int screenWidthDp = configuration.screenWidthDp;
            int screenHeightDp = configuration.screenHeightDp;
            // Float division means a zero height gives Infinity or NaN, which fails both ranges
            // and leaves level 1. A null context or configuration that gets past the tablet check
            // also returns 1.
            float ratio = screenWidthDp / (float) screenHeightDp;
            if (1.49f < ratio && ratio <= 1.51f) {
                level = 3;
            } else if (0.74f < ratio && ratio <= 0.76f) {
                level = 2;
            }
            LogUtils.debug("ScreenUtils", "screenWidthDp: " + screenWidthDp + ", screenHeightDp: " + screenHeightDp + ", ratio: " + ratio + ", level: " + level);
        } else {
            LogUtils.error("ScreenUtils", "getVivoPadFreeFormLevel: context is null");
        }
        return level;
    }

    public static int getFreeFormPadding(BaseActivity activity) {
        // Screen type only matters from OS version 15 on. Older versions always get dp16, the same
        // value used for any type other than 2 or 3.
        if (AppInfoUtils.getOsVersion() >= 15.0F) {
            int type = ScreenSizeUtil.getScreenType(activity);
            if (type == 3) {
                return activity.getResources().getDimensionPixelOffset(R.dimen.dp183);
            } else if (type == 2) {
                return activity.getResources().getDimensionPixelOffset(R.dimen.dp85);
            } else {
                return activity.getResources().getDimensionPixelOffset(R.dimen.dp16);
            }
        }
        return activity.getResources().getDimensionPixelOffset(R.dimen.dp16);
    }
    public static Intent getOpenFileIntent(String path) {

        // Returns null when the path fails EffectPackageChecker.isValid. On the non-isVivoPhone
        // branch it also returns null when the file does not exist.
        if (!EffectPackageChecker.isValid(path)) {
            return null;
        }
        Intent intent = null;

        // vivo文件管理
        if (AppInfoUtils.isVivoPhone()) {
            intent = new Intent();
            // NEW_TASK lets the intent start from a non-Activity context, and CLEAR_TASK clears
            // the target task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("com.android.filemanager.FILE_OPEN");
            intent.putExtra("from", "com.vivo.space");
            // This branch ignores path and hands the file manager the download directory from
            // DownloadManager instead.
            intent.putExtra("FilePathToBeOpenAfterScan", DownloadManager.getDownloadPath());
        } else {
            // 其他  系统文件管理
            File file = new File(path);
            if (file.exists()) {
                // getUriForFile needs a provider declared with authority packageName +
                // ".fileprovider" whose paths cover the file; otherwise it throws.
                Uri data = FileProvider.getUriForFile(
                        BaseApplication.getInstance(),
                        BaseApplication.getInstance().getPackageName()
                                + ".fileprovider",
                        file);
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The grant flags let the receiving app read and write the content URI, which it
                // cannot open without them.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                intent.putExtra("from", "com.vivo.space");
                intent.putExtra("FilePathToBeOpenAfterScan", data.toString());
                intent.putExtra("directBack", true);
            }
        }
        return intent;
    }

    public static String getDeviceIdentifier() {
        String identifier = DeviceIdProvider.getIdentifier(BaseApplication.a());
        // An empty or null result triggers one more identical request, and that second value is
        // returned as is.
        return TextUtils.isEmpty(identifier)? DeviceIdProvider.getIdentifier(BaseApplication.a()) : identifier;
    }

    @Override
    public void init(Context context) {
        // The same id string goes to setIdentifier and ModuleInfo here and to TraceEvent in
        // report, so the two must stay equal.
        String hashCode = "YOUR_VCODE_APP_ID";
        int appCode = 1005;
        String appVersion = "1.0.0.5";
        String packageName = "com.vivo.tipshelper";
        SLog.i("VCodeNetType", "VCodeNetType initVCode:" + appCode + "  " + appVersion + "  " + packageName + "  ");

        try {
            byte flags = TrackerConfig.MODE_SCREEN;
            Method methodSetIdentifier = TrackerConfig.class.getDeclaredMethod("setIdentifier", String.class, int.class);
            methodSetIdentifier.setAccessible(true);
            // setIdentifier is invoked statically (null receiver) with the id and the flags from
            // ReporterFlags. setAccessible allows the call even if the method is not public.
            methodSetIdentifier.invoke(null, hashCode, ReporterFlags.getFlags());

            int moduleType = ModuleInfo.TYPE_NET;
            Constructor<ModuleInfo> constructorModuleInfo = ModuleInfo.class.getConstructor(String.class, String.class, String.class, String.class, int.class);
            ModuleInfo moduleInfo = constructorModuleInfo.newInstance(hashCode, String.valueOf(appCode), appVersion, packageName, 1);

            Method methodinitByComponent = TrackerConfig.class.getDeclaredMethod("initByComponent", Application.class, boolean.class, ModuleInfo.class);
            methodinitByComponent.setAccessible(true);
            // The cast requires context to be the Application. Any other Context throws
            // ClassCastException, which the catch below logs.
            methodinitByComponent.invoke(null, (Application) context, false, moduleInfo);
        } catch (Exception e) {
            SLog.i("VCodeNetType", "initVCode:" + e);
        }
    }

    @Override
    public void report(String tct, Map map) {
        String hashCode = "YOUR_VCODE_APP_ID";
        SLog.i("VCodeNetType", "reportTraceEvent");

        try {
            Object object = null;
            Class[] argsClass = {String.class, String.class, Map.class};
            Constructor<TraceEvent> constructorTraceEvent = TraceEvent.class.getConstructor(argsClass);
            TraceEvent traceEvent = constructorTraceEvent.newInstance(hashCode, tct, map);

            String contextKey = Tracker.OPERATION_TYPE;
            Class[] argsClassReport = {TraceEvent.class};
            Method methodOnTraceEvent = Tracker.class.getDeclaredMethod("onTraceEvent", argsClassReport);
            methodOnTraceEvent.setAccessible(true);
            Object[] contentClass = {traceEvent};
            // A TraceEvent built from the id, the event code tct and the caller's map is passed to
            // the static onTraceEvent. Exceptions thrown inside it arrive wrapped and are logged
            // too.
            methodOnTraceEvent.invoke(object, contentClass);
        } catch (Exception e) {
            SLog.i("VCodeNetType", "reportTraceEvent:" + e);
        }
    }
}
