/*
 * Builds and sends anonymous privacy-guide statistics. Each report method fills a HashMap with the
 * uuid and the source, plus the button for clicks. It then lets addPrivacyTestParams add test tags
 * and sends the map as an immediate trace event. Both report methods first compute isAndriodQd.
 * When it is false, they reset the report identifiers to 0 before sending and schedule
 * reportDelayEvents(false) 300 ms later. Only reportPrivacyClick sets the identifiers to 48
 * afterwards.
 */
package privacy;

import android.os.Build;
import android.text.TextUtils;

import androidx.constraintlayout.core.dsl.a_2;

import com.vivo.analytics.VivoDataReport;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;
import app.device.SystemInfoUtils;

/**
 * 上报匿名统计
 */
public final class PrivacyReporter {
    /**
     * 添加隐私测试参数
     *
     * @param hashMap hashMap
     */
    public static void addPrivacyTestParams(HashMap<String, String> hashMap) {
        // The launch path picks one of two tag sets. plan_id is 105 either way, and both branches
        // write the same three keys; only the values of test_id and type differ.
        if (LaunchPathHelper.LaunchPathHelperHolder.getInstance().isEwPath()) {
            LogUtils.d("PrivacyReporter", "getPrivacyTestParams  IsEwPath  TestId = 105");
            hashMap.put("test_id", "warranty6180");
            hashMap.put("plan_id", "105");
            hashMap.put("type", "branotro");
        } else {
            LogUtils.d("PrivacyReporter", "getPrivacyTestParams  notEwPath  TestId = 105");
            hashMap.put("test_id", "notwarranty6180");
            hashMap.put("plan_id", "105");
            hashMap.put("type", "normal");
        }
    }

    /**
     * 上报匿名统计
     *
     * @param privacyGuideSource 上报来源
     * @param button_name        按钮id
     */
    public static void reportPrivacyClick(String privacyGuideSource, String button_name) {
        LogUtils.d("PrivacyReporter", "reportPrivacyClick   source = " + privacyGuideSource + ", buttonName = " + button_name);
        // True for button "4", for source "2" with button "5", for source "3", or on API levels
        // below R (30). Example: source "1" with button "5" on API 30 gives false, so identifiers
        // are reset to 0 and a delayed call is scheduled.
        boolean isAndriodQd = TextUtils.equals(button_name, "4") || (TextUtils.equals(privacyGuideSource, "2") && TextUtils.equals(button_name, "5")) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R || TextUtils.equals(privacyGuideSource, "3");
        if (!isAndriodQd) {
            try {
                // A failure here is only logged, so the event below is still sent.
                VivoDataReport.getInstance().setIdentifiers(0);
            } catch (Exception e) {
                LogUtils.e("PrivacyReporter", "reportPrivacyClick exp", e);
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uuid", SystemInfoUtils.getUuidIdentifier());
        hashMap.put("source", privacyGuideSource);
        hashMap.put("button_name", button_name);
        addPrivacyTestParams(hashMap);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "066|010|01|077", hashMap);
        if (!isAndriodQd) {
            // Runs reportDelayEvents(false) 300 ms after the immediate event is queued. It is
            // skipped when isAndriodQd is true.
            a_2.a().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoDataReportUtils.reportDelayEvents(false);
                }
            }, 300);
        }
        // Identifiers go to 48 when isAndriodQd is true, or when browse style or the boot switch
        // is on, even if they were reset to 0 above.
        if (isAndriodQd || LibPreferences.getInstance().isBrowseStyleEnabled() || SystemInfoUtils.isBootEwSwitchOpened()) {
            VivoDataReport.getInstance().setIdentifiers(48);
        }
    }

    /**
     * privacy_ex 曝光埋点
     *
     * @param privacyGuideSource 上报来源
     */
    public static void reportPrivacyEx(String privacyGuideSource) {
        if (AppInfoUtils.shouldShowGuide()) {
            return;
        }
        LogUtils.d("PrivacyReporter", "reportPrivacyEx  source = " + privacyGuideSource);
        // Narrower than the click check: only the API level and source "3" count here.
        boolean isAndriodQd = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || TextUtils.equals(privacyGuideSource, "3");
        if (!isAndriodQd) {
            try {
                VivoDataReport.getInstance().setIdentifiers(0);
            } catch (Exception e) {
                LogUtils.e("PrivacyReporter", "reportPrivacyEx exp", e);
            }
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uuid", SystemInfoUtils.getUuidIdentifier());
        hashMap.put("source", privacyGuideSource);
        addPrivacyTestParams(hashMap);
        // Only source "1" carries clear and privacy. clear is the inverse of the stored
        // PARAMS_CLEAR flag, so with nothing stored it reads "true". privacy is the stored
        // agreement flag and reads "false" when unset.
        if (TextUtils.equals(privacyGuideSource, "1")) {
            boolean clearData = !SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.PARAMS_CLEAR", false);
            hashMap.put("clear", String.valueOf(clearData));
            boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
            LogUtils.d("PrivacyUtils", "isNew isAgree = " + isAgree);
            hashMap.put("privacy", String.valueOf(isAgree));
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "066|012|02|077", hashMap);

        if (!isAndriodQd) {
            a_2.a().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoDataReportUtils.reportDelayEvents(false);
                }
            }, 300);
        }
    }
}
