/*
 * Moves a non-empty string from the page onto the UI thread, where UrlLoadTask applies it as the
 * status bar colour.
 */
package com.vivo.space.web;

import android.app.Activity;
import android.text.TextUtils;

import app.web.jsbridge.JsHandlerRegistry;

final class UiThreadUrlCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    UiThreadUrlCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        String object = (String) result;
        if (!TextUtils.isEmpty(object)) {
            Activity activity = this.fragment.getActivity();
            // A fragment that is no longer attached has no activity, so the value is dropped.
            if (activity != null) {
                activity.runOnUiThread(new UrlLoadTask(this, object));
            }
        }
    }

}
