/*
 * Routes the SDK's log output to VLog under a tag built from "VE" plus a caller-supplied postfix.
 * While debug is on, each message is prefixed with the calling class, method and line. Class
 * loading reads two system properties through reflection on android.os.SystemProperties and,
 * together with an "eng" build type, decides whether debug and verbose output are enabled. d() is
 * gated by IS_DEBUG, which enableDebug can change at runtime. v() is gated by IS_VERBOSE, which is
 * fixed after class load. e(), i() and w() always log.
 */
package com.vivo.videoeditorsdk.utils;

import android.os.Build;
import android.support.v4.media.e_2;

import androidx.constraintlayout.core.a_2;

import alias.AliasUtils;

import vivo.util.VLog;

public class Logger {
    /**
     * Gates d() and the caller prefix from __FILE_LINE__; starts from the static block's result
     * but enableDebug can overwrite it later.
     */
    private static boolean IS_DEBUG = false;
    public static final boolean IS_ENG;
    /**
     * Static field initializers and the static block run in textual order, so both property flags
     * are already read when the block below uses them; placing the block above these declarations
     * would make it see false.
     */
    public static final boolean IS_LOG_CTRL_OPEN = ("yes".equals(getLogCtrl()));
    private static boolean IS_VERBOSE = false;
    public static final boolean IS_VERBOSE_LOG_CTRL_OPEN = ("yes".equals(getVerboseLogCtrl()));
    public static final String KEY_VIVO_LOG_CTRL = "persist.sys.log.ctrl";
    public static final String KEY_VIVO_VIDEO_EDITOR_SDK_LOG_CTRL = "vivo.media.video_editor_sdk.verbose.log.ctrl";
    private static final String TAG = "VE";

    static {
        boolean isEng = false;
        if (Build.TYPE.equals("eng")) {
            isEng = true;
        }
        IS_ENG = isEng;
        IS_DEBUG = false;
        // Debug output is on for eng builds or when persist.sys.log.ctrl is exactly "yes"; verbose
        // uses the SDK-specific property the same way.
        if (isEng || IS_LOG_CTRL_OPEN) {
            IS_DEBUG = true;
        }
        IS_VERBOSE = false;
        if (isEng || IS_VERBOSE_LOG_CTRL_OPEN) {
            IS_VERBOSE = true;
        }
    }

    public static void enableDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

    public static boolean getIsDebug() {
        return IS_DEBUG;
    }

    public static final String __FILE_LINE__() {
        if (!IS_DEBUG) {
            return "";
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length <= 4) {
            return "";
        }
        String className = trace[4].getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = trace[4].getMethodName();
        return className + "." + methodName + "(" + trace[4].getLineNumber() + ") :";
    }

    public static void d(String TAG_POSTFIX, String msg) {
        if (IS_DEBUG) {
            VLog.d(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg);
        }
    }

    public static void e(String TAG_POSTFIX, String msg) {
        VLog.e(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg);
    }

    public static String getCallStackTrace(String prefix) {
        return getCallStackTrace(prefix, 0);
    }

    /**
     * An unset property yields the "no" default; a reflection failure or null result yields "", so
     * only an explicit "yes" turns the flag on.
     */
    public static String getLogCtrl() {
        Object object = null;
        try {
            object = ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", KEY_VIVO_LOG_CTRL, "no");
        } catch (Exception e) {
            VLog.e("VELogger", "getLogCtrl:" + e);
        }
        if (object == null) {
            VLog.e("VELogger", "logCtrl is null");
            return "";
        }
        return (String) object;
    }

    private static String getVerboseLogCtrl() {
        Object object = null;
        try {
            object = ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", KEY_VIVO_VIDEO_EDITOR_SDK_LOG_CTRL, "no");
        } catch (Exception e) {
            VLog.e("VELogger", "getVerboseLogCtrl:" + e);
        }
        if (object == null) {
            VLog.e("VELogger", "getVerboseLogCtrl is null");
            return "";
        }
        return (String) object;
    }

    public static void i(String TAG_POSTFIX, String msg) {
        VLog.i(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg);
    }

    /**
     * Needs m.length >= offset + 16; elements offset..offset+3 form the first printed row, the
     * next four the second, and so on. The string is built even when verbose logging is off.
     */
    public static void printMatirx4x4(String TAG_POSTFIX, String name, float[] m, int offset) {
        v(TAG_POSTFIX, e_2.a(name, ":\n").append(m[offset]).append(" ").append(m[offset + 1]).append(" ").append(m[offset + 2]).append(" ")
                .append(m[offset + 3]).append("\n").append(m[offset + 4]).append(" ").append(m[offset + 5]).append(" ")
                .append(m[offset + 6]).append(" ").append(m[offset + 7]).append("\n").append(m[offset + 8]).append(" ")
                .append(m[offset + 9]).append(" ").append(m[offset + 10]).append(" ").append(m[offset + 11]).append("\n")
                .append(m[offset + 12]).append(" ").append(m[offset + 13]).append(" ").append(m[offset + 14]).append(" ")
                .append(m[offset + 15]).append("\n").toString());
    }

    public static void v(String TAG_POSTFIX, String msg) {
        if (IS_VERBOSE) {
            VLog.v(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg);
        }
    }

    public static void w(String TAG_POSTFIX, String msg) {
        VLog.w(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg);
    }

    /**
     * Appends frames from index 4 onward, each as "Class(line) <<< ". A positive callNum caps the
     * count: with callNum 3 on a 10-frame trace, length is 7 and frames 4, 5 and 6 are printed.
     * Zero or negative prints the rest of the stack.
     */
    public static String getCallStackTrace(String prefix, int callNum) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder result = a_2.b(prefix);
        int length;
        if (callNum > 0) {
            length = callNum + 4;
            if (length > trace.length) {
                length = trace.length;
            }
        } else {
            length = trace.length;
        }
        for (int i = 4; i < length; i++) {
            String className = trace[i].getClassName();
            className = className.substring(className.lastIndexOf(".") + 1);
            trace[i].getMethodName();
            result.append(className + "(" + trace[i].getLineNumber() + ") <<< ");
        }
        return result.toString();
    }

    public static void e(String TAG_POSTFIX, String msg, Throwable e) {
        VLog.e(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg, e);
    }

    public static void i(String TAG_POSTFIX, String msg, Throwable e) {
        VLog.i(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg, e);
    }

    public static void w(String TAG_POSTFIX, String msg, Throwable e) {
        VLog.w(AliasUtils.combineTag(TAG, TAG_POSTFIX), __FILE_LINE__() + msg, e);
    }
}
