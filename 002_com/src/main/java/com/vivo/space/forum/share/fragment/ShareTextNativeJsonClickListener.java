/*
 * Sends the text share's content on click: it requests the editor's native JSON for
 * onNativeJsonForSend and records a trace event.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import app.stats.VivoDataReportUtils;
import app.ui.FastClickUtils;

public final class ShareTextNativeJsonClickListener implements View.OnClickListener {

    public final ShareTextFragment fragment;

    public ShareTextNativeJsonClickListener(final ShareTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A click judged fast within the 600 window does nothing, neither the request nor the
        // trace event.
        if (!FastClickUtils.isFastClickWithin((long) 600)) {
            fragment.callH5ForResult("getNativeJson", null, json -> ShareTextFragment.onNativeJsonForSend(fragment, (String) json));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "002|011|01|077", null);
        }
    }
}
