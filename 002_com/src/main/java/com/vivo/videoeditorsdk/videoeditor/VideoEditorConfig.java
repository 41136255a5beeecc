/*
 * Holds process-wide static settings for the video editor: the output aspect ratio, audio and
 * video defaults, feature switches, a map from LUT keys to file paths, and a shared face detector.
 * It reads debug switches and device facts from android.os.SystemProperties through ReflectUtils;
 * most of these methods read the property again on every call, but the platform name, device name
 * and first API level are cached in static fields after the first read. init must run before
 * getContext or getResource are used. It stores the application context, initializes CodecUtils,
 * may turn event tracking off for some builds, sends one tracking event, and finally sets
 * MAX_SUPPORT_MACROBLOCKS from the platform table that isLowLevelPlatform later reads.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.core.motion.utils.b_2;
import androidx.core.graphics.a0_2;

import com.vivo.space.forum.activity.LogCallback;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.computervision.FaceDetector;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.ReflectUtils;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every member is static, so callers use the class itself; state set by one caller is seen by all
 * others in the process.
 */
public final class VideoEditorConfig {
    /**
     * Mode codes accepted by setAspectMode and read back by getAspectRatioInScreenMode; 20 is the
     * code setViewPortRatio stores for a free ratio.
     */
    public static final int AspectRatio_16v9 = 1;
    public static final int AspectRatio_1v1 = 2;
    public static final int AspectRatio_1v2 = 5;
    public static final int AspectRatio_21v9 = 8;
    public static final int AspectRatio_2v1 = 4;
    public static final int AspectRatio_3v4 = 7;
    public static final int AspectRatio_4v3 = 6;
    public static final int AspectRatio_9v16 = 3;
    public static final int AspectRatio_9v21 = 9;
    public static final int AspectRatio_UserDefine = 20;
    /**
     * Keys for cubeLutPathMap, used with setLutPath and getLutPath.
     */
    public static final String LUT_HDR10_TO_HLG = "LUT_HDR10_TO_HLG";
    public static final String LUT_HLG_PREVIEW = "LUT_HLG_PREVIEW";
    public static final String LUT_P3_TO_HLG_BT2020 = "LUT_P3_TO_HLG_BT2020";
    public static final String LUT_SDR_TO_HDR = "LUT_SDR_TO_HDR";
    public static String ANDROIDASSETSFILEPREFIX = "file:///android_asset/";
    public static String ASSTESFILEPREFIX = "assets:/";
    /**
     * Stays 0 until checkPlatformLimited finds a match; isLowLevelPlatform treats 0 as not low.
     */
    public static long MAX_SUPPORT_MACROBLOCKS = 0;
    /**
     * Read by enableDebugLog; only the exact value "1" enables it.
     */
    private static final String PROPERTY_ENABLE_DEBUG_LOG = "debug.videoeditor.enable.debug.log";
    public static final String SDKBuildInfo = "master#4e4ac2ee@2024-10-24 10:22:28";
    public static final String SDKVersion = "v4.1.0.9";
    private static String TAG = "VideoEditorConfig";
    /**
     * Starts at mode 1, which agrees with the 16/9 default in nRatio.
     */
    private static int mAspectRatioMode = 1;
    /**
     * Null until init or setContext runs; getResource dereferences it without a check.
     */
    static Context mContext = null;
    public static int nAudioSampleRate = 48000;
    /**
     * Width divided by height, so 16:9 is about 1.7778 and portrait ratios are below 1.
     */
    static float nRatio = 1.77777777777778f;
    public static int nVideoFrameRate = 25;
    /**
     * Both maps are reused for every tracking event; each put overwrites the single key they hold.
     */
    static HashMap<String, String> VideoEditorConfig_AspectRatio = new HashMap<>();
    static HashMap<String, String> VideoEditorConfig_PackageName = new HashMap<>();
    static boolean bEnableFaceDetect = true;
    static String mAssetThemePath = "theme";
    static int nAudioBitrate = 128000;
    static boolean isOnlyParseCurrentAspect = false;
    private static FaceDetector mFaceDetector = null;
    /**
     * Lazily filled caches: null (or -1 for mFirstAPILevel) means the property has not been read
     * yet.
     */
    static String platFormName = null;
    static String mDeviceName = null;
    static int mFirstAPILevel = -1;
    static boolean isOverseaOS = false;
    static boolean isEnableHDR = true;
    private static boolean mEnableVCode = false;
    static boolean isEnableMoviePortrait = false;
    static boolean enableBrokenDecoderOnly = false;
    /**
     * getLutPath returns null for a key that setLutPath never stored.
     */
    private static HashMap<String, String> cubeLutPathMap = new HashMap<>();

