/*
 * Forwards log calls from JS to LogUtils at the matching level, on a non-UI thread. Methods taking
 * a tag log under the caller's tag. The single-argument methods log under this module's own TAG.
 * log(level, ...) picks the level from a number.
 */
package com.vivo.vmix.module;

import com.vivo.space.lib.utils.LogUtils;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * 打印日志
 */
public class LogModule extends WXModule {
    private static final String TAG = "LogModule";

    public static final String MODULE_NAME = "logModule";


    /**
     * These values equal android.util.Log's priorities, VERBOSE 2 through ERROR 6.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    @JSMethod(uiThread = false)
    public void d(String TAG, String msgInfo) {
        LogUtils.debug(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void e(String TAG, String msgInfo) {
        LogUtils.error(TAG, msgInfo);
    }
    @JSMethod(uiThread = false)
    public void i(String TAG, String msgInfo) {
        LogUtils.info(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void log(int level, String TAG, String msgInfo) {
        // DEBUG and any unlisted number, such as 0 or 7, fall through to the debug default.
        switch (level) {
            case INFO:
                LogUtils.info(TAG, msgInfo);
                break;
            case VERBOSE:
                LogUtils.verbose(TAG, msgInfo);
                break;
            case WARN:
                LogUtils.warn(TAG, msgInfo);
                break;
            case ERROR:
                LogUtils.error(TAG, msgInfo);
                break;
            default:
                LogUtils.debug(TAG, msgInfo);
        }
    }

    @JSMethod(uiThread = false)
    public void v(String TAG, String msgInfo) {
        LogUtils.verbose(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void w(String TAG, String msgInfo) {
        LogUtils.warn(TAG, msgInfo);
    }

    // 打印日志
    @JSMethod(uiThread = false)
    public void d(String msgInfo) {
        LogUtils.debug(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void e(String msgInfo) {
        LogUtils.error(TAG, msgInfo);
    }
    @JSMethod(uiThread = false)
    public void i(String msgInfo) {
        LogUtils.info(TAG, msgInfo);
    }


    @JSMethod(uiThread = false)
    public void v(String msgInfo) {
        LogUtils.verbose(TAG, msgInfo);
    }

    @JSMethod(uiThread = false)
    public void w(String msgInfo) {
        LogUtils.warn(TAG, msgInfo);
    }
}
