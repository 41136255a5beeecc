/*
 * Gathers independent static helpers used across components. Together they cover a background
 * request blackout, a signed remote-constant request, URL tagging, device and feature checks,
 * market-name formatting, file reading, outside-launch reporting, color conversion, icon loading
 * and list parsing. They share no state except searchCoverShowFlag and reads of ActivityStack, so
 * each can be called on its own. Device facts come from system properties through SystemInfoUtils
 * and remote switches from CachePreferences, with a default applied when a value is absent.
 * Several helpers catch their own exceptions and return false, null or an unchanged value instead
 * of throwing.
 */
package app.componentutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.jsonparser.ConstantParser;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.cashier.ErrorLogUtil;
import app.image.LoadCallback;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.lifecycle.ActivityStack;
import app.logging.LogHelper;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.startsource.PushReport;
import util.AliasUtils;
import app.util7.StringUtils2;
import app.device.SystemInfoUtils;
import app.anim.TorviRiaUtils;
import payment.util.PaymentLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

public final class ComponentCommonUtil {
    private static final String TAG = "ComponentCommonUtil";
    /**
     * Read once when the class loads. It is true only when the property is exactly "yes"; the
     * default "no" makes it false when the property is unset.
     */
    public static final boolean logControlEnabled =
            "yes".equals(SystemInfoUtils.getSystemProperty("persist.sys.log.ctrl", "no"));

    public static boolean searchCoverShowFlag = false;
    /**
     * Uses the same one-time "yes" check as logControlEnabled, against its own property.
     */
    private static final boolean LEAK_CANARY_SWITCH =
            "yes".equals(SystemInfoUtils.getSystemProperty("vivo.leakcanary.test",
                    "no"));

