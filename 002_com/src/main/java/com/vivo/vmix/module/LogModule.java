package com.vivo.vmix.module;

import om.Logger;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * 打印日志
 */
public class LogModule extends WXModule {
    private static final String TAG = "LogModule";

    public static final String MODULE_NAME = "logModule";


    /**
     * These level codes equal the android.util.Log priorities, from VERBOSE 2 to ERROR 6.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    /**
     * Two-argument forms log under the tag the caller passes. The TAG parameter hides the class
     * constant.
     */
    @JSMethod(uiThread = false)
    public void d(String TAG, String msgInfo) {
        Logger.debug(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void e(String TAG, String msgInfo) {
        Logger.error(TAG, msgInfo);
    }
    @JSMethod(uiThread = false)
    public void i(String TAG, String msgInfo) {
        Logger.info(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void log(int level, String TAG, String msgInfo) {
        // DEBUG and any unlisted level, such as 0 or 7, fall through to debug output.
        switch (level) {
            case INFO:
                Logger.info(TAG, msgInfo);
                break;
            case VERBOSE:
                Logger.verbose(TAG, msgInfo);
                break;
            case WARN:
                Logger.warn(TAG, msgInfo);
                break;
            case ERROR:
                Logger.error(TAG, msgInfo);
                break;
            default:
                Logger.debug(TAG, msgInfo);
        }
    }

    @JSMethod(uiThread = false)
    public void v(String TAG, String msgInfo) {
        Logger.verbose(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void w(String TAG, String msgInfo) {
        Logger.warn(TAG, msgInfo);
    }

    // 打印日志
    @JSMethod(uiThread = false)
    public void d(String msgInfo) {
        // Single-argument forms always log under the fixed tag "LogModule".
        Logger.debug(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void e(String msgInfo) {
        Logger.error(TAG, msgInfo);
    }
    @JSMethod(uiThread = false)
    public void i(String msgInfo) {
        Logger.info(TAG, msgInfo);
    }


    @JSMethod(uiThread = false)
    public void v(String msgInfo) {
        Logger.verbose(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void w(String msgInfo) {
        Logger.warn(TAG, msgInfo);
    }
}
