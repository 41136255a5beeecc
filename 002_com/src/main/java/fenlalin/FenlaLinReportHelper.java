/*
 * Keeps one shared, static context for a check flow: start time, source, result, first and second
 * level and a package name. init and the setters fill it, and the report methods build string maps
 * that mix caller arguments with that context before sending them through VivoDataReportUtils
 * under fixed event ids. Context must be set before the reports that read it; otherwise they send
 * null values, or a start time of zero. The class also holds unrelated helpers: network-SDK-tagged
 * logging, dp-to-pixel conversion, big-endian int and long reads from byte arrays, and a volatile
 * holder for an SDK object.
 */
package fenlalin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.constraintlayout.core.dsl.b_2;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

import app.cashier.ErrorLogUtil;

import app.stats.VivoDataReportUtils;

import vivo.util.VLog;

public final class FenlaLinReportHelper {
    /**
     * Set only by setStartTime; if it was never set, it stays 0 and the completion duration
     * becomes the whole current epoch time in milliseconds.
     */
    private static long startTime;
    /**
     * Filled by init or setSource; init falls back to "2" when the intent has no usable subSource
     * extra.
     */
    private static String source;
    /**
     * result and the two levels are copied into several report maps; until a setter runs, they go
     * in as null entries, which HashMap accepts.
     */
    private static String result;
    private static String firstLevel;
    private static String secLevel;
    private static String packageName;

    /**
     * Declared volatile, so an instance stored by setSdk on one thread is seen by getSdk on
     * another; it is held as a plain Object with no type check.
     */
    private static volatile Object sdk = null;

    /**
     * Sends the completion event mostly from its arguments; the only stored value it reads is the
     * start time. Any exception while building or sending is logged and not rethrown.
     */
    public static void reportFenlaLinCompleteEvent(String checkResult, String resultNum, String first, String second, String fromSource) {
        try {
            HashMap hashMap = new HashMap();
            // Duration is added only when the second level equals "-1"; for example, a start of
            // 1000 and a current time of 4500 put "3500".
            if (String.valueOf(-1).equals(second)) {
                hashMap.put("duration", String.valueOf(System.currentTimeMillis() - (startTime)));
            }
            hashMap.put("result", checkResult);
            hashMap.put("result_num", resultNum);
            hashMap.put("first_level", first);
            hashMap.put("sec_level", second);
            hashMap.put("from_source", fromSource);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|009|02|077", hashMap);
            LogUtils.i("FenlaLinResultActivityc", "first_level" + first + "sec_level" + second + "result" + checkResult + "result_num" + resultNum);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportPageExposure: "), "FenlaLinReportHelper");
        }
    }

