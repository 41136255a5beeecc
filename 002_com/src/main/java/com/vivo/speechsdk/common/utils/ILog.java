package com.vivo.speechsdk.common.utils;

/** A speech log: level-filtered lines under the SDK's tag, and private lines shown only at VERBOSE. */
public interface ILog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    boolean isPrivateLog();

    void printPrivate(String tag, String... logs);

    void setLogValue(int value);

    void setTag(String tag);
}
