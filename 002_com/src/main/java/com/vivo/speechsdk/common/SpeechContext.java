/*
 * Shared state an SDK session hands to its modules: the app Context, a callback Looper, debug and
 * internal flags, a working directory and a Bundle of typed parameters. Each instance starts its
 * own background HandlerThread when it is constructed and exposes that thread's Looper through
 * workLooper. release drops the Context, clears the parameters and stops the thread, so it belongs
 * at the end of the object's life. printLogEnable combines the debug flag with the BbklogReceiver
 * singleton's state.
 */
package com.vivo.speechsdk.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.BbklogReceiver;

public class SpeechContext implements Handler.Callback {
    private       Context       appContext;
    private       Looper        callbackLooper;
    private       boolean       debug;
    private       boolean       internal = true;
    private final Bundle        params   = new Bundle();
    private       String        workDir;
    private final HandlerThread workThread;

    {
        // Runs for every constructor, so the thread is live as soon as the object exists and stays
        // live until release.
        workThread = new HandlerThread("Work-Thread");
        workThread.start();
    }

    public Looper callbackLooper() {
        return callbackLooper;
    }

    public Context context() {
        return appContext;
    }

    public String getParam(String key, String defaultValue) {
        String value = params.getString(key);
        // An empty stored string counts as unset, so a stored "" returns defaultValue. A key that
        // holds a non-String value does too, because Bundle.getString gives null for it.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }

    public Bundle getParams() {
        return params;
    }

    /**
     * 是否处于bbklog 状态
     */
    public boolean isBbklogOn() {
        return BbklogReceiver.getInstance().isBbklogOn();
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isInternal() {
        return internal;
    }

    public boolean printLogEnable() {
        return debug || isBbklogOn();
    }

    public void release() {
        appContext = null;
        params.clear();
        if (workThread != null) {
            // quitSafely lets messages that are already due run before the looper stops. Once the
            // thread has ended, workLooper can return null.
            workThread.quitSafely();
        }
    }

    public void setCallbackLooper(Looper looper) {
        callbackLooper = looper;
    }

    public void setContext(Context context) {
        appContext = context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setParam(String key, String value) {
        params.putString(key, value);
    }

    public void setParams(Bundle params) {
        // Merges into the existing parameters; where a key is present in both, the incoming value
        // wins.
        this.params.putAll(params);
    }

    public void setWrokDir(String workDir) {
        this.workDir = workDir;
    }

    public Looper workLooper() {
        return workThread.getLooper();
    }

    public String wrokDir() {
        return workDir;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message to the Handler's own handleMessage.
        return false;
    }

    public void setParam(String key, boolean value) {
        params.putBoolean(key, value);
    }

    public void setParam(String key, Bundle value) {
        params.putBundle(key, value);
    }

    public int getParam(String key, int defaultValue) {
        return params.getInt(key, defaultValue);
    }

    public boolean getParam(String key, boolean defaultValue) {
        return params.getBoolean(key, defaultValue);
    }

    public long getParam(String key, long defaultValue) {
        return params.getLong(key, defaultValue);
    }
}
