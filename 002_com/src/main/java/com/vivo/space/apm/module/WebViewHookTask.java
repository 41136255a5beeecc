/*
 * Runnable that invokes the hidden static WebViewFactory.getProvider by reflection. It logs
 * success, and on any Exception, such as a missing method or blocked access, it logs the error
 * instead of propagating it.
 */
package com.vivo.space.apm.module;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;

// 通过反射提前调用 WebViewFactory.getProvider()
public final class WebViewHookTask implements Runnable {
    @Override public final void run() {
        try {
            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Method method = webViewFactoryClass.getDeclaredMethod("getProvider");
            method.setAccessible(true);
            method.invoke(null);
            LogUtils.verbose("HookManager", "hookWebViewProvider success");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("HookManager", "hookWebViewProvider failed", e);
        }
    }
}
