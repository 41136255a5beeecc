/*
 * Stand-in for the Weex SDK (no registry serves it). One page instance: its context, id, bundle
 * url and render listener, the activity lifecycle it is told, and the global and module events
 * JS pages registered for. No JS runs in this build; events go to the callbacks registered here.
 */
package org.apache.weex;

import android.content.Context;
import android.content.Intent;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "action_debug_instance_refresh";

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private Context mContext;
    private final String mInstanceId;
    private String mBundleUrl = "";
    private IWXRenderListener mRenderListener;
    private boolean mDestroyed;
    private final Map<String, CopyOnWriteArrayList<JSCallback>> mGlobalEvents = new ConcurrentHashMap<>();
    private final Map<String, CopyOnWriteArrayList<JSCallback>> mModuleEvents = new ConcurrentHashMap<>();

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public void setBundleUrl(String url) {
        mBundleUrl = url;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public IWXRenderListener getRenderListener() {
        return mRenderListener;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    /** Registers a JS callback for a global event. */
    public void addEventListener(String eventName, JSCallback callback) {
        if (eventName != null && callback != null) {
            mGlobalEvents.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(callback);
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        CopyOnWriteArrayList<JSCallback> callbacks = mGlobalEvents.get(eventName);
        if (callbacks != null && !mDestroyed) {
            for (JSCallback callback : callbacks) {
                callback.invokeAndKeepAlive(params);
            }
        }
    }

    /** Registers a JS callback for a module event. */
    public void addModuleEventListener(String eventName, JSCallback callback) {
        if (eventName != null && callback != null) {
            mModuleEvents.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(callback);
        }
    }

    /**
     * The module argument is ignored in this stub, so any callback registered on this instance
     * under the event name counts; Weex checks the given module's own registrations.
     */
    public boolean checkModuleEventRegistered(String eventName, WXModule module) {
        CopyOnWriteArrayList<JSCallback> callbacks = mModuleEvents.get(eventName);
        return callbacks != null && !callbacks.isEmpty();
    }

    public void fireModuleEvent(String eventName, WXModule module, Map<String, Object> params) {
        if (mDestroyed) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("type", eventName);
        event.put("module", module == null ? null : module.getClass().getSimpleName());
        event.put("data", params);
        CopyOnWriteArrayList<JSCallback> callbacks = mModuleEvents.get(eventName);
        if (callbacks != null) {
            for (JSCallback callback : callbacks) {
                callback.invokeAndKeepAlive(event);
            }
        }
    }

    /**
     * The lifecycle hooks from here to onRequestPermissionsResult do nothing in this stub, except
     * onActivityDestroy, which destroys the instance; Weex passes these calls on to the page's
     * modules and components.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void destroy() {
        mDestroyed = true;
        mGlobalEvents.clear();
        mModuleEvents.clear();
        mRenderListener = null;
        mContext = null;
    }
}