    /**
     * Acts only when Build.HARDWARE is "qcom". The platform name is compared case-insensitively
     * against a fixed table, and the first match sets the limit. For example, "SM8150" gives
     * 3916800. An unknown or empty name leaves MAX_SUPPORT_MACROBLOCKS unchanged, so it stays 0 on
     * a first run.
     */
    private static void checkPlatformLimited() {
        if (Build.HARDWARE.equalsIgnoreCase("qcom")) {
            String strPlatform = getPlatformName();
            if (!TextUtils.isEmpty(strPlatform)) {
                if (strPlatform.equalsIgnoreCase("SM8450")) {
                    MAX_SUPPORT_MACROBLOCKS = 7833600;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM8350")) {
                    MAX_SUPPORT_MACROBLOCKS = 7776000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM8250") || strPlatform.equalsIgnoreCase("SDM870")) {
                    MAX_SUPPORT_MACROBLOCKS = 7776000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM8150")) {
                    MAX_SUPPORT_MACROBLOCKS = 3916800;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM7325") || strPlatform.equalsIgnoreCase("SM6450") || strPlatform.equalsIgnoreCase("SM7550")) {
                    MAX_SUPPORT_MACROBLOCKS = 1224000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM7250") || strPlatform.equalsIgnoreCase("SDM768")) {
                    MAX_SUPPORT_MACROBLOCKS = 1944000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM7150")) {
                    MAX_SUPPORT_MACROBLOCKS = 1216800;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM7125")) {
                    MAX_SUPPORT_MACROBLOCKS = 1216800;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM6375")) {
                    MAX_SUPPORT_MACROBLOCKS = 489600;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM6225")) {
                    MAX_SUPPORT_MACROBLOCKS = 816000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM6150")) {
                    MAX_SUPPORT_MACROBLOCKS = 1216800;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM6125")) {
                    MAX_SUPPORT_MACROBLOCKS = 1216800;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM6115")) {
                    MAX_SUPPORT_MACROBLOCKS = 489600;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM4350")) {
                    MAX_SUPPORT_MACROBLOCKS = 816000;
                    return;
                }
                if (strPlatform.equalsIgnoreCase("SM4250")) {
                    MAX_SUPPORT_MACROBLOCKS = 489600;
                    return;
                }
                // The last group uses else-if rather than early returns; the effect is the same,
                // because nothing follows the chain.
                if (strPlatform.equalsIgnoreCase("SDM845")) {
                    MAX_SUPPORT_MACROBLOCKS = 2073600;
                } else if (strPlatform.equalsIgnoreCase("SDM710") || strPlatform.equalsIgnoreCase("SDM712") || strPlatform.equalsIgnoreCase("SDM670") || strPlatform.equalsIgnoreCase("SDM660")) {
                    MAX_SUPPORT_MACROBLOCKS = 972000;
                } else if (strPlatform.equalsIgnoreCase("SDM439")) {
                    MAX_SUPPORT_MACROBLOCKS = 244800;
                }
            }
        }
    }

