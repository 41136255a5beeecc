/*
 * Runnable that asks the template manager, reached through its callback, to prepare a template for
 * one page address, tagged as an H5 request and tied to the activity of the given web view.
 */
package com.vivo.turbo.core.template;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ic.multiwebview.CommonWebView;

import app.util3.H5Logger;

public final class H5PrepareTask implements Runnable {
    public final WebTemplateManager.H5Callback callback;
    public final String url;
    public final CommonWebView webView;

    public H5PrepareTask(WebTemplateManager.H5Callback callback, String url, CommonWebView webView) {
        this.callback = callback;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebTemplateManager.H5Callback task = this.callback;

        String webUrl = this.url;

        // A null or empty address does nothing, so no template is prepared and the web view is
        // never read.
        if (!TextUtils.isEmpty(webUrl)) {
            Activity activity = this.webView.getActivity();

            H5Logger.logDebug("WebTemplateManager", "template prepare in H5");
            WebTemplate.CreatFrom from = WebTemplate.CreatFrom.H5_REQUEST;
            task.manager.prepareTemplate(activity, "", webUrl, "", true, from);
        }
    }
}
