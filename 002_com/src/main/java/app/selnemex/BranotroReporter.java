/*
 * Builds string maps of event parameters and sends each one at once through VivoDataReportUtils.
 * Most methods are static; the five instance methods are reached through getInstance, whose object
 * instanceHolder builds with create. Where a boolean is encoded, is_local becomes "1" or "0", and
 * device_type becomes "2" for true and "1" for false. The static methods other than
 * reportOrigSource and reportServiceResult put their work in a try and log failures, but those two
 * and the instance methods let exceptions reach the caller.
 */
package app.selnemex;

import android.text.TextUtils;

import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;
import app.theme.TrackParametersCreator;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

public final class BranotroReporter {
    /**
     * Private, so instances come only from instanceHolder.
     */
    private BranotroReporter() {
    }

    /**
     * create builds the object that getInstance hands out; it is needed only for the instance
     * methods, since the others are static.
     */
    private static ResettableLazy<BranotroReporter> instanceHolder = new ResettableLazy<BranotroReporter>() {
        @Override
        protected BranotroReporter create() {
            return new BranotroReporter();
        }
    };

    public static BranotroReporter getInstance() { return instanceHolder.get(); }

    /**
     * Sends a click carrying the content, its status i as isno_use, the title, the source and the
     * position. arg true gives device_type "2", and isLocal true gives is_local "1". Null strings
     * go into the map as null values, and any exception is caught and passed to logException.
     */
    public static void reportBranotroClick(String str, int i, final String title, final boolean arg, final String statSource, final boolean isLocal, final int statPos) {
        try {
            LogUtils.debug("EWReporter", "reportBranotroClickEvent " + " status = " + i + " content = " + str + " title = " + title + " statSource = " + statSource + "statPos: " + statPos);
            HashMap<String, String> trace = new HashMap<>();
            trace.put("device_type", arg ? "2" : "1");
            trace.put("statSource", statSource);
            trace.put("content", str);
            trace.put("isno_use", String.valueOf(i));
            trace.put("statTitle", title);
            trace.put("statPos", String.valueOf(statPos));
            trace.put("is_local", isLocal ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|020|01|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * Uses the same keys and values as reportBranotroClick but sends them under a different event
     * ID.
     */
    public static void reportBranotroExpose(String str, int i, final String title, final boolean arg, final String statSource, final boolean isLocal, final int statPos) {
        try {
            LogUtils.debug("EWReporter", "reportBranotroClickEvent " + " status = " + i + " content = " + str + " title = " + title + " statSource = " + statSource + "statPos: " + statPos);
            HashMap<String, String> trace = new HashMap<>();
            trace.put("device_type", arg ? "2" : "1");
            trace.put("statSource", statSource);
            trace.put("content", str);
            trace.put("isno_use", String.valueOf(i));
            trace.put("statTitle", title);
            trace.put("statPos", String.valueOf(statPos));
            trace.put("is_local", isLocal ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|020|02|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * arg sets is_local ("1" when true) and isLocal sets device_type ("2" when true). versionName
     * is stored as statSource, and ew_type is always "0". This is the only report here that passes
     * event type 2; the other trace reports pass 1.
     */
    public static void reportPackageSource(final boolean arg, final String statName, final String name, final String versionName, final boolean isLocal) {
        HashMap<String, String> trace = new HashMap<>();
        try {
            trace.put("source", statName);
            trace.put("pkgname", name);
            trace.put("statSource", versionName);
            trace.put("ew_type", "0");
            trace.put("is_local", arg ? "1" : "0");
            trace.put("device_type", isLocal ? "2" : "1");
            VivoDataReportUtils.reportTraceImmediateEvent(2, "023|001|55|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * Reports a service tap: i goes to type, str to product_code, titleOrNull to product_name and
     * appVer to statSource. app is a Boolean, so a null app throws NullPointerException on
     * unboxing; the catch logs it and the event is not sent.
     */
    public static void reportServiceClick(String i, String str, final String titleOrNull, final String appVer, final Boolean app, boolean osVer) {
        try {
            LogUtils.debug("EWReporter", "reportBranotroClickEvent " + " serviceState = " + i + " serviceId = " + str + " statSource = " + appVer);
            HashMap<String, String> trace = new HashMap<String, String>();
            trace.put("device_type", osVer ? "2" : "1");
            trace.put("type", i);
            trace.put("statSource", appVer);
            trace.put("product_code", str);
            trace.put("product_name", titleOrNull);
            trace.put("is_local", app ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|002|01|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * statSource, isAuto and btnText fill the keys statSource, button and ew_type. The map is
     * created before the try, so only the puts and the send are guarded.
     */
    public static void reportBigButtonExpose(final String statSource, final String isAuto, final String btnText) {
        LogUtils.debug("EWReporter", "reportBigButtonExpose statSource = " + statSource + "  btnText = " + isAuto + " bootType = " + btnText);
        HashMap<String, String> trace = new HashMap<>();
        try {
            trace.put("statSource", statSource);
            trace.put("button", isAuto);
            trace.put("ew_type", btnText);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|003|02|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * i, str and titleOrNull fill statSource, button and isAuto, while ew_type is fixed at "0".
     */
    public static void reportBigButtonClick(final String i, final String str, final String titleOrNull) {
        LogUtils.debug("EWReporter", "reportBigButtonClick " + " statSource = " + i + " btnText " + " = " + str + " mBootType = " + "0");
        HashMap<String, String> trace = new HashMap<>();
        try {
            trace.put("statSource", i);
            trace.put("button", str);
            trace.put("isAuto", titleOrNull);
            trace.put("ew_type", "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|003|01|077", trace);
        } catch (Exception e) {
            TrackParametersCreator.logException("Exception=", "EWReporter", e);
        }
    }

    /**
     * The value of arg picks the event ID, one for true and another for false. warranty_click_Pos
     * is added only when statPos is neither null nor empty. versionName is a Boolean: true gives
     * device_type "2", and a null value throws on unboxing, which the catch turns into a fixed
     * error log that drops the exception.
     */
    public static void reportCardIconExpose(final String str, final String i, final boolean arg, final boolean isLocal, final String statPos, final Boolean versionName) {
        LogUtils.debug("EWReporter", "cardIconExposeReport iconName = " + str + " source = " + i + " isClick = " + arg);
        try {
            HashMap<String, String> trace = new HashMap<String, String>();
            trace.put("icon", str);
            trace.put("statSource", i);
            if (!TextUtils.isEmpty(statPos)) {
                trace.put("warranty_click_Pos", statPos);
            }
            trace.put("device_type", versionName ? "2" : "1");
            trace.put("is_local", isLocal ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, arg ? "023|012|01|077" : "023|012|02|077", trace);
        } catch (Exception e) {
            LogUtils.error("EWReporter", "cardIconExposeReport is error");
        }
    }

    /**
     * Only the send is inside the try, and a failure is logged as a warning with the exception
     * text.
     */
    public static void reportSourceExpose(String str) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("source", str);
        try {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|006|01|077", hashMap);
        } catch (Exception e) {
            LogUtils.warn("EWReporter", "Exception=" + e);
        }
    }

    /**
     * There is no try here, so any exception from the send reaches the caller.
     */
    public static void reportOrigSource(final String str, final String titleOrNull, final String splash) {
        HashMap<String, String> of = new HashMap<String, String>();
        of.put("source", str);
        of.put("statSource", titleOrNull);
        of.put("orig_statSource", splash);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "023|008|88|077", of);
    }

    public static void reportServiceResult(final String code, final String str, final String mbtype) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("code", code);
        hashMap.put("msg", str);
        // Maps the mbtype code to a source name: "1", "16" or "12" give setting, "4" gives
        // desk_dialog, "11" recommend_tab, "3" push and "2" my_phone, and anything else, null
        // included, gives else. For example, mbtype "16" yields setting and "5" yields else.
        String source = (TextUtils.equals("1", mbtype) || TextUtils.equals("16", mbtype) || TextUtils.equals("12", mbtype)) ? "setting" : (TextUtils.equals("4", mbtype)) ? "desk_dialog" : (TextUtils.equals("11", mbtype)) ? "recommend_tab" : (TextUtils.equals("3", mbtype)) ? "push" : (TextUtils.equals("2", mbtype)) ? "my_phone" : "else";
        hashMap.put("source", source);
        // deviceType comes from SystemInfoUtils rather than from a parameter; this report and
        // reportActivateSuccess call reportImmediateEvent without the event type that the trace
        // reports pass.
        hashMap.put("deviceType", SystemInfoUtils.getDeviceType());
        VivoDataReportUtils.reportImmediateEvent("00082|077", hashMap);
    }

    /**
     * An activation that the server accepted: where the page was opened from (source and
     * statSource) and how the activation was started (activateSource: 1 logged in, 2 or 3 not).
     */
    public final void reportActivateSuccess(String source, String statSource, String activateSource) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("source", source);
        hashMap.put("statSource", statSource);
        hashMap.put("type", activateSource);
        VivoDataReportUtils.reportImmediateEvent("1075", hashMap);
    }

    /**
     * A tap that opens the service-centre map from a service-process floor ("more" or the
     * no-result prompt).
     */
    public final void reportServiceMapClick(String source) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("source", source);
        // Sends the same event ID that reportCardIconExpose uses when arg is true, but with only a
        // source key.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "023|012|01|077", hashMap);
    }

    /**
     * The warranty detail sheet of the e-warranty home was shown; statSource is where the home was
     * opened from.
     */
    public final void reportBranotroDetailDialogExposure(String statSource) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("statSource", statSource);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "023|010|02|077", hashMap);
    }

    /**
     * A right of the identity privilege sheet was shown: its tab name, the member and model tags,
     * where the home was opened from, whether the card is this phone's and the device type
     * ("1" phone, "2" pad).
     */
    public final void cardIconExposeReport(String tabName, String tagContent, String source, boolean isLocal, String deviceType) {
        // Takes its map from privilegeParams, like the tap overload, but sends it with no button
        // key.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "023|014|02|077",
                privilegeParams(tabName, tagContent, source, isLocal, deviceType));
    }

    /**
     * The button of a right of the identity privilege sheet was tapped; button is its text.
     */
    public final void cardIconExposeReport(String tabName, String tagContent, String source, boolean isLocal, String deviceType, String button) {
        // Starts from the shared map and adds the button text, so the tap sends the same five keys
        // plus button.
        HashMap<String, String> hashMap = privilegeParams(tabName, tagContent, source, isLocal, deviceType);
        hashMap.put("button", button);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "023|014|01|077", hashMap);
    }

    /**
     * Builds the five keys shared by both cardIconExposeReport overloads. isLocal becomes "1" or
     * "0", while deviceType passes through unchanged. Each call returns a new map, so a caller may
     * add keys to it.
     */
    private static HashMap<String, String> privilegeParams(String tabName, String tagContent, String source, boolean isLocal, String deviceType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("tab_name", tabName);
        hashMap.put("tag", tagContent);
        hashMap.put("statSource", source);
        hashMap.put("is_local", isLocal ? "1" : "0");
        hashMap.put("device_type", deviceType);
        return hashMap;
    }
}
