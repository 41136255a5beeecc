/*
 * Keeps the callbacks that adapters report to in one concurrent map, each stored under the key
 * "mainType_id". Subclasses find one callback by its exact key or from a trace id, or reach every
 * stored callback at once.
 */
package com.vivo.speechsdk.module.speechgpt.adapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsSpeechAdapter implements ISpeechAdapter {

    private final Map<String, ICallback> mCallbacks = new ConcurrentHashMap<>();

    @Override
    public void addCallback(int id, String mainType, ICallback callback) {
        // For id 7 and mainType "asr" the key is "asr_7", the same form that getCallbackByTraceId
        // rebuilds from a trace id.
        String key = mainType + "_" + id;
        mCallbacks.put(key, callback);
    }

    @Override
    public void removeCallback(int id, String mainType) {
    }

    protected ICallback getCallbackByName(String name) {
        return mCallbacks.get(name);
    }

    protected ICallback getCallbackByTraceId(String traceId, String mainType) {
        StringBuilder sb = new StringBuilder(mainType);
        sb.append("_");
        // Uses the part after the last hyphen as the id, so "x-y-7" with "asr" gives "asr_7"; a
        // trace id with no hyphen is used whole.
        sb.append(traceId.substring(traceId.lastIndexOf("-") + 1));
        String key = sb.toString();
        ICallback iCallback = mCallbacks.get(key);
        // With no exact match, any key that starts with mainType is accepted, and the last one the
        // loop sees wins, so the choice among several is not fixed.
        if (iCallback == null) {
            // 兼容一下错误的情况
            for (String k : mCallbacks.keySet()) {
                if (k.startsWith(mainType)) {
                    iCallback = mCallbacks.get(k);
                }
            }
        }
        return iCallback;
    }

    public Map<String, ICallback> getCallbacks() {
        return mCallbacks;
    }

    protected void notifyError(String traceId, String mainType, int code, String errorMsg) {
        for (ICallback value : mCallbacks.values()) {
            value.onError(traceId, mainType, code, errorMsg);
        }
    }

    protected void removeAllCallbacks() {
        mCallbacks.clear();
    }

}
