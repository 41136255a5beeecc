/*
 * Handles taps on a service-process item. It opens the stored key, passed through
 * UrlUtils.appendShowTitle, as a web page using the delegate's stored context. It then reports a
 * source-exposure event with the value "0".
 */
package com.vivo.space.branotro.ui.delegate.process;

import android.content.Context;
import android.view.View;

import app.selnemex.BranotroReporter;
import app.router.PageNavigator;
import app.url.UrlUtils;

public final class ServiceProcessClickListener implements View.OnClickListener {
    public final ServiceProcessDelegate delegate;
    public final String key;

    public ServiceProcessClickListener(ServiceProcessDelegate serviceProcessDelegate, String str) {
        this.delegate = serviceProcessDelegate;
        this.key = str;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.delegate.getMContext();
        // The delegate's context is set in onCreateViewHolder. If it is still null, the page is
        // not opened, but the report below is still sent.
        if (context != null) {
            PageNavigator.openWeb(context, UrlUtils.appendShowTitle(this.key));
        }
        BranotroReporter.getInstance().getClass();
        // Sent on every click, including clicks whose navigation was skipped.
        BranotroReporter.reportSourceExpose("0");
    }
}
