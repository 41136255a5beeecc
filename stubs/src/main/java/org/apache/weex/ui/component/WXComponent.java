/*
 * Stand-in for the Weex SDK (no registry serves it): a native view a page places, created on first
 * use from initComponentHostView. Events it fires go to the listeners registered for them.
 */
package org.apache.weex.ui.component;

import android.content.Context;
import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WXComponent<T extends View> {

    /** Told each event the component fires with its parameters. */
    public interface EventListener {
        void onEvent(String type, Map<String, Object> params);
    }

    private final WXSDKInstance mInstance;
    private final WXVContainer mParent;
    private final BasicComponentData mBasicComponentData;
    private final Map<String, CopyOnWriteArrayList<EventListener>> mEvents = new ConcurrentHashMap<>();
    private T mHost;
    private boolean mDestroyed;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mParent = parent;
        mBasicComponentData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public BasicComponentData getBasicComponentData() {
        return mBasicComponentData;
    }

    public Context getContext() {
        return mInstance == null ? null : mInstance.getContext();
    }

    /** The host view, created on the first call while the component lives; null after destroy. */
    public T getHostView() {
        if (mHost == null && !mDestroyed && getContext() != null) {
            mHost = initComponentHostView(getContext());
        }
        return mHost;
    }

    public void addEventListener(String type, EventListener listener) {
        if (type != null && listener != null) {
            mEvents.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(listener);
        }
    }

    public void fireEvent(String type, Map<String, Object> params) {
        CopyOnWriteArrayList<EventListener> listeners = mEvents.get(type);
        if (listeners != null && !mDestroyed) {
            for (EventListener listener : listeners) {
                listener.onEvent(type, params);
            }
        }
    }

    /** "visible" shows the host view, "hidden" hides it. */
    public void setVisibility(String visibility) {
        T host = getHostView();
        if (host != null) {
            host.setVisibility("hidden".equals(visibility) ? View.GONE : View.VISIBLE);
        }
    }

    public void destroy() {
        mDestroyed = true;
        mEvents.clear();
    }
}
