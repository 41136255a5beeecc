/*
 * Keeps a thread-safe registry of ICallback objects keyed by listener name, which subclasses look
 * up by name or by trace id. The same registry is used to broadcast an error to every registered
 * callback, and it can be cleared in one call.
 */
package com.vivo.speechsdk.module.speechgpt2.adapter.agent;

import com.vivo.speechsdk.module.speechgpt.adapter.ICallback;
import android.support.v4.media.e_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsSpeechAdapter implements ISpeechAdapter {
    private final Map<String, ICallback> mCallbacks = new ConcurrentHashMap<>();

    protected ICallback getCallbackByName(String listenerName) {
        return mCallbacks.get(listenerName);
    }

    /**
     * Builds a lookup key from the builder returned for prefix plus the tail of traceId after its
     * last hyphen (for "a-b-42" that is "42"; with no hyphen, the whole id). traceId must be
     * non-null. If no exact key matches, any key starting with prefix is accepted. When several
     * match, the last one seen in ConcurrentHashMap's unordered iteration wins.
     */
    protected ICallback getCallbackByTraceId(String traceId, String prefix) {
        StringBuilder sb = e_2.c(prefix, "_");
        sb.append(traceId.substring(traceId.lastIndexOf("-") + 1));
        String key = sb.toString();
        ICallback callback = mCallbacks.get(key);

        if (callback == null) {
            for (String cbKey : mCallbacks.keySet()) {
                if (cbKey.startsWith(prefix)) {
                    callback = mCallbacks.get(cbKey);
                }
            }
        }
        return callback;
    }

    public Map<String, ICallback> getCallbacks() {
        return mCallbacks;
    }

    protected void notifyError(String errCode, String errPrefix, int errNum, String errMsg) {
        for (ICallback callback : mCallbacks.values()) {
            callback.onError(errCode, errPrefix, errNum, errMsg);
        }
    }

    protected void removeAllCallbacks() {
        mCallbacks.clear();
    }

}
