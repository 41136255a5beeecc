/*
 * Works out which package or link started an activity and reports it as a launch-source event.
 * reportStartData takes the calling package from its argument or from a chain of fallbacks. It
 * then takes the intent's data URI, or the action if there is none, and its originSource query
 * parameter, and passes a PushMessageInfo to reportStartingSource unless the caller matches the
 * excluded package. reportStartingSource builds a parameter map from the message, cached
 * preferences, system info and the activity stack, sends it at once, and keeps the last values in
 * static fields.
 */
package app.startsource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import app.componentutil.BaseNotificationHelper;
import app.device.SystemInfoUtils;
import app.lifecycle.ActivityStack;
import logging.LogHelper;
import app.stats.VivoDataReportUtils;
import app.util.ApkUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 启动来源上报帮助类。
 */
public final class StartingSourceHelper {
    /**
     * These four static fields are shared by all callers and hold the values from the most recent
     * report that got past the send call.
     */
    public static String lastPackage;
    public static String lastDeeplink;
    public static String lastSubSource;
    public static String remindFlag;

    /**
     * Instance state persists across reportStartData calls on the same helper.
     */
    private String callingPackage;
    private String mOriginSource = "";
    private String mDataUri;

    /**
     * Reads Activity's private mReferrer field by reflection; a missing field or an access failure
     * is logged and gives "", while a null field value is returned as null.
     */
    public static String reflectReferrer(BaseActivity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (NoSuchFieldException e) {
            LogUtils.error("StartingSourceHelper", "reflectGetReferrer: " + e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtils.error("StartingSourceHelper", "reflectGetReferrer1: " + e.getMessage());
        }
        return "";
    }

    /**
     * Any exception in building or sending the map is caught and logged, and the last* fields are
     * then left at their earlier values.
     */
    public static void reportStartingSource(PushMessageInfo messageInfo) {
        String remind;
        LogUtils.debug("StartingSourceHelper", "reportStartingSource " + messageInfo);
        try {
            // The message's deep-link field serves as the sub-source; for any value other than
            // "push" the shared notification channel name is cleared.
            if (!TextUtils.equals(messageInfo.getDeepLink(), "push")) {
                BaseNotificationHelper.channelName = "";
            }
            LogUtils.debug("StartingSourceHelper", "reportStartingSource " + messageInfo.getTitle());
            HashMap<String, String> map = new HashMap<>();
            map.put("pkgname", messageInfo.getTitle());
            map.put("deeplink", messageInfo.getContent());
            map.put("sub_source", messageInfo.getDeepLink());
            map.put("rom", String.valueOf(SystemInfoUtils.getSystemOsVersion2()));
            // is_remind is "1" when the cached red-dot count is above zero, otherwise "0", and the
            // same flag is kept in remindFlag.
            if (CachePreferences.getInstance().getInt("LAUNCH_REMIND_RED_DOT_COUNT", 0) > 0) {
                map.put("is_remind", "1");
                remind = "1";
            } else {
                map.put("is_remind", "0");
                remind = "0";
            }
            remindFlag = remind;
            map.put("originsource", messageInfo.getChannel());
            map.put("privacy", PrivacyUtils.isMainUser() ? "0" : "1");
            // Boot switch status 1 maps to "1", 2 maps to "0", and any other value gives an empty
            // string.
            map.put("isno_bootstrap", SystemInfoUtils.getBootSwitchStatus() == 1 ? "1" : SystemInfoUtils.getBootSwitchStatus() == 2 ? "0" : "");
            map.put("bootstrap", SystemInfoUtils.getBootAgreementFlag());
            // A stack size of 0 or 1 counts as a cold start; with 2 or more activities, cold_start
            // is "false".
            int size = ActivityStack.getInstance().getSize();
            boolean coldStart = true;
            if (size > 1) {
                coldStart = false;
            }
            map.put("cold_start", String.valueOf(coldStart));
            // The emulator flag is only added when isVivoPhone() returns false.
            if (!AppInfoUtils.isVivoPhone()) {
                map.put(" app_out_is_emulator", SystemInfoUtils.isRunningOnEmulator(BaseApplication.getInstance()) ? "1" : "0");
            }
            ComponentReporter.getInstance().getClass();
            ComponentReporter.addTransferParams(map);
            VivoDataReportUtils.reportImmediateEvent("00030|077", map);
            // Only reached once the send call returns, so these record the last report that was
            // sent.
            lastPackage = messageInfo.getTitle();
            lastDeeplink = messageInfo.getContent();
            lastSubSource = messageInfo.getDeepLink();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("StartingSourceHelper", "reportStartingSource error", e);
        }
    }

    /**
     * Does nothing when the intent is null.
     */
    public final void reportStartData(BaseActivity baseActivity, Intent intent, String pkg) {
        LogHelper.logConcat("reportStartData callingPackage = ", pkg, "StartingSourceHelper");
        if (intent != null) {
            String action = intent.getAction();
            // A non-empty pkg argument wins over every lookup below.
            if (!TextUtils.isEmpty(pkg)) {
                this.callingPackage = pkg;
            } else {
                this.callingPackage = ApkUtils.getCallingPackage(baseActivity);
                // When isVivoPhone() returns true, the first lookup is used as is, even if empty;
                // otherwise an empty result starts a fallback chain that ends in "" if every step
                // fails.
                if (!AppInfoUtils.isVivoPhone() && TextUtils.isEmpty(this.callingPackage)) {
                    String callingPkgName = ApkUtils.getCallingPackage(baseActivity);
                    if (!AppInfoUtils.isVivoPhone()) {
                        if (TextUtils.isEmpty(callingPkgName)) {
                            try {
                                Uri referrer = ActivityCompat.getReferrer(baseActivity);
                                if (referrer != null) {
                                    // This step keeps the whole referrer URI string, while the
                                    // last step keeps only the URI's host.
                                    callingPkgName = referrer.toString();
                                }
                            } catch (Exception e) {
                                // 获取失败时继续尝试下面的方式
                            }
                        }
                        if (TextUtils.isEmpty(callingPkgName)) {
                            // Second fallback: the reflected mReferrer value.
                            callingPkgName = reflectReferrer(baseActivity);
                        }
                        if (TextUtils.isEmpty(callingPkgName) && !AppInfoUtils.isVivoPhone()) {
                            try {
                                // Last fallback: the host of the activity's referrer, with "" when
                                // the referrer or its host is missing or the call throws.
                                Uri referrer = baseActivity.getReferrer();
                                if (referrer != null) {
                                    callingPkgName = referrer.getHost();
                                    if (!TextUtils.isEmpty(callingPkgName)) {
                                        LogUtils.debug("StartingSourceHelper", "reflectGetReferrerForOut() referrerPackage = " + callingPkgName);
                                    } else {
                                        callingPkgName = "";
                                    }
                                } else {
                                    callingPkgName = "";
                                }
                            } catch (Exception e) {
                                LogUtils.errorWithThrowable("StartingSourceHelper", "获取referrer失败", e);
                                callingPkgName = "";
                            }
                        }
                    }
                    LogHelper.logConcat("getSkipPkgName() callingPkgName = ", callingPkgName, "StartingSourceHelper");
                    this.callingPackage = callingPkgName;
                }
            }
            Uri data = intent.getData();
            androidx.constraintlayout.widget.a_2.e(androidx.activity.result.c_2.a("action = ", action, " mPackageName = "),
                    this.callingPackage, "StartingSourceHelper");
            if (data != null) {
                this.mDataUri = data.toString();
                this.mOriginSource = data.getQueryParameter("originSource");
            } else {
                // With no data URI, the action stands in for the link and mOriginSource is not
                // reset, so a value from an earlier call on this instance is reported again.
                this.mDataUri = action;
            }
            androidx.constraintlayout.widget.a_2.e(new StringBuilder("reportStartData mPackageName = "), this.callingPackage,
                    "StartingSourceHelper");
            // Launches from the listed package are not reported; a null or empty caller is still
            // reported.
            if (!"com.vivo.space".equals(this.callingPackage)) {
                PushMessageInfo pushMessageInfo = new PushMessageInfo(this.callingPackage, this.mDataUri, "");
                pushMessageInfo.setChannel(this.mOriginSource);
                reportStartingSource(pushMessageInfo);
            }
        }
    }
}
