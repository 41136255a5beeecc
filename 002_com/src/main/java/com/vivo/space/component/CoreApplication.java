/*
 * Application class that installs MultiDex, initialises BaseLib and MMKV in onCreate, and offers
 * initComponents for the heavier start-up chain: keys, data reporting, vcard, lifecycle tracking,
 * push status and HTTP DNS. initComponents reads a baseline-APK flag from manifest metadata, sets
 * up services according to whether the current user is the main user, then schedules
 * checkAndRecordPermissions on a background pool. That method compares current permission grants
 * with the snapshot saved last time and records a per-permission change list before saving a fresh
 * snapshot.
 */
package com.vivo.space.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.tencent.mmkv.MMKV;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.HttpDnsService;
import com.vivo.ic.BaseLib;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.vcard.manager.VCardManager;

import app.util.AppUtils;
import app.componentutil.ComponentCommonUtil;
import app.util7.FeatureSwitch;
import permission3.PermissionUtils;
import app.push.SystemNotifyUtils;
import security.SecKeyManager;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 申明文件,尽量不要初始化操作。如有要求此处重写 {@link #initComponents()}方法
 */
public class CoreApplication extends BaseApplication {
    public static boolean sFirstRun = true;
    protected Activity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate and anything after it runs.
        MultiDex.install(this);
    }

    protected void initComponents() {
        LogUtils.info("CoreApplication", "init()");

        // Key manager setup runs first, ahead of every other step in this method and outside the
        // try blocks.
        SecKeyManager.getInstance().init(getApplicationContext());

        AppUtils.getInstance().init();
        // Stays false when the metadata or key is absent or the lookup throws;
        // Boolean.parseBoolean accepts only "true" in any letter case, so "yes" also gives false.
        boolean isBaselineApk = false;
        try {
            Context context = BaseApplication.getInstance();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                Object o = ai.metaData.get("SPACE_BASELINE_APK");
                isBaselineApk = o != null ? Boolean.parseBoolean(o.toString()) : false;
            }
        } catch (Exception e) {
            isBaselineApk = false;
        }
        try {
            // Everything up to the HTTP DNS step shares one try, so an exception at any step skips
            // the steps after it (e.g. a vcard failure skips lifecycle tracking and HTTP DNS), is
            // logged, and the permission task is still scheduled.
            FeatureSwitch.getInstance().setEnabled(isBaselineApk);
            // Main users get reporting initialised with identifiers and vcard test mode off; other
            // users get plain reporting.
            if (PrivacyUtils.isMainUser()) {
                VivoDataReportUtils.initWithIdentifiers(this);
                SpaceVcardUtils.__TEST_MODE__ = false;
            } else {
                VivoDataReportUtils.initApplication(this);
                // For non-main users, vcard stays disabled (stopped as in test mode) on vivo phones.
                // The flag is set before the first getInstance() call below.
                SpaceVcardUtils.__TEST_MODE__ = AppInfoUtils.isVivoPhone();
            }
            SpaceVcardUtils.getInstance();
            if (AppInfoUtils.isVivoPhone()) {
                VcardPreferences preference = VcardPreferences.getInstance();
                // App id and secret come from stored preferences, with fixed defaults when nothing
                // is stored.
                String sAppID = preference.getString("com.vivo.space.spkey.VCARD_APP_ID", "YOUR_VCARD_APP_ID");
                String sAppSecret = preference.getString("com.vivo.space.spkey.VCARD_APP_SECRET",
                        "YOUR_VCARD_APP_SECRET");
                VCardManager.getInstance().init(this, sAppID, sAppSecret, null);
            }
            // The tracker only sees activity lifecycle events from this point on.
            registerActivityLifecycleCallbacks(new AppForegroundTracker(this));
            SystemNotifyUtils.reportPushInterceptionStatus();
            if (!PrivacyUtils.isMainUser()) {
                LogUtils.debug("CoreApplication", "init HttpDnsService");
                // HTTP DNS is started only for non-main users, with the sensitive flag set to 0.
                HttpDnsService.init(this, new ConfigOptions.Builder().setSensitiveFlag(0).build());
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CoreApplication", "super init error", e);
        }
        // The permission check runs off the calling thread, and its exceptions are caught and
        // logged inside the Runnable.
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkAndRecordPermissions(CoreApplication.this);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("CoreApplication", "checkAndHandlerPermission error", e);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseLib.init(this, "VivoSpace.");

        try {
            LogUtils.info("CoreApplication", "loadMMKVLib()");
            // On API 27 (O_MR1) MMKV gets an explicit files/mmkv root and a callback object; every
            // other version uses the default initialisation.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv",  new MmkvInitCallback(this));
            } else {
                MMKV.initialize(this);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CoreApplication", "loadMMKVLib() error", e);
        }
    }

    /**
     * Skipped entirely when the vendor browse style is enabled, so neither the change record nor
     * the snapshot is updated then.
     */
    static void checkAndRecordPermissions(CoreApplication application) {
        if (!LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.WRITE_CALENDAR");
            permissionList.add("android.permission.CAMERA");
            permissionList.add("android.permission.RECORD_AUDIO");
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
            permissionList.add("android.permission.GET_ACCOUNTS");
            permissionList.add("android.permission.READ_PHONE_STATE");
            // The list has 6 entries, or 7 with legacy storage; if that count differs from the
            // saved snapshot, the length check below fails and no change record is written for
            // that run.
            if (PermissionUtils.isLegacyStorage()) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // 如果上次设置的权限数据不为空
            String lastTimePermissionString = SettingPreferences.getInstance().getString(
                    "LAST_PERMISSION_SETTING", "");
            // On the first run the snapshot is empty, so only a new snapshot is saved and no
            // change record is written.
            if (!TextUtils.isEmpty(lastTimePermissionString)) {
                List<String> needRecordPermission = new ArrayList<>();
                String[] acceptablePermission = ComponentCommonUtil.parseStringArray(lastTimePermissionString);
                // 上次与本次权限数量一致
                if (acceptablePermission != null && acceptablePermission.length == permissionList.size()) {
                    for (int i = 0; i < permissionList.size(); i++) {
                        // 当前权限状态与上次记录的状态对比
                        int nowPermission = ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permissionList.get(i));
                        // If the saved entry cannot be parsed, it is treated as equal to the
                        // current state and recorded as unchanged.
                        int lastTimePermission = nowPermission;
                        try {
                            lastTimePermission = Integer.parseInt(acceptablePermission[i]);
                        } catch (Exception e) {
                            LogUtils.errorWithThrowable("CoreApplication", "ex=", e);
                        }
                        // 权限状态不相同，才需要统计
                        if (nowPermission == lastTimePermission) {
                            needRecordPermission.add("-1");
                        } else if (nowPermission == PackageManager.PERMISSION_GRANTED) {
                            needRecordPermission.add("1");
                        } else {
                            needRecordPermission.add("0");
                        }
                    }
                    // Stored as List.toString, e.g. "[-1, 1, -1, -1, -1, 0]" for six permissions,
                    // and overwrites any earlier change record.
                    SettingPreferences.getInstance().putString(
                            "NEED_REPORT_PERMISSION_SETTING",
                            needRecordPermission.toString());
                }
            }
            // The snapshot is rewritten on every run, even after a length mismatch, so the next
            // comparison starts from the current state.
            List<Integer> nowPermissionList = new ArrayList<>();
            for (int i = 0; i < permissionList.size(); i++) {
                nowPermissionList.add(ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permissionList.get(i)));
            }
            // Saved in List.toString form, e.g. "[0, -1, 0, 0, -1, -1]", which is the string
            // parsed back above on the next run.
            SettingPreferences.getInstance().putString(
                    "LAST_PERMISSION_SETTING", nowPermissionList.toString());
        }
    }
}
