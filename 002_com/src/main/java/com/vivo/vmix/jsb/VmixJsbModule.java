/*
 * Weex module that exposes native bridge calls to pages. Each method forwards to one of two
 * adapters whose classes are registered with VmixAdapterManager and created here by reflection.
 * BaseJsbAdapter takes general device calls such as copy, toast, network type and opening apps.
 * JsbAdapter takes calls such as login, share, app version and app download. Most JSCallbacks are
 * wrapped in JsCallbackWrapper before being handed over.
 */
package com.vivo.vmix.jsb;

import com.alibaba.fastjson.JSONObject;
import com.vivo.vmix.manager.VmixAdapterManager;

import bridge.BaseJsbAdapter;
import bridge.JsbAdapter;
import bridge.JsCallbackWrapper;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class VmixJsbModule extends WXModule {

    public static final String MODULE_NAME = "WeiwoJSBridge";

    /**
     * Reused once created; stays null while instantiation fails, and then every JsbAdapter call
     * below does nothing.
     */
    private JsbAdapter adapter;

    private BaseJsbAdapter baseAdapter;

    /**
     * Creates both adapters up front; one that fails is retried lazily by the guard in each
     * method.
     */
    public VmixJsbModule() {
        getJsbAdapter();
        getBaseJsbAdapter();
    }

    /**
     * Reflection needs an accessible no-argument constructor on the registered class.
     * IllegalAccessException or InstantiationException is printed and null returned, and the next
     * call tries again.
     */
    private BaseJsbAdapter getBaseJsbAdapter() {
        if (baseAdapter == null) {
            Class<? extends BaseJsbAdapter> baseCls = VmixAdapterManager.getInstance().getBaseJsbAdapterClass();
            try {
                baseAdapter = baseCls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return baseAdapter;
    }

    /**
     * Same lazy, retrying creation as getBaseJsbAdapter, for the class returned by
     * getJsbAdapterClass.
     */
    private JsbAdapter getJsbAdapter() {
        if (adapter == null) {
            Class<? extends JsbAdapter> cls = VmixAdapterManager.getInstance().getJsbAdapterClass();
            try {
                adapter = cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return adapter;
    }

    /**
     * Every method follows this guard: with no adapter the call is skipped silently and the page's
     * callback is never invoked.
     */
    @JSMethod(uiThread = true)
    public void copy(JSONObject params) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().copy(mWXSDKInstance.getContext(), params);
        }
    }

    /**
     * Passes the instance context, the page's params and a wrapped callback. Toast,
     * isPackageInstall and both openApp methods use this same shape on the base adapter.
     */
    @JSMethod(uiThread = true)
    public void download(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter()
                    .download(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * Goes to JsbAdapter rather than the base adapter, unlike download above.
     */
    @JSMethod(uiThread = true)
    public void downloadApp(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            this.getJsbAdapter()
                    .downloadApp(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * Callback-only calls such as exit, getNetType, hideSoftKeyBoard and webBackPress pass just
     * the context and the wrapped callback.
     */
    @JSMethod(uiThread = true)
    public void exit(final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().exit(mWXSDKInstance.getContext(),
                    new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void getAppVersion(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            this.getJsbAdapter()
                    .getAppVersion(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void getNetType(final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().getNetType(mWXSDKInstance.getContext(),
                    new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void hideSoftKeyBoard(final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().hideSoftKeyBoard(mWXSDKInstance.getContext(),
                    new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void isPackageInstall(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter()
                    .isPackageInstall(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * login receives only the wrapped callback, with no context.
     */
    @JSMethod(uiThread = true)
    public void login(final JSCallback callback) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter().login(new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void openAppByDeepLink(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter()
                    .openAppByDeepLink(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void openAppByPackage(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter()
                    .openAppByPackage(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * openH5 receives the params and the wrapped callback but not the context.
     */
    @JSMethod(uiThread = true)
    public void openH5(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter()
                    .openH5(params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * queryPackageStatus, registerGlobalFun and updateDownloadProgress each hand the adapter only
     * a wrapped callback.
     */
    @JSMethod(uiThread = true)
    public void queryPackageStatus(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter().queryPackageStatus(new JsCallbackWrapper(callback));
        }
    }

    /**
     * Runs off the UI thread, as do registerGlobalFun and unregisterBack. Unlike the other methods
     * that take a callback, it hands the raw JSCallback to the adapter without wrapping.
     */
    @JSMethod(uiThread = false)
    public void registerBack(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getBaseJsbAdapter().registerBack(params, callback);
        }
    }

    @JSMethod(uiThread = false)
    public void registerGlobalFun(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter().registerGlobalFun(new JsCallbackWrapper(callback));
        }
    }

    /**
     * share goes to JsbAdapter with the context, params and wrapped callback.
     */
    @JSMethod(uiThread = true)
    public void share(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            this.getJsbAdapter()
                    .share(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void toast(JSONObject params, final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter()
                    .toast(mWXSDKInstance.getContext(), params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * Counterpart of registerBack, but this callback is wrapped before reaching the base adapter.
     */
    @JSMethod(uiThread = false)
    public void unregisterBack(JSONObject params, JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getBaseJsbAdapter().unregisterBack(params, new JsCallbackWrapper(callback));
        }
    }

    /**
     * Takes no callback, so the page gets no reply; the adapter call receives no arguments.
     */
    @JSMethod(uiThread = true)
    public void unregisterGlobalFun(JSONObject params) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter().unregisterGlobalFun();
        }
    }

    @JSMethod(uiThread = true)
    public void updateDownloadProgress(JSONObject params, JSCallback callback) {
        if (getJsbAdapter() != null) {
            mWXSDKInstance.getContext();
            this.getJsbAdapter().updateDownloadProgress(new JsCallbackWrapper(callback));
        }
    }

    @JSMethod(uiThread = true)
    public void webBackPress(final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().webBackPress(mWXSDKInstance.getContext(),
                    new JsCallbackWrapper(callback));
        }
    }

    /**
     * Same context, params and wrapped-callback shape as download, sent to the base adapter.
     */
    @JSMethod(uiThread = true)
    public void webViewFull(JSONObject params, final JSCallback callback) {
        if (getBaseJsbAdapter() != null) {
            this.getBaseJsbAdapter().webViewFull(mWXSDKInstance.getContext(),
                    params, new JsCallbackWrapper(callback));
        }
    }
}
