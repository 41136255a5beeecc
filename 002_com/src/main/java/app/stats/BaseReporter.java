/*
 * Builds string-keyed maps of event fields and sends each one at once through the shared
 * immediate-event report helper, with a fixed event id per method. Most methods just copy their
 * arguments into keys. reportCommonInfo instead samples device and display state from the passed
 * activity and static helpers: font level, brand mark, theme, locale, web core, window mode,
 * screen reader, corner level, minors mode and desk mode. The only shared state is a static
 * counter that limits that common report to three successful sends. reportBasicFunctionData,
 * reportCommonInfo and reportPushForceRefresh catch and log exceptions; the other three methods
 * let them reach the caller.
 */
package app.stats;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.v5.BuildInfo;
import com.vivo.v5.webkit.V5Loader;

import app.anim.TorviRiaUtils;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * 通用数据上报
 */
public final class BaseReporter {
    private static final String TAG = "BaseReporter";
    /**
     * Counts common-info reports that reached the send call without throwing. It is static and
     * unsynchronized, and lives as long as the loaded class; an attempt that throws before the
     * increment does not count toward the limit of three.
     */
    private static int reportCount;

    /**
     * 上报基础功能数据
     */
    public static void reportBasicFunctionData(BasicFunctionReportParams params) {
        // Any exception here, including one from a null params object, is caught and only logged,
        // so a failed report never breaks the caller.
        try {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("pageName", params.pageName);
            params2.put("subName", params.subName);
            params2.put("exceptionCode", params.exceptionCode);
            params2.put("exceptionId", params.exceptionId);
            params2.put("exceptionMsg", params.exceptionMessage);
            params2.put("extraMessage", params.extraMessage);
            // The first extra message is always sent, empty by default, while extras two to four
            // are added only when non-empty; a null value also counts as empty and is left out.
            if (!TextUtils.isEmpty(params.extraMessageTwo)) {
                params2.put("exceptionMsgTwo", params.extraMessageTwo);
            }
            if (!TextUtils.isEmpty(params.extraMessageThree)) {
                params2.put("exceptionMsgThree", params.extraMessageThree);
            }
            if (!TextUtils.isEmpty(params.extraMessageFour)) {
                params2.put("exceptionMsgFour", params.extraMessageFour);
            }
            VivoDataReportUtils.reportImmediateEvent("00014|077", params2);
        } catch (Exception e) {
            LogUtils.d(TAG, "reportBasicFunctionData error: ", e);
        }
    }

    /**
     * 上报通用信息，最多上报3次
     * @param baseActivity BaseActivity
     */
    public static void reportCommonInfo(BaseActivity baseActivity) {
        try {
            // Once three reports have gone out, a fourth call returns here before building
            // anything.
            if (reportCount >= 3) {
                return;
            }
            LogUtils.d(TAG, "reportCommonInfo");
            HashMap<String, String> params = new HashMap<>();
            // 字体大小
            params.put("sys_font_level", String.valueOf(FontSizeUtil.getSysFontLevel()));
            //【品牌】
            String mark;
            // The brand mark is one of two brand values on the maker's own phones, split by
            // series, and "other" on any other device; reportEwDeskDialogClick derives the same
            // value, so keep the two in step.
            if (AppInfoUtils.isVivoPhone()) {
                mark = SystemInfoUtils.isIqooSeries() ? "iqoo" : "vivo";
            } else {
                mark = "other";
            }
            params.put("mark", mark);
            // 是否使用新主题
            params.put("is_new", SystemInfoUtils.hasSpaceIconTheme() ? "1" : "2");

            // Language, country and the multi-window flag are sent only when both the
            // configuration and its locale are present; the display names are rendered for the
            // default locale, so they change with the device language.
            if (BaseApplication.getInstance().getResources().getConfiguration() != null) {
                Locale locale = BaseApplication.getInstance().getResources().getConfiguration().locale;
                if (locale != null) {
                    // 语言
                    params.put("lang", locale.getDisplayLanguage());
                    // 区域
                    params.put("country", locale.getDisplayCountry());

                    // 是否打开多窗
                    params.put("is_muti_window", SystemInfoUtils.isInMultiLandscapeApps() ? "1" : "2");
                }
            }
            //v5加载
            try {
                // The web core fields sit in their own try, so a failure there leaves out only the
                // field not yet put and the rest of the report still goes out; is_v5_open is "1"
                // when the loader's error code is 0.
                params.put("is_v5_open", V5Loader.getErrorCode() == 0 ? "1" : "2");
                params.put("v5_version", String.valueOf(BuildInfo.getCoreVerCode(BaseApplication.getInstance())));
            } catch (Exception e) {
                //Nothing to do
            }
            // app是否分屏
            params.put("isno_split", SystemInfoUtils.isInMultiLandscapeApps() ? "1" : "2");
            // Window mode is "3" when the activity runs as a free-form window and "1" otherwise.
            if (SystemInfoUtils.isInFreeFormByTaskInfo(baseActivity)) {
                //当处于自由形态时为小窗状态
                LogUtils.d(TAG, "reportCommonInfo and isSmallWindow");
                params.put("mode", "3");
            } else {
                params.put("mode", "1");
            }

            // 是否打开了读屏
            TalkBackUtils.updateTalkBackState();
            // This report uses two flag encodings: theme, window and split-screen flags are
            // "1"/"2", while screen reader, 32-bit and desk mode flags are "1"/"0"; keep each
            // key's encoding when adding values.
            params.put("isno_talkback", TalkBackUtils.isTalkBackEnabled() ? "1" : "0");

            // 系统圆角等级
            int cornerLevel = TorviRiaUtils.getSystemCornerLevel();
            params.put("corner_level", String.valueOf(cornerLevel));
            LogUtils.d(TAG, "reportCommonInfo and corner level = " + cornerLevel);
            // 是否处于分屏
            if (SystemInfoUtils.isInSplitWindowMode(baseActivity)) {
                // 分屏
                params.put("isno_screen", "1");
            } else {
                params.put("isno_screen", "2");
            }

            // Starts at 0, so a missing setting or a read that throws reports minors mode as "0".
            int minorsModeState = 0;
            try {
                minorsModeState = Settings.Secure.getInt(baseActivity.getContentResolver(), "minors_mode_enabled", 0);
                LogUtils.d("AppInfoUtils", "minorsModeState: " + minorsModeState);
            } catch (Exception e) {
                LogUtils.d("AppInfoUtils", "MinorsModeState failed");
            }
            params.put("minors_mode_enabled", String.valueOf(minorsModeState));
            if (!AppInfoUtils.isVivoPhone()) {//非机海设备，上报是不是32位的应用
                // Sent only off the maker's own phones: "1" when the device lists no 64-bit ABIs
                // (a null or empty array), otherwise "0".
                boolean is32BitApp = Build.SUPPORTED_64_BIT_ABIS == null || Build.SUPPORTED_64_BIT_ABIS.length == 0;
                params.put("app_out_is_32bit", is32BitApp ? "1" : "0");
            }
            
            params.put("isRunningPcMode", PcModeUtils.isDeskModeDisplay(baseActivity) ? "1" : "0");
            VivoDataReportUtils.reportImmediateEvent("00108|077", params);

            // Incremented only after the send returns, so a report that throws is attempted again
            // on a later call.
            reportCount++;
        } catch (Exception e) {
            LogUtils.d(TAG, "reportCommonInfo error: ", e);
        }
    }

