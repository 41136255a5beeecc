/*
 * Writes to android.util.Log under a tag built from a fixed prefix, a package part and an optional
 * id, and drops messages below a threshold. The threshold and the package part are static and
 * shared by every instance, while each instance keeps its own composed tag. A setTag call on one
 * instance changes the package part that later setId calls and new instances use, but it does not
 * rebuild the tags of other existing instances.
 */
package com.vivo.speechsdk.common.utils;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * 用来处理日志输出的类,同时提供外部设置打印的日志等级
 */
@SuppressLint("LogTagMismatch")
public class Logger implements ILog {

    private static final String TAG_BASE = "_V_Speech-";
    private static String PKG = "";

    private int mId;
    private String mTag;
    private static int sLogValue = Log.INFO;

    public Logger() {
        if ("".equals(PKG) || PKG == null || PKG.length() == 0) {
            mTag = TAG_BASE;
        } else {
            mTag = TAG_BASE + PKG + "-";
        }
    }

    private boolean isLoggable(int logLevel) {
        // Levels follow android.util.Log numbering. With the default INFO threshold, v and d calls
        // are dropped and i, w and e calls pass.
        return logLevel >= sLogValue;
    }

    @Override
    public void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(mTag + tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(mTag + tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(mTag + tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(mTag + tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(mTag + tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(mTag + tag, msg, throwable);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.INFO)) {
            Log.i(mTag + tag, msg, throwable);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(mTag + tag, msg, throwable);
        }
    }

    @Override
    public boolean isPrivateLog() {
        return sLogValue == Log.VERBOSE;
    }

    @Override
    public void printPrivate(String tag, String... logs) {
        // Pieces are concatenated only when the threshold is exactly VERBOSE. The result goes
        // through LogUtil.v rather than this instance's tag.
        if (isPrivateLog()) {
            StringBuilder logMsg = new StringBuilder();
            for (String log : logs) {
                logMsg.append(log);
            }
            LogUtil.v(tag, logMsg.toString());
        }
    }

    @Override
    public void setLogValue(int value) {
        // Values outside VERBOSE..ASSERT fall back to INFO. The new threshold applies to every
        // Logger instance at once.
        if (value < Log.VERBOSE || value > Log.ASSERT) {
            value = Log.INFO;
        }
        Logger.sLogValue = value;
    }

    @Override
    public void setTag(String tag) {
        PKG = tag;
        if (mId == 0) {
            mTag = TAG_BASE + PKG + "-";
        } else {
            mTag = TAG_BASE + PKG + "-" + mId + "-";
        }
    }

    public void setId(int id) {
        mId = id;
        // An id of 0 means no id segment, giving prefix + PKG + "-".
        if (id == 0) {
            mTag = TAG_BASE + PKG + "-";
        } else {
            mTag = TAG_BASE + PKG + "-" + mId + "-";
        }
    }
}
