package com.vivo.space.service.settings;

import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;

/**
 * A tap on the toolbar scrolls the page back to its top.
 */
final class ToolbarMenuClickListener implements View.OnClickListener {
    final ComplianceListActivity activity;

    ToolbarMenuClickListener(ComplianceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommonWebView webView = ComplianceListActivity.getWebView(this.activity);
        if (webView != null) {
            webView.smoothscrollToTop();
        }
    }
}
