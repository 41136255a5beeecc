/*
 * Toolbar click listener that smoothly scrolls the compliance page's web view back to the top,
 * reaching it through ComplianceListActivity.getWebView.
 */
package com.vivo.space.web;

import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener {
    final ComplianceListActivity activity;

    ScrollTopClickListener(ComplianceListActivity complianceListActivity) {
        this.activity = complianceListActivity;
    }

    @Override
    public final void onClick(View view) {
        ComplianceListActivity.getWebView(this.activity).smoothscrollToTop();
    }
}