    /**
     * True only when the app is in the background and the local time falls within the first ten
     * minutes of hour 0, 4, 5, 6 or 7. For example, 04:07 with no activities gives true. 04:10 or
     * 03:05 gives false, and so does 05:03 with an activity open.
     */
    public static boolean isInCannotRequestHour() {
        int nowMinute;
        int nowHour;
        Calendar calendar = Calendar.getInstance();
        nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        nowMinute = calendar.get(Calendar.MINUTE);
        PaymentLog.logIndexAndLength(
                nowHour, nowMinute, "cannotRequestInBackground nowHour ", " nowMinute ", TAG);
        boolean cannotRequest = false;
        int cannotRequstFirstHour = 0;
        int rushHouseMinute = 10;
        int[] cannotRequestByHours = new int[]{
                cannotRequstFirstHour, 4, 5, 6, 7
        };
        for (int i = 0; i < cannotRequestByHours.length; i++) {
            if ((nowHour == cannotRequestByHours[i])
                    && ((long) nowMinute < rushHouseMinute)) {
                cannotRequest = true;
                break;
            }
        }
        // Background means ActivityStack holds no activities; being in the blackout window alone
        // is not enough.
        boolean isBg = !ActivityStack.getInstance().hasActivities();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                androidx.preference.g_2.a("cannotRequestInBackground cannotRequest ", " isBg ", cannotRequest),
                isBg);
        return cannotRequest && (isBg);
    }

    /**
     * Returns the platform's overlay permission state unchanged and logs which case occurred.
     * Settings.canDrawOverlays needs API 23 or later.
     */
    public static boolean checkOverlayPermission(Activity activity) {
        LogUtils.debug(TAG, "checkOverlayPermission");
        boolean result =  Settings.canDrawOverlays(activity);
        if (!result) {
            LogUtils.debug(TAG, "Settings not canDrawOverlays");
            return false;
        } else {
            LogUtils.debug(TAG, "Settings canDrawOverlays");
            return true;
        }
    }

    /**
     * Starts an asynchronous request for the config constant named key and returns the running
     * task, whose outcome reaches rListener. Null is returned only when building or starting the
     * request throws.
     */
    public static NetConnectTask getConstantValue(ContextWrapper context, String key, NetConnectTask.ResultListener rListener) {
        NetConnectTask constantTask = null;
        try {
            HashMap<String, String> map = NetRequestUtils.getCommonParams(context);
            map.put("key", key);
            String url = NetRequestUtils.buildUrlWithParams("https://eden.vivo.com.cn/constants/config", map);
            // The signature is computed over the complete URL, with the common parameters and key
            // already included, so it must be appended last. A parameter added afterwards would
            // not be covered by it.
            url += "&sign=" + Wave.getValueForGetRequest(context, url);
            constantTask = new NetConnectTask(context, rListener, new ConstantParser(), url, null);
            constantTask.setParser(new PassthroughProcessor());
            constantTask.execute();
        } catch (Exception e) {
            LogHelper.logThrowable("getConstantValue error:", TAG, e);
            return null;
        }
        return constantTask;
    }

    /**
     * When the a_2.b call returns true, the URL is returned unchanged. Otherwise a URL naming the
     * service-center page gets the fromMessageSource parameter appended with "&", which assumes
     * the URL already has a query string.
     */
    public static String appendMessageSourceParam(String url) {
        if (androidx.multidex.a_2.b("url1: ", url, TAG, url)) {
            return url;
        }

        if (url.contains("pageName=servicecenterPage")) {
            url += "&fromMessageSource=" + "vivospace-message";
        }
        return url;
    }

    /**
     * All three conditions must hold: isVivoPhone, the domestic style, and the cached switch,
     * which defaults to true when never stored.
     */
    public static boolean isCollapsingEnabled() {
        boolean isOpenCollapsingDropDown =
                CachePreferences.getInstance().getBoolean("space_cc_is_open_collapsing", true);
        return AppInfoUtils.isVivoPhone() && TorviRiaUtils.isDomesticStyle() && isOpenCollapsingDropDown;
    }

    /**
     * The model comes from the first property, or from the fallback property when the first is
     * empty. Support holds when the global setting equals 1 or the model is one of the two listed,
     * and it must also coincide with the cached activity switch (default true). Tablets always get
     * false, and any exception, such as one from reading settings, yields false.
     */
    public static boolean isSupportShowGpsCheck() {
        boolean supportCoarseLocation = false;
        try {
            boolean support = false;
            String systemModel = SystemInfoUtils.getSystemProperty("ro.vivo.product.model", "");
            if (TextUtils.isEmpty(systemModel)) {
                systemModel = SystemInfoUtils.getSystemProperty("ro.product.model.bbk","");
            }

            if (Settings.Global.getInt(BaseApplication.getInstance().getContentResolver(), "vivo_gnss_support", 0) == 1) {
                support = true;
            }

            boolean gpsActivityOpen = CachePreferences.getInstance().getBoolean("space_cc_gps_activity_open", true);
            LogUtils.debug(TAG, "support: " + support + ", gpsActivityOpen: " + gpsActivityOpen + ", systemModel: " + systemModel);
            supportCoarseLocation = support || "PD2454".equals(systemModel) || "PD2458".equals(systemModel);
            supportCoarseLocation = (supportCoarseLocation) && gpsActivityOpen;
            if (SystemInfoUtils.isTabletDevice()) {
                supportCoarseLocation = false;
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder().append("isSupportShowGpsCheck: "), TAG);
            supportCoarseLocation = false;
        }
        return supportCoarseLocation;
    }

    /**
     * Removes every occurrence of the brand substring, recording whether it was present so it can
     * be added back. Unless getSubContent is set, a last space-separated word whose
     * countChineseChars value exceeds 1 is removed. Then a last word that is the single letter A
     * or a is cut off. For example, getModelName(false, true) on "Y52s A" splits into two words,
     * drops the final "A" and trims to "Y52s". A null or empty market name is returned as is.
     */
    public static String getModelName(boolean containHeadAndSuffix, boolean getSubContent) {
        String marketModel = SystemInfoUtils.getPhoneMarketName();
        String str = marketModel;
        if (!TextUtils.isEmpty(str)) {
            boolean isContainVivo = str.contains("vivo");
            str = str.replace("vivo", "").trim();

            if (!getSubContent) {
                String[] titleSplit = str.split(" ");
                int nLen = titleSplit.length;
                if ((titleSplit != null) && (nLen > 1)) {
                    String sSuffix = titleSplit[nLen - 1];
                    int suffixLen = StringUtils2.countChineseChars(sSuffix);
                    if ((!TextUtils.isEmpty(sSuffix)) && (suffixLen > 1)) {
                        str = str.replace(sSuffix, "").trim();
                    }
                }
            }

            String[] modelSplit = str.split(" ");
            int len = modelSplit.length;
            if ((modelSplit != null) && (len > 1)) {
                String suffix = modelSplit[len - 1];
                if (!TextUtils.isEmpty(suffix) && (suffix.length() == 1)
                        && ((suffix.endsWith("A")) || (suffix.endsWith("a")))) {
                    str = str.substring(0, str.length() - suffix.length()).trim();
                }
            } else if ((len == 1) && ((modelSplit[0].endsWith("A")) || (modelSplit[0].endsWith("a")))) {
                String prefix = modelSplit[0];
                str = androidx.core.content.a_2.a(1, 0, prefix);
            }

            // The brand prefix is restored only when the caller asks for it and the original name
            // contained it.
            if (containHeadAndSuffix && isContainVivo) {
                str = AliasUtils.concat("vivo ", str);
            }
        }
        return str;
    }

    /**
     * Removes figures made of two number-and-unit pairs joined by "+", in any GB/G mix. "X100
     * 12GB+256GB" becomes "X100 ", keeping the space before the match because the result is not
     * trimmed.
     */
    public static String getModelWithoutMemory() {
        String model = getModelName(true,false);
        String memorySize = "\\d+GB\\+\\d+GB|\\d+G\\+\\d+G|\\d+GB\\+\\d+G|\\d+G\\+\\d+GB";
        if ((!TextUtils.isEmpty(memorySize)) && (!TextUtils.isEmpty(model))) {
            model = model.replaceAll(memorySize, "");
        }
        return model;
    }

    /**
     * Returns the trimmed first line of the file at srcCmd. A null path, a missing file, or an
     * IOException while opening or reading gives "". An empty file gives null, because readLine
     * returns null at end of stream and the trim is skipped for it.
     */
    public static String readFirstLine(String srcCmd) {
        BufferedReader br = null;
        FileReader fr = null;
        String str = "";
        if ((srcCmd != null) && (new File(srcCmd).exists())) {
            try {
                File cmd = new File(srcCmd);
                fr = new FileReader(cmd);
                br = new BufferedReader(fr);
                str = br.readLine();
            } catch (IOException ex) {
                LogUtils.debug(TAG,"readLine error:" + ex.getMessage());
            } finally {
                // Each reader is closed in its own try, so a failure closing one is logged without
                // skipping the other.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ex) {
                        LogUtils.debug(TAG, "br close error:" + ex.getMessage());
                    }
                }
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException ex) {
                        LogUtils.debug(TAG,"fr close error:" + ex.getMessage());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
        }
        LogHelper.logDebug("str: ", str, TAG);
        return str;
    }

    /**
     * Reports only when the intent carries the from-outside extra set to true. A null intent
     * counts as not from outside, which also keeps the later getStringExtra call from running on
     * null. The source is the from-outside URL extra, or the intent action when that extra is
     * empty.
     */
    public static void reportClickBackFromOutSide(Intent intent, boolean isSuccess,
                                                  String topActivityName, String memberLevel,
                                                  String memberLevelJumpStatus,
                                                  boolean isActivityFinish,
                                                  String memberLevelIconUrl,
                                                  String memberLevelLeadIconUrl) {
        boolean isFromOutside = false;
        if (intent != null) {
            isFromOutside = intent.getBooleanExtra("com.vivo.space.spkey.FROM_OUTSIDE", false);
        }
        androidx.fragment.app.x_2.c("reportClickBackFromOutSide isFromOut = ", TAG, isFromOutside);
        if (isFromOutside) {
            String srcUrl = intent.getStringExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL");
            if (TextUtils.isEmpty(srcUrl)) {
                srcUrl = intent.getAction();
            }
            PushReport.reportClickBackFromOutSide(srcUrl, isSuccess, topActivityName, memberLevel,
                    memberLevelJumpStatus, isActivityFinish, memberLevelIconUrl,
                    memberLevelLeadIconUrl);
        }
    }

    /**
     * Parses a color string and returns its hue, saturation and value. "#FF0000" parses to
     * 0xFFFF0000, which masks to r=255, g=0, b=0 and gives {0, 1, 1}. The masks drop the alpha
     * channel. Returns null for a null string or any string Color.parseColor rejects.
     */
    public static float[] rgbToHsb(String strColor) {
        if (strColor != null) {
            try {
                int value = Color.parseColor(strColor);
                int r = value >> 16 & 0xff;
                int g = value >> 8 & 0xff;
                int b = value & 0xff;
                float[] hsv = new float[3];
                Color.RGBToHSV(r, g, b, hsv);
                return hsv;
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "rgbToHSB error:", e);
            }
        }
        return null;
    }

    /**
     * Loads url asynchronously and, once the bitmap arrives, shows it at a fixed height taken from
     * the dimension resource marginTopId. The width is scaled to keep the bitmap's aspect ratio. A
     * failed load or an error during setup leaves the ImageView as it was.
     */
    public static void setMemberIcon(final Context context, final ImageView imageView, String url, final int marginTopId) {
        try {
            DownloadOption downloadOption = new DownloadOption();
            downloadOption.setClipStyle(DownsampleStrategy.CENTER_OUTSIDE);
            downloadOption.setFailImage(-200);
            downloadOption.setLoadingImage(-200);
            LoadCallback callback = new LoadCallback() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onLoadCleared() {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmaps) {
                    try {
                        imageView.setImageBitmap(bitmaps);
                        // The 0.1f factors cancel out. A 300×100 bitmap gives ratio 3, so a 48 px
                        // height yields a 144 px width.
                        float ratio = bitmaps.getWidth() * 0.1f / (bitmaps.getHeight() * 0.1f);
                        int height = context.getResources().getDimensionPixelOffset(marginTopId);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = (int) (height * ratio);
                        imageView.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        LogUtils.error(TAG, "mMemberLevelIv load is error");
                        imageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadFailed() {
                }
            };
            NetImageLoader.preload(context, url, downloadOption, callback,
                    null);
        } catch (Exception e) {
            LogUtils.error(TAG, "setMemberIcon is error");
        }
    }

    /**
     * Sets the flag once at most one activity is on the stack. This method never clears it, so it
     * stays true until other code resets it.
     */
    public static void updateSearchCoverFlag() {
        int currentActivitySize = ActivityStack.getInstance().getSize();
        if(currentActivitySize <= 1){
            LogUtils.debug(TAG,"setSearchCoverShowFlag is true");
            searchCoverShowFlag = true;
        }
    }

    /**
     * Strips every bracket and space, then splits on commas, so "[1, 2,3]" gives {"1","2","3"}.
     * Null or empty input gives null, while "[]" gives a one-element array holding an empty
     * string.
     */
    public static String[] parseStringArray(String sDuration) {
        try {
            String[] durations = null;
            if (!TextUtils.isEmpty(sDuration)) {
                durations = sDuration.replace("]", "").replace("[", "")
                        .replace(" ", "").split(",");
            }
            return durations;
        } catch (PatternSyntaxException e) {
        }
        return null;
    }
}
