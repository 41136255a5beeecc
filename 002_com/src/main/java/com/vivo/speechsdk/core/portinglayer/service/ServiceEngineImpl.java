/*
 * Base engine that only keeps configuration in a Bundle. Its lifecycle methods do nothing: init
 * returns the engine itself, isInit and isDestroy report false, and getVersion is empty.
 */
package com.vivo.speechsdk.core.portinglayer.service;

import android.os.Bundle;
import android.text.TextUtils;

public class ServiceEngineImpl implements ServiceEngine {

    protected Bundle mParams = new Bundle();

    @Override
    public synchronized void destroyEngine() {

    }

    /**
     * Returns the live Bundle, so a caller's changes alter this engine's parameters.
     */
    public Bundle getConfigParams() {
        return mParams;
    }

    /**
     * Returns an empty string for an empty key or a key with no string value, never null.
     */
    public String getParameter(String key) {
        if (!TextUtils.isEmpty(key)) {
            return mParams.getString(key, "");
        }
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public synchronized ServiceEngine init(Bundle bundle, IInitializeListener iInitializeListener) {
        return this;
    }

    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public boolean isInit() {
        return false;
    }

    public void setConfigParams(Bundle bundle) {
        if (bundle != null) {
            mParams.putAll(bundle);
        }
    }

    /**
     * Skips empty keys and empty values, so an existing value cannot be cleared with an empty
     * string here.
     */
    public void setParameter(String key, String value) {
        if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value))) {
            mParams.putString(key, value);
        }
    }
}
