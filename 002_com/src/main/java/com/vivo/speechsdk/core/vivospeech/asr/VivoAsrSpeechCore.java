/*
 * Process-wide static store of device and app details, the SDK's file directories and a shared
 * thread pool, filled once by init from a SpeechContext. Other SDK code reads it through the
 * static getters. init also switches OkHttp connection pooling on or off through OkHttpWsUtils.
 * Until init succeeds, the string fields keep their empty initial values, anVer and SDK_LOG_DIR
 * are null, and isInit is false.
 */
package com.vivo.speechsdk.core.vivospeech.asr;

import android.content.Context;

import com.vivo.speechsdk.base.thread.DefaultThreadCachePool;
import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.portinglayer.context.SpeechContext;
import com.vivo.speechsdk.core.vivospeech.net.OkHttpWsUtils;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public final class VivoAsrSpeechCore {

    private static final String TAG = "VivoAsrSpeechCore";

    /**
     * Obtained from DefaultThreadCachePool when the class loads; getThreadPoolExecutor hands out
     * this one pool.
     */
    private static volatile ThreadPoolExecutor executor = DefaultThreadCachePool.getInstance();

    private static volatile boolean hasInit = false;

    private static String imei = "";
    private static String userId = "";
    private static String model = "";
    private static String sysVer = "";
    private static String appVer = "";
    private static String product = "";
    private static String anVer;
    private static String pkg = "";
    private static String businessName = "";
    private static Context applicationContext;

    private static String vadMode = "";

    private static final int VERSION_CODE = 4115;
    private static final String VERSION_NAME = "4.1.1.5";

    /**
     * Set by init to the base file directory plus asr and a separator, and each directory getter
     * appends a name, e.g. base/ gives base/asr/pcm. Before init it is null, so those getters
     * return strings starting with null.
     */
    public static String SDK_LOG_DIR; // SDK 日志目录

    private VivoAsrSpeechCore() {

    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static String getAnVer() {
        return anVer;
    }

    public static String getAppVer() {
        return appVer;
    }

    public static String getBusinessName() {
        return businessName;
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static String getImei() {
        return imei;
    }

    public static String getModel() {
        return model;
    }

    public static String getOpusFileCacheDir() {
        return SDK_LOG_DIR + "opus";
    }

    public static String getPcmFileCacheDir() {
        return SDK_LOG_DIR + "pcm";
    }

    public static String getPkg() {
        return pkg;
    }

    public static String getProduct() {
        return product;
    }

    public static String getSdkLogDir() {
        return SDK_LOG_DIR + "log";
    }

    public static String getSysVer() {
        return sysVer;
    }

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getVadAudioInputDir() {
        return SDK_LOG_DIR + "vadInput";
    }

    public static String getVadAudioOutputDir() {
        return SDK_LOG_DIR + "vad";
    }

    public static String getVadMode() {
        return vadMode;
    }

    public static String getVivoAsrLogFile() {
        return SDK_LOG_DIR + "vivo.txt";
    }

    /**
     * 初始化
     */
    public static int init(SpeechContext context) {

        // After one success, later calls return 0 at once and keep the first context's values.
        if (hasInit) {
            return 0;
        }
        // Returning 20101 leaves hasInit false, so init can be called again with a usable context.
        if (context == null || context.getContext() == null) {
            return 20101;
        }
        applicationContext = context.getContext();
        imei = context.getImei();
        model = context.getModel();
        sysVer = context.getSysVer();
        appVer = context.getAppVer();
        product = context.getProduct();
        anVer = context.getAndroidVer();
        pkg = context.getPkg();
        businessName = context.getBizName();
        userId = context.getUserId();

        vadMode = context.getVadMode();

        long connPoolKeepTime = context.getConnPoolKeepTime();
        // A non-zero keep time turns pooling on; zero turns it off, and the zero time is still
        // passed on.
        if (connPoolKeepTime != 0l) {
            OkHttpWsUtils.getInstance().setConnPoolEnable(true);
            OkHttpWsUtils.getInstance().setConnPoolConnKeepTime(connPoolKeepTime);
        } else {
            OkHttpWsUtils.getInstance().setConnPoolEnable(false);
            OkHttpWsUtils.getInstance().setConnPoolConnKeepTime(connPoolKeepTime);
        }



        // No separator is inserted before asr, so the base directory must end with one, e.g.
        // files/ gives files/asr/.
        StringBuilder sdkDirSb = new StringBuilder(context.getBaseFileDir());
        sdkDirSb.append("asr")
                .append(File.separator);
        SDK_LOG_DIR = sdkDirSb.toString();
        // Set last: because hasInit is volatile, a thread that reads true also sees every field
        // written above.
        hasInit = true;
        LogUtil.d(TAG, "VivoSpeechCore 初始化成功");
        return 0;
    }

    /**
     * 是否已经初始化
     */
    public static boolean isInit() {
        return hasInit;
    }
}
