/*
 * Base for JavaScript bridges tied to one CommonWebView. The constructor takes a name-to-setter
 * map from the configured view cache provider, and addJavascriptInterface hands each object to the
 * setter registered under its name.
 */
package pelvazo;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.vivo.ic.multiwebview.CommonWebView;

import java.util.HashMap;

import app.util3.H5Logger;

public abstract class TurboJsBridge<T extends CommonWebView> {

    @NonNull
    protected final T webView; // 存放指定的CommonWebView
    private HashMap<String, ValueCallback2> interfaces; // 按名称注册的JavascriptInterface代理
    private int hashCache = 0; // hash值，这个hash值使用的是TurboJsBridge自带的hash，不是webView的

    public TurboJsBridge(@NonNull T webView) {
        this.webView = webView;
        try {
            // Before init viewCacheProvider is null and this call throws; any failure is logged,
            // and a failed or null result leaves an empty map.
            interfaces = RenreNiaConfig.getInstance().viewCacheProvider.getViewCache();
        } catch (Throwable e) {
            H5Logger.logExceptionError("TurboNsrData", e);
        }
        if (interfaces == null) {
            interfaces = new HashMap<>(); // 为null就使用空的
        }
    }

    @NonNull
    public final HashMap<String, ValueCallback2> getInterfaces() {
        return interfaces;
    }

    @SuppressWarnings("unchecked")
    @JavascriptInterface
    public final void addJavascriptInterface(Object object, String name) {
        ValueCallback2 setter = interfaces.get(name);
        if (setter == null) {
            throw new IllegalArgumentException("错误，没有提前注册代理JavascriptInterface");
        }
        // accept is called on a raw ValueCallback2, so the object's type is checked, if at all,
        // only inside the setter.
        setter.accept(object);
    }

    @NonNull
    public final T getWebView() {
        return webView;
    }

    @Override
    public final int hashCode() {
        // 0 marks "not computed", so an identity hash of 0 is simply recomputed on each call,
        // giving the same value.
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }
}
