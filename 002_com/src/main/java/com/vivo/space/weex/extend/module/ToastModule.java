/*
 * Weex module that shows text from script as a short or long Android toast on the instance's
 * context. Both toast methods run on the UI thread, which toasts need.
 */
package com.vivo.space.weex.extend.module;

import android.widget.Toast;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class ToastModule extends WXModule {

    @JSMethod(uiThread = false)
    public void callOnJs() {

    }

    @JSMethod(uiThread = true)
    public void showShortToast(String content) {
        Toast.makeText(mWXSDKInstance.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    @JSMethod(uiThread = true)
    public void showLongToast(String content) {
        Toast.makeText(mWXSDKInstance.getContext(), content, Toast.LENGTH_LONG).show();
    }
}
