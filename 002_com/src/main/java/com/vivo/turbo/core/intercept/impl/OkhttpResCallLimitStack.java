/*
 * Keeps recent OkHttp calls in bounded stacks grouped by key, so that every call pushed under one
 * key can be cancelled together. A lazily created singleton owns an insertion-ordered map of at
 * most 10 keys. Each key's stack holds up to 25 weak references and drops its oldest one when
 * full. Both push and cancel synchronize on the instance, so callers on different threads see one
 * consistent map.
 */
package com.vivo.turbo.core.intercept.impl;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import app.util3.H5Logger;

public final class OkhttpResCallLimitStack {
    private final Map<String, CallStack> stacks;

    private OkhttpResCallLimitStack() {
        // 最多保留10个请求栈,超出时移除最早加入的
        this.stacks = new LinkedHashMap<String, CallStack>() {
            // Runs after every put. When an 11th key is inserted, this returns true and the
            // first-inserted key is evicted. The calls in the evicted stack are dropped without
            // being cancelled.
            protected final boolean removeEldestEntry(Map.Entry<String, CallStack> eldest) {
                return size() > 10;
            }
        };
    }

    private static OkhttpResCallLimitStack instance;

    public static synchronized OkhttpResCallLimitStack getInstance() {
        if (instance == null) {
            instance = new OkhttpResCallLimitStack();
        }
        return instance;
    }

    /**
     * Unknown keys are a no-op. For a known key, all 25 slots are walked, not just those up to
     * lastIndex, and each live call is cancelled. Every slot is then cleared, the stack is reset
     * to empty and the key is removed.
     */
    public final synchronized void cancel(String key) {
        CallStack callStack = this.stacks.get(key);
        if (callStack == null) {
            return;
        }
        int i = 0;
        while (true) {
            WeakReference<Call>[] refs = callStack.calls;
            if (i < refs.length) {
                WeakReference<Call> callRef = refs[i];
                if (callRef != null) {
                    Call call = callRef.get();
                    if (call != null) {
                        // Logging per call means one failing cancel does not stop the remaining
                        // slots from being cancelled.
                        try {
                            H5Logger.logDebug("OkhttpResCallLimitStack", "cancel-" + key + "-" + call.request().url());
                            call.cancel();
                        } catch (Exception e) {
                            H5Logger.logExceptionError("OkhttpResCallLimitStack", e);
                        }
                    }
                }
                callStack.calls[i] = null;
                i++;
            } else {
                callStack.lastIndex = -1;
                this.stacks.remove(key);
                return;
            }
        }
    }

    private static final class CallStack {
        /**
         * Weak references keep tracking from holding finished calls in memory. A collected call
         * reads back as null and is skipped by cancel.
         */
        final WeakReference<Call>[] calls;
        /**
         * Index of the top filled slot, or -1 when the stack is empty.
         */
        int lastIndex;

        private CallStack() {
            this.calls = new WeakReference[25];
            this.lastIndex = -1;
        }
    }

    /**
     * The first push for a key creates its stack; this insertion can evict the oldest key.
     */
    public final synchronized void push(String key, WeakReference<Call> callRef) {
        CallStack callStack = this.stacks.get(key);
        if (callStack == null) {
            callStack = new CallStack();
            this.stacks.put(key, callStack);
        }
        int top = callStack.lastIndex;
        // 栈满时丢弃最早的请求
        if (top == 24) {
            WeakReference<Call>[] refs = callStack.calls;
            System.arraycopy(refs, 1, refs, 0, top);
            callStack.lastIndex--;
        }
        WeakReference<Call>[] slots = callStack.calls;
        int next = callStack.lastIndex + 1;
        callStack.lastIndex = next;
        slots[next] = callRef;
    }
}