    /**
     * 电子保卡桌面弹框点击上报
     */
    public static void reportEwDeskDialogClick(String statSource, String planId, String buttonName) {
        LogUtils.d(TAG, "reportEwDeskDialogClick " + " source = " + statSource + ", planId = " + planId + ", buttonName = " + buttonName);
        HashMap<String, String> params2 = new HashMap<>();
        // There is no try here, so exceptions reach the caller; statSource is dropped when empty,
        // while planid and button_name are put even when null.
        if (!TextUtils.isEmpty(statSource)) {
            params2.put("statSource", statSource);
        }
        params2.put("planid", planId);
        params2.put("button_name", buttonName);
        //【品牌】
        String mark;
        if (AppInfoUtils.isVivoPhone()) {
            mark = SystemInfoUtils.isIqooSeries() ? "iqoo" : "vivo";
        } else {
            mark = "other";
        }
        params2.put("mark", mark);
        params2.put("is_new", SystemInfoUtils.hasSpaceIconTheme() ? "1" : "2");
        VivoDataReportUtils.reportImmediateEvent("00113|077", params2);
    }

    /**
     * 网页链接点击上报
     * @param url 点击的网址
     * @param pageFrom 页面来源
     */
    public static void reportWebUrlClick(String url, String pageFrom, boolean isClickButton) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        // button_name is "1" for a button click and "2" otherwise; url and page_from are copied as
        // given.
        map.put("button_name", isClickButton ? "1" : "2");
        map.put("page_from", pageFrom);
        VivoDataReportUtils.reportImmediateEvent("00555|077", map);
    }

    /**
     * A page switched between landscape and portrait on a foldable screen: the post (empty when
     * none), the page type ("2" the post detail) and whether it now shows in landscape. The event
     * id follows this class's single events; the code names none for it.
     */
    public static void reportFoldScreenSwitch(String tid, String pageType, boolean isLandscape) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("page_type", pageType);
        map.put("is_landscape", isLandscape ? "1" : "2");
        VivoDataReportUtils.reportImmediateEvent("00561|077", map);
    }

    /**
     * 推送强制刷新上报
     */
    public static void reportPushForceRefresh(String type, String code, String msgContent) {
        // Failures are caught and logged, so the caller never sees an exception from reporting.
        try {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("type", type);
            params2.put("code", code);
            params2.put("msg_content", msgContent);
            VivoDataReportUtils.reportImmediateEvent("00560|077", params2);
        } catch (Exception e) {
            LogUtils.d(TAG, "reportPushForceRefresh error: ", e);
        }
    }
}