    /**
     * Only the button name comes from the caller; both levels, the result and the source come from
     * the shared context, so the setters must run first.
     */
    public static void reportReCheckClick(String button) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("button", button);
            hashMap.put("first_level", firstLevel);
            hashMap.put("sec_level", secLevel);
            hashMap.put("result", result);
            hashMap.put("from_source", source);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|027|01|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportReCheckClick: "), "FenlaLinReportHelper");
        }
    }

    /**
     * Goes through the plain immediate-event call, not the trace variant, and reads no shared
     * context.
     */
    public static void reportBatteryPushIntercept(String battery, String voltage) {
        try {
            HashMap<String, String> params = new HashMap();
            params.put("battery", battery);
            params.put("voltage", voltage);
            VivoDataReportUtils.reportImmediateEvent("00654|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportServiceScenePushIntercept: "), "FenlaLinReportHelper");
        }
    }

    /**
     * Forwards all six arguments unchanged, so null arguments become null map entries.
     */
    public static void reportPushInterceptDetail(String statTitle, String msgContent, String url, String battery, String cycle, String voltage) {
        try {
            HashMap<String, String> params = new HashMap();
            params.put("statTitle", statTitle);
            params.put("msg_content", msgContent);
            params.put("url", url);
            params.put("battery", battery);
            params.put("cycle", cycle);
            params.put("voltage", voltage);
            VivoDataReportUtils.reportImmediateEvent("00657|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportServiceScenePushIntercept: "), "FenlaLinReportHelper");
        }
    }

    /**
     * These setters overwrite static fields, so each later report reads whatever any caller set
     * last.
     */
    public static void setStartTime(long time) {
        startTime = time;
    }

    public static void setResult(String result) {
        FenlaLinReportHelper.result = result;
    }

    public static void setFirstLevel(String firstLevel) {
        FenlaLinReportHelper.firstLevel = firstLevel;
    }

    public static void setSecLevel(String secLevel) {
        FenlaLinReportHelper.secLevel = secLevel;
    }

    public static void setSource(String source) {
        FenlaLinReportHelper.source = source;
    }

    /**
     * Logs only the exception message under a fixed DbNetCache tag; the stack trace is dropped,
     * and a null message prints as "warn null".
     */
    public static void logWarn(Exception exception) {
        VLog.w(" --> NETWORK_SDK_LOG_".concat("DbNetCache"), "warn " + exception.getMessage());
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast truncates, which rounds
     * to nearest for non-negative dp; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Reads four bytes big-endian, with bytes[offset] most significant; masking with 255 stops
     * sign extension. For example, 00 00 01 02 gives 258. offset + 3 must lie inside the array, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static final int readInt(byte[] bytes, int offset) {
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }

    public static void setSdk(Object instance) {
        sdk = instance;
    }

    /**
     * Uses the same big-endian layout over eight bytes. Masking with 255L makes each shift run in
     * long arithmetic, because an int shifted by 56 would only move 24 bits.
     */
    public static final long readLong(byte[] bytes, int offset) {
        return (bytes[offset + 7] & 255L) | ((bytes[offset] & 255L) << 56) | ((bytes[offset + 1] & 255L) << 48) | ((bytes[offset + 2] & 255L) << 40) | ((bytes[offset + 3] & 255L) << 32) | ((bytes[offset + 4] & 255L) << 24) | ((bytes[offset + 5] & 255L) << 16) | ((bytes[offset + 6] & 255L) << 8);
    }

    public static Object getSdk() {
        return sdk;
    }

    /**
     * A null message is skipped silently; the tag is appended to the fixed network-SDK prefix, as
     * in logError and logInfo.
     */
    public static void logDebug(String tag, String msg) {
        if (msg != null) {
            VLog.d(" --> NETWORK_SDK_LOG_".concat(tag), msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (msg != null) {
            VLog.e(" --> NETWORK_SDK_LOG_".concat(tag), msg);
        }
    }

    /**
     * Unlike the string loggers, it has no null guard, so a null throwable throws
     * NullPointerException.
     */
    public static void logException(String tag, Throwable throwable) {
        VLog.e(" --> NETWORK_SDK_LOG_".concat(tag), "error " + throwable.getMessage());
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getSource() {
        return source;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getSecLevel() {
        return secLevel;
    }

    public static String getFirstLevel() {
        return firstLevel;
    }

    public static void logInfo(String tag, String msg) {
        if (msg != null) {
            VLog.i(" --> NETWORK_SDK_LOG_".concat(tag), msg);
        }
    }

    /**
     * Stores the package name and derives the source from the subSource extra. A null intent, an
     * empty extra or the literal text "null" all give "2", while "5" gives "5". Other context
     * fields are left untouched.
     */
    public static void init(Intent intent, String skipPkgName) {
        packageName = skipPkgName;
        String subSource = "2";
        if (intent != null) {
            subSource = intent.getStringExtra("subSource");
            if (TextUtils.isEmpty(subSource) || "null".equals(subSource)) {
                subSource = "2";
            }
        }
        source = subSource;
        LogUtils.i("FenlaLinReportHelper", "skipPkgName=" + skipPkgName + ",subSource=" + subSource);
    }

    /**
     * A level is added only when it is non-empty, so an empty level is left out of the map rather
     * than sent as null or "". The button is always put, even when null. There is no try block, so
     * a failure here reaches the caller.
     */
    public static void reportManualCheckRemindClick(String first_level, String sec_level, String third_level, String buttonName) {
        HashMap<String, String> hashMap = new HashMap();
        if (!TextUtils.isEmpty(first_level)) {
            hashMap.put("first_level", first_level);
        }
        if (!TextUtils.isEmpty(sec_level)) {
            hashMap.put("sec_level", sec_level);
        }
        if (!TextUtils.isEmpty(third_level)) {
            hashMap.put("third_level", third_level);
        }
        hashMap.put("button", buttonName);
        StringBuilder builder = new StringBuilder("reportCheckResultManualCheckRemindClick first_level :");
        builder.append(first_level);
        b_2.a(builder, "secLevel :", sec_level, "thirdLevel :", third_level);
        LogUtils.i("FenlaLinReportHelper", builder.append("buttonName :").append(buttonName).toString());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|023|01|077", hashMap);
    }

    // 人工检测提醒页曝光
    public static void reportManualCheckRemindExposure(String first_level, String sec_level, String third_level) {
        // Applies the same optional-level filtering as the click report, without a button, and
        // sends under the exposure id.
        HashMap<String, String> hashMap = new HashMap();
        if (!TextUtils.isEmpty(first_level)) {
            hashMap.put("first_level", first_level);
        }
        if (!TextUtils.isEmpty(sec_level)) {
            hashMap.put("sec_level", sec_level);
        }
        if (!TextUtils.isEmpty(third_level)) {
            hashMap.put("third_level", third_level);
        }
        StringBuilder builder = androidx.constraintlayout.core.parser.a_2.a("reportCheckResultManualCheckRemindExposure   first_level :",
                first_level, "secLevel :", sec_level, "thirdLevel :");
        androidx.constraintlayout.widget.a_2.e(builder, third_level, "FenlaLinReportHelper");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|023|02|077", hashMap);
    }

    /**
     * The caller supplies the module id, the module name and the clicked button; both levels, the
     * result and the source come from the shared context.
     */
    public static void reportDynamicModuleClick(String moduleId, String moduleName, String clickCon) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("button", clickCon);
            hashMap.put("module", moduleId);
            hashMap.put("module_custom", moduleName);
            hashMap.put("first_level", firstLevel);
            hashMap.put("sec_level", secLevel);
            hashMap.put("result", result);
            hashMap.put("from_source", source);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|030|01|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportDynamicModuleClick: "), "FenlaLinReportHelper");
        }
    }

    /**
     * Builds the same map as the module click minus the button, with failures logged rather than
     * thrown.
     */
    public static void reportDynamicModuleExposure(String moduleId, String moduleName) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("module", moduleId);
            hashMap.put("module_custom", moduleName);
            hashMap.put("first_level", firstLevel);
            hashMap.put("sec_level", secLevel);
            hashMap.put("result", result);
            hashMap.put("from_source", source);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|030|02|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportDynamicModuleExposure: "), "FenlaLinReportHelper");
        }
    }

    /**
     * The button is put only when non-empty. from_source is not sent, and there is no try block,
     * so exceptions propagate.
     */
    public static void reportResultModuleClick(String clickCon, String content) {
        HashMap hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("content", content);
        if (!TextUtils.isEmpty(clickCon)) {
            hashMap.put("button", clickCon);
        }
        hashMap.put("result", result);
        LogUtils.i("FenlaLinReportHelper", "reportResultModuleClick btn=" + clickCon + ",content=" + content);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|016|01|077", hashMap);
    }

    /**
     * Builds the same map as the result click and sends it under the exposure id.
     */
    public static void reportResultModuleExposure(String clickCon, String content) {
        HashMap hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("content", content);
        if (!TextUtils.isEmpty(clickCon)) {
            hashMap.put("button", clickCon);
        }
        hashMap.put("result", result);
        LogUtils.i("FenlaLinReportHelper", "reportResultModuleExposure btn=" + clickCon + ",content=" + content);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|016|02|077", hashMap);
    }

    /**
     * Unlike the result reports, the button is put unconditionally and no result field is
     * included.
     */
    public static void reportFailClick(String content, String clickCon) {
        HashMap hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("content", content);
        hashMap.put("button", clickCon);
        LogUtils.i("FenlaLinReportHelper", "reportFailClick content=" + content + ",btn=" + clickCon);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|021|01|077", hashMap);
    }

    /**
     * Sends only the stored levels and the given content.
     */
    public static void reportFailExposure(String content) {
        HashMap hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("content", content);
        LogUtils.i("FenlaLinReportHelper", "reportFailExposure content=" + content);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|021|02|077", hashMap);
    }

    /**
     * The parameters shadow the static fields of the same names, so the caller's levels are sent,
     * not the stored context.
     */
    public static void reportManualCheckSkipClick(String firstLevel, String secLevel, String thirdLevel) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("third_level", thirdLevel);
        LogUtils.i("FenlaLinReportHelper", "seportManualCheckSkipClick   seportManualCheckSkipClick  FIRST_LEVEL" + firstLevel + "sec_level" + secLevel + "third_level" + thirdLevel);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|025|01|077", hashMap);
    }

    /**
     * Also uses the caller's levels through shadowing parameters, under the skip exposure id.
     */
    public static void reportManualCheckSkipExposure(String firstLevel, String secLevel, String thirdLevel) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("third_level", thirdLevel);
        LogUtils.i("FenlaLinReportHelper", "seportManualCheckSkipExposure  FIRST_LEVEL" + firstLevel + "sec_level" + secLevel + "third_level" + thirdLevel);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|025|02|077", hashMap);
    }

    /**
     * When the first level is "-1", the second level is forced to "-1" as well; for example,
     * ("-1", "3", "x") sends sec_level "-1". A null first level skips this step.
     */
    public static void reportManualCheckExposure(String firstLevel, String secLevel, String thirdLevel) {
        if (firstLevel != null && firstLevel.equals("-1")) {
            secLevel = firstLevel;
        }
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("first_level", firstLevel);
        hashMap.put("sec_level", secLevel);
        hashMap.put("third_level", thirdLevel);
        LogUtils.i("FenlaLinReportHelper", "seportManualCheckExposure  FIRST_LEVEL" + firstLevel + "sec_level" + secLevel + "third_level" + thirdLevel);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|024|02|077", hashMap);
    }

    /**
     * The package name and source come from init, so calling this before init sends nulls for
     * both.
     */
    public static void reportLiveOneCheckHomepageExposure(String firstLevel) {
        HashMap<String, String> params = new HashMap();
        params.put("pkgname", packageName);
        params.put("source", source);
        params.put("first_level", firstLevel);
        LogUtils.i("FenlaLinReportHelper", "reportLiveOneCheckHomepageExposure   pkgname = " + packageName + "source = " + source + "first_level = " + firstLevel);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|003|02|077", params);
    }

    /**
     * Both levels come from the arguments, while the package name and source come from init;
     * exceptions are logged instead of thrown.
     */
    public static void reportLiveTwoCheckClick(String firstLevel, String secLevel) {
        try {
            HashMap<String, String> params = new HashMap();
            params.put("pkgname", packageName);
            params.put("source", source);
            params.put("first_level", firstLevel);
            params.put("sec_level", secLevel);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|006|01|077", params);
            LogUtils.i("FenlaLinReportHelper", "PKGNAME" + packageName + "SOURCE" + source + "FIRST_LEVEL" + firstLevel + "SEC_LEVEL" + secLevel);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportLiveTwoCheckClick: "), "FenlaLinReportHelper");
        }
    }
}