    /**
     * Reads the property again on every call. The result is true only for the exact string "1". A
     * reflection failure is logged, and the value stays "", so the method returns false.
     */
    public static boolean dumpMovieEffectFirstInput() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.movieeffect.first.input", "");
        } catch (Exception e) {
            a0_2.d("dumpMovieEffectFirstInput error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean dumpMovieEffectFirstOutput() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.movieeffect.first.output", "");
        } catch (Exception e) {
            a0_2.d("dumpMovieEffectFirstOutput error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean dumpMovieEffectInput() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.movieeffect.input", "");
        } catch (Exception e) {
            a0_2.d("dumpMovieEffectInput error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean dumpMovieEffectOutput() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.movieeffect.output", "");
        } catch (Exception e) {
            a0_2.d("dumpMovieEffectOutput error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static void enableBrokenDecoderOnly(boolean enableBroken) {
        LogCallback.logMessage("enableBrokenDecoderOnly: ", TAG, enableBroken);
        enableBrokenDecoderOnly = enableBroken;
    }

    public static boolean enableDebugLog() {
        return propertyEnable(PROPERTY_ENABLE_DEBUG_LOG);
    }

    /**
     * The default passed to get is "true", so the result is true unless the property is exactly
     * "false". Values such as "0" still give true. If reflection throws, the value stays "" and
     * the result is false.
     */
    public static boolean enableMovieEffectQueueRepeat() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.queue.repeat", "true");
        } catch (Exception e) {
            a0_2.d("enableMovieEffectQueueRepeat error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && !strSystemProperties.equals("false");
    }

    public static void enableMoviePortrait(boolean enable) {
        LogCallback.logMessage("MovieMode: ", TAG, enable);
        isEnableMoviePortrait = enable;
    }

    /**
     * Same rule as enableMovieEffectQueueRepeat: true unless the property reads exactly "false" or
     * the read fails.
     */
    public static boolean enableNvConvert() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.enable.movieeffect.convert", "true");
        } catch (Exception e) {
            a0_2.d("enableNvConvert error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && !strSystemProperties.equals("false");
    }

    /**
     * Returns the constant "16v9" whatever mode has been set.
     */
    public static String getAspectMode() {
        return "16v9";
    }

    /**
     * Same value as getViewPortRatio.
     */
    public static float getAspectRatio() {
        return getViewPortRatio();
    }

    /**
     * Maps the stored mode to numerator over denominator. For example, mode 6 gives 4/3 ≈ 1.333
     * and mode 3 gives 9/16 = 0.5625. Mode 1, mode 20 and any unlisted code fall through and
     * return nRatio.
     */
    public static float getAspectRatioInScreenMode() {
        float nNum;
        float nDeno;
        if (mAspectRatioMode == 2) {
            nNum = 1.0f;
            nDeno = 1.0f;
        } else if (mAspectRatioMode == 3) {
            nNum = 9.0f;
            nDeno = 16.0f;
        } else if (mAspectRatioMode == 4) {
            nNum = 2.0f;
            nDeno = 1.0f;
        } else if (mAspectRatioMode == 5) {
            nNum = 1.0f;
            nDeno = 2.0f;
        } else if (mAspectRatioMode == 6) {
            nNum = 4.0f;
            nDeno = 3.0f;
        } else if (mAspectRatioMode == 7) {
            nNum = 3.0f;
            nDeno = 4.0f;
        } else if (mAspectRatioMode == 8) {
            nNum = 21.0f;
            nDeno = 9.0f;
        } else if (mAspectRatioMode == 9) {
            nNum = 9.0f;
            nDeno = 21.0f;
        } else {
            return nRatio;
        }
        return nNum / nDeno;
    }

    public static String getAssetThemePath() {
        return mAssetThemePath;
    }

    public static int getAudioEncodeBitrate() {
        return nAudioBitrate;
    }

    public static int getAudioSampleRate() {
        return nAudioSampleRate;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Finds the process Application through two hidden framework methods, each reached by
     * reflection with setAccessible. The second, AppGlobals.getInitialApplication, is tried only
     * when the first threw or returned null. Exceptions are only logged, so the method returns
     * null when both lookups fail.
     */
    public static Application getCurApplication() {
        Application curApp = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getDeclaredMethod("currentApplication", new Class[0]);
            method.setAccessible(true);
            Object obj = method.invoke(null, new Object[0]);
            curApp = (Application) obj;
            Log.d("fw_create", "curApp class1:" + String.valueOf(curApp));
        } catch (Exception e) {
            Log.d("fw_create", "e:" + e.toString());
        }
        if (curApp != null) {
            return curApp;
        }
        try {
            Class<?> atClass2 = Class.forName("android.app.AppGlobals");
            Method method2 = atClass2.getDeclaredMethod("getInitialApplication", new Class[0]);
            method2.setAccessible(true);
            Object obj2 = method2.invoke(null, new Object[0]);
            curApp = (Application) obj2;
            Log.d("fw_create", "curApp class2:" + String.valueOf(curApp));
        } catch (Exception e2) {
            Log.d("fw_create", "e:" + e2.toString());
        }
        return curApp;
    }

    /**
     * An unset property returns 0 without parsing. A non-numeric value throws
     * NumberFormatException, which is caught and logged, and also yields 0, so 0 means "no
     * override".
     */
    public static int getDebugMovieEffectBqSize() {
        try {
            String strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.movie.effect.bq.size", "");
            if (!TextUtils.isEmpty(strSystemProperties)) {
                return Integer.parseInt(strSystemProperties);
            }
        } catch (Exception e) {
            a0_2.d("getDebugMovieEffectBqSize error:", TAG, e);
        }
        return 0;
    }

    /**
     * Same parse rules as getDebugMovieEffectBqSize: empty or unparseable gives 0.
     */
    public static int getDebugMovieEffectOutPortCacheSize() {
        try {
            String strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.movie.effect.output.size", "");
            if (!TextUtils.isEmpty(strSystemProperties)) {
                return Integer.parseInt(strSystemProperties);
            }
        } catch (Exception e) {
            a0_2.d("getDebugMovieEffectOutPortCacheSize error:", TAG, e);
        }
        return 0;
    }

    /**
     * Same parse rules as getDebugMovieEffectBqSize: empty or unparseable gives 0.
     */
    public static int getDebugQcomV3LoopInterval() {
        try {
            String strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.qcom.v3.loop.interval", "");
            if (!TextUtils.isEmpty(strSystemProperties)) {
                return Integer.parseInt(strSystemProperties);
            }
        } catch (Exception e) {
            a0_2.d("getDebugQcomV3LoopInterval error:", TAG, e);
        }
        return 0;
    }

    /**
     * Reads ro.product.device once and caches it. On failure "" is cached, so the read is not
     * retried later.
     */
    public static String getDeviceName() {
        if (mDeviceName == null) {
            try {
                mDeviceName = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "ro.product.device", "");
            } catch (Exception e) {
                a0_2.d("getDeviceName error:", TAG, e);
                mDeviceName = "";
            }
        }
        return mDeviceName;
    }

    public static int getEffectLibVersion() {
        return VideoOffscreen.getAeLibVersion();
    }

    public static boolean getEnableHDR() {
        return isEnableHDR;
    }

    public static FaceDetector getFaceDetector() {
        return mFaceDetector;
    }

    /**
     * -1 marks "not read". A failed or empty read (parseInt("") throws) leaves -1, so the property
     * is read again on the next call, while callers get 0.
     */
    public static int getFirstAPILevel() {
        if (mFirstAPILevel == -1) {
            try {
                String strFirstAPILevel = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "ro.board.first_api_level", "");
                mFirstAPILevel = Integer.parseInt(strFirstAPILevel);
            } catch (Exception e) {
                a0_2.d("getPlatformName error:", TAG, e);
                mFirstAPILevel = -1;
            }
        }
        if (mFirstAPILevel == -1) {
            return 0;
        }
        return mFirstAPILevel;
    }

    public static boolean getIsOnlyParseCurrentAspect() {
        return isOnlyParseCurrentAspect;
    }

    /**
     * Plain lookup; returns null for unknown keys.
     */
    public static String getLutPath(String lutKey) {
        return cubeLutPathMap.get(lutKey);
    }

    /**
     * Read afresh each call; true only for "1", and false on failure.
     */
    public static boolean getMovieEffectDisableDownscale() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.disable.downscale", "");
        } catch (Exception e) {
            a0_2.d("getMovieEffectDisableDownscale error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean getMovieEffectDisableLensFlare() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.disable.lensflare", "");
        } catch (Exception e) {
            a0_2.d("getMovieEffectDisableLensFlare error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean getMovieEffectDisableOperatingRate() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.disable.operating.rate", "");
        } catch (Exception e) {
            a0_2.d("getMovieEffectDisableOperatingRate error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    public static boolean getMovieEffectDumpV3Input() {
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.v3.dump.input", "");
        } catch (Exception e) {
            a0_2.d("getMovieEffectDumpV3Input error:", TAG, e);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    /**
     * The value is upper-cased before caching, which isLowLevelPlatform relies on for its
     * case-sensitive startsWith checks. A failed read caches "" and is not retried.
     */
    public static String getPlatformName() {
        if (platFormName == null) {
            try {
                String strPlatform = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "ro.vivo.product.platform", "");
                platFormName = strPlatform.toUpperCase();
            } catch (Exception e) {
                a0_2.d("getPlatformName error:", TAG, e);
                platFormName = "";
            }
        }
        return platFormName;
    }

    /**
     * Requires init or setContext to have run first, since mContext starts null.
     */
    public static Resources getResource() {
        return mContext.getResources();
    }

    /**
     * Unlike the other numeric getters, this one parses without an empty check, so an unset
     * property goes through the exception path and logs an error on every call. It returns 0 in
     * that case, and it logs the value it returns each time.
     */
    public static int getV3ExportFps() {
        int v3ExportFps = 0;
        try {
            String strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "debug.videoeditor.v3.export.fps", "");
            v3ExportFps = Integer.parseInt(strSystemProperties);
        } catch (Exception e) {
            a0_2.d("getV3ExportFps error:", TAG, e);
        }
        ValueLogger.logWithValue(v3ExportFps, "getV3ExportFps fps:", TAG);
        return v3ExportFps;
    }

    public static int getVideoFrameRate() {
        return nVideoFrameRate;
    }

    public static float getViewPortRatio() {
        return nRatio;
    }

    public static int getmAspectRatioMode() {
        return mAspectRatioMode;
    }

    /**
     * The order matters. The context is stored first, then codecs are set up, then tracking is
     * handled, and the platform limit is computed last. The given context must be non-null,
     * because both setContext and getPackageName dereference it.
     */
    public static void init(Context context, String prefix) {
        b_2.d("VideoEditorSDK Version:v4.1.0.9, BuildInfo:master#4e4ac2ee@2024-10-24 10:22:28, path:", prefix, TAG);
        setContext(context);
        CodecUtils.init();
        String strSystemProperties = "";
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", "ro.vivo.product.overseas", "");
        } catch (Exception e) {
            a0_2.d("get ro.vivo.product.overseas error:", TAG, e);
        }
        // Written as "no".equals so that a null property value cannot throw. Any value other than
        // "no" leaves the tracking switch as it was.
        if ("no".equals(strSystemProperties)) {
            setEnableVCode(false);
        }
        // mEnableVCode starts false, so this block runs only if setEnableVCode(true) was called
        // before init.
        if (isEnableVCode()) {
            Application appCurApplication = getCurApplication();
            String strPackageName = context.getPackageName();
            // Tracker configuration is skipped when no Application can be found, but the event
            // below is still sent.
            if (appCurApplication != null) {
                TrackerConfig.initByComponent(appCurApplication, false, new ModuleInfo("YOUR_MODULE_ID", "1000", "1.0.0.0", strPackageName, 1));
            }
            VideoEditorConfig_PackageName.put("app_name", strPackageName);
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10025, VideoEditorConfig_PackageName));
        }
        // Runs last. isLowLevelPlatform reads its result, so calling that before init sees 0 and
        // relies on the name prefix alone.
        checkPlatformLimited();
    }

    public static boolean isEnableBrokenDecoderOnly() {
        return enableBrokenDecoderOnly;
    }

    public static boolean isEnableFaceDetect() {
        return bEnableFaceDetect;
    }

    public static boolean isEnableMoviePortrait() {
        return isEnableMoviePortrait;
    }

    public static boolean isEnableVCode() {
        return mEnableVCode;
    }

    /**
     * A platform name starting with "SM6" or "SM4" is low-level outright. Otherwise a known limit
     * up to 1944000 counts as low. For example, SM7250 gives 1944000, so true; SDM845 gives
     * 2073600, so false; SDM660 gives 972000, so true. An unknown platform (limit 0) gives false.
     */
    public static boolean isLowLevelPlatform() {
        String strPlatform = getPlatformName();
        if (!TextUtils.isEmpty(strPlatform) && (strPlatform.startsWith("SM6") || strPlatform.startsWith("SM4"))) {
            return true;
        }
        long j = MAX_SUPPORT_MACROBLOCKS;
        if (j <= 0 || j > 1944000) {
            return false;
        }
        return true;
    }

    public static boolean isUseForOversea() {
        return isOverseaOS;
    }

    /**
     * Shared reader for "1"-style switches. An empty or null key returns false without touching
     * SystemProperties, and a failed read logs the key and returns false.
     */
    private static boolean propertyEnable(String key) {
        String strSystemProperties = "";
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            strSystemProperties = (String) ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", key, "");
        } catch (Exception e) {
            Logger.e(TAG, "propertyEnable error:" + e + " property:" + key);
        }
        return !TextUtils.isEmpty(strSystemProperties) && strSystemProperties.equals("1");
    }

    /**
     * The numerator and denominator are chosen in two separate chains keyed on the same mode. Mode
     * 1 and any unlisted code get 16/9. For example, nVal 7 gives 3/4 = 0.75, and nVal 9 gives
     * 9/21 ≈ 0.4286. The ratio is then passed to setViewPortRatio, which also writes
     * mAspectRatioMode and may send a tracking event.
     */
    public static void setAspectMode(int nVal) {
        float nNum;
        mAspectRatioMode = nVal;
        if (nVal == 2) {
            nNum = 1.0f;
        } else if (nVal == 3) {
            nNum = 9.0f;
        } else if (nVal == 4) {
            nNum = 2.0f;
        } else if (nVal == 5) {
            nNum = 1.0f;
        } else if (nVal == 6) {
            nNum = 4.0f;
        } else if (nVal == 7) {
            nNum = 3.0f;
        } else if (nVal == 8) {
            nNum = 21.0f;
        } else if (nVal == 9) {
            nNum = 9.0f;
        } else {
            nNum = 16.0f;
        }
        // Starting at 9 covers mode 1, mode 8 and every unlisted code without their own branch.
        float nDeno = 9.0f;
        if (nVal == 2) {
            nDeno = 1.0f;
        } else if (nVal == 3) {
            nDeno = 16.0f;
        } else if (nVal == 4) {
            nDeno = 1.0f;
        } else if (nVal == 5) {
            nDeno = 2.0f;
        } else if (nVal == 6) {
            nDeno = 3.0f;
        } else if (nVal == 7) {
            nDeno = 4.0f;
        } else if (nVal == 8) {
            nDeno = 9.0f;
        } else if (nVal == 9) {
            nDeno = 21.0f;
        }
        setViewPortRatio(nNum / nDeno);
        ValueLogger.logWithValue(nVal, "setAspectMode ", TAG);
    }

    public static final void setAssetInstallRootPath(String product_dir) {
        ThemeLibrary.setAssetInstallRootPath(product_dir);
    }

    public static final void setAssetStoreRootPath(String root) {
        ThemeLibrary.setAssetStoreRootPath(root);
    }

    public static void setAssetThemePath(String assetThemePath) {
        mAssetThemePath = assetThemePath;
    }

    /**
     * Keeps getApplicationContext() of the given context rather than the context itself.
     */
    static void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setEnableFaceDetect(boolean enable) {
        bEnableFaceDetect = enable;
    }

    public static void setEnableHDR(boolean enable) {
        isEnableHDR = enable;
    }

    /**
     * Must be called before init to affect it, since init checks this flag once.
     */
    public static void setEnableVCode(boolean enable) {
        LogCallback.logMessage("enableVCode ", TAG, enable);
        mEnableVCode = enable;
    }

    public static void setFaceDetector(FaceDetector detector) {
        mFaceDetector = detector;
    }

    public static void setIsOnlyParseCurrentAspect(boolean isOnlyParse) {
        isOnlyParseCurrentAspect = isOnlyParse;
    }

    public static void setLutPath(String lutKey, String lutPath) {
        cubeLutPathMap.put(lutKey, lutPath);
    }

    public static void setUseForOversea(boolean overseaOS) {
        LogCallback.logMessage("setUseForOversea ", TAG, overseaOS);
        isOverseaOS = overseaOS;
    }

    /**
     * Stores any value without checking it and always returns true.
     */
    public static boolean setVideoFrameRate(int fps) {
        nVideoFrameRate = fps;
        return true;
    }

    /**
     * Any direct call marks the mode as 20 (AspectRatio_UserDefine), since the ratio no longer has
     * to match a preset.
     */
    public static void setViewPortRatio(float ratio) {
        nRatio = ratio;
        mAspectRatioMode = 20;
        if (isEnableVCode()) {
            // String concatenation uses Float.toString, so 16/9 is sent as "1.7777778".
            VideoEditorConfig_AspectRatio.put("aspect_ratio", "" + ratio);
            Tracker.onSingleEvent(new EventTracker().createSingleEvent(10013, VideoEditorConfig_AspectRatio));
        }
        Logger.i(TAG, "setViewPortRatio " + ratio);
    }
}
