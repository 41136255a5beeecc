/*
 * Handles a tap on the long-press popup. It dismisses the popup, records the hit-test extra of the
 * long-pressed element as the fragment's pending download URL, and asks the fragment to save that
 * image through its permission flow.
 */
package com.vivo.space.web;

import android.view.View;
import android.widget.PopupWindow;

import com.vivo.ic.webkit.WebView;
import com.vivo.space.lib.utils.LogUtils;

public final class LongClickPopupListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final WebFragment fragment;
    public final WebView.HitTestResult hitTestResult;

    public LongClickPopupListener(WebFragment fragment, PopupWindow popupWindow,
                           WebView.HitTestResult hitTestResult) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
        // For image hit results the extra is the image URL; for other kinds it may be null.
        String extra = hitTestResult.getExtra();
        // saveImageWithPermission saves the pending url, so it must be set before the call.
        fragment.mPendingDownloadUrl = extra;
        LogUtils.d("WebFragment", "onLongClickUrl = " + fragment.mPendingDownloadUrl);
        fragment.saveImageWithPermission();
    }
}
